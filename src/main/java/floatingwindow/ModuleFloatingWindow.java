package floatingwindow;

import android.content.Context;
import android.content.Intent;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.talvovo.utils.PermissionUtil;

import unnamed.EventLogger;

/**
 * 悬浮窗模块, registered under "floating" in ModuleWhiteList.
 */
@AjxModule(ModuleFloatingWindow.MODULE_NAME)
public class ModuleFloatingWindow extends AbstractModule {

    public static final String MODULE_NAME = "floating";

    public ModuleFloatingWindow(IAjxContext context) {
        super(context);
    }

    /**
     * 宿主 Activity 收到请求码 1009 (悬浮窗权限设置页) 的结果时转发到这里
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        EventLogger.getInstance().logRaw("ModuleFloatingWindow.onActivityResult() overlay:"
                + PermissionUtil.hasOverlayPermission(context), null);
    }
}

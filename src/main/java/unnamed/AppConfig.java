package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 应用启动配置
 */
public interface AppConfig extends BaseInterface {

    /**
     * 启动应用的intent
     */
    Intent createLaunchIntent(Context context);

    /**
     * 启动过程中的activity列表
     */
    List<Class<?>> getAppLunchActivitys();

    /**
     * 应用的 scheme
     */
    class Constants {
        public static final String scheme = SchemeNames.Schemes.appScheme;
    }
}

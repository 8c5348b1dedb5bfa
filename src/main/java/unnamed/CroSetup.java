package unnamed;

import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.plugin.asr.CroAsrControlPlugin;

/**
 * 注册内容风险服务用到的端上插件，须在服务 prepare 之前调用
 */
public class CroSetup {

    public static void run() {
        CcrcService.registerPlugin(CroAsrControlPlugin.class);
    }
}

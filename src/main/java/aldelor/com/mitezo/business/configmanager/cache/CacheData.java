package aldelor.com.mitezo.business.configmanager.cache;

import java.util.HashMap;

/**
 * 云控配置缓存文件的内容：模块名 -> 模块配置
 */
public class CacheData extends HashMap<String, ConfigModule> {
}

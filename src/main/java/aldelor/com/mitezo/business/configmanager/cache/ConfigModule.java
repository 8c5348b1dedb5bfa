package aldelor.com.mitezo.business.configmanager.cache;

/**
 * 云控配置中一个模块的配置项
 */
public class ConfigModule {

    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

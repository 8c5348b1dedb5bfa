package aldelor.com.mitezo.business.cro;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * CRO 序列模块, registered under "ajx.croSequence" in ModuleWhiteList.
 */
@AjxModule(ModuleCro.MODULE_NAME)
public class ModuleCro extends AbstractModule {

    public static final String MODULE_NAME = "ajx.croSequence";

    public ModuleCro(IAjxContext context) {
        super(context);
    }
}

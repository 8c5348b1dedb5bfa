package aldelor.com.mitezo.business.cro;

import unnamed.BaseActivity;

/**
 * The virtual app of the content risk check (cro). Its AJX module, {@link ModuleCro}, is named by
 * the module white list, and {@link unnamed.CroManager} is started by the map activity; the base
 * lifecycle hooks serve it unchanged.
 */
public class CroVApp extends BaseActivity {
}

/*
 * Relays sample strings from script to native code. Whatever listener setTakeSampleListener
 * installs receives each string passed to takeSample. Samples are dropped while no listener is
 * set.
 */
package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.talvovo.ajx3.views.Ajx3Facescan;

@AjxModule(ModuleFacescan.MODULE_NAME)
public class ModuleFacescan extends AbstractModule {

    public static final String MODULE_NAME = "facescan";

    private Ajx3Facescan.TakeSampleListener takeSampleListener;

    public ModuleFacescan(IAjxContext context) {
        super(context);
    }

    @AjxMethod("takeSample")
    public void takeSample(String str){
        // The listener is null until setTakeSampleListener is called, and again after destroy, so
        // calls made then do nothing.
        if (takeSampleListener != null){
            takeSampleListener.onSample(str);
        }
    }

    public void setTakeSampleListener(Ajx3Facescan.TakeSampleListener takeSampleListener) {
        this.takeSampleListener = takeSampleListener;
    }

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
        // Drops the listener reference so later takeSample calls are ignored.
        takeSampleListener = null;
    }
}

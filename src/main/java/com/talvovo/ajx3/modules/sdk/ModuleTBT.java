/*
 * Registers the script-side "ajx.tbt" module. Of its methods, only decodePath gives back a value:
 * it is invoked synchronously and returns the given path id unchanged, ignoring "from". The other
 * methods take their arguments and return without acting, and the mSdkMap field is never assigned
 * or read here.
 */
package com.talvovo.ajx3.modules.sdk;

import com.amap.api.maps.AMap;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

@AjxModule("ajx.tbt")
public class ModuleTBT extends AbstractModule {
    public static final String MODULE_NAME = "ajx.tbt";
    private AMap mSdkMap;

    public ModuleTBT(IAjxContext context) {

        super(context);

    }

    @AjxMethod("clearThirdPath")
    public void clearThirdPath() {

    }

    /**
     * The sync invoke mode makes the script receive the return value directly rather than through
     * a callback, for example decodePath(7, 0) returns 7.
     */
    @AjxMethod(value="decodePath", invokeMode = "sync")
    public int decodePath(int pathId, int from) {

        return pathId;
    }

    @AjxMethod("setWeak")
    public void setWeak(int weak) {

    }

    @AjxMethod("setState")
    public void setState(String state) {


    }

    @AjxMethod("setThirdPosition")
    public void setThirdPosition(int index, String info) {

    }

    @AjxMethod("setThirdPath")
    public void setThirdPath(final int lineID) {

    }

    @AjxMethod("addEventListener")
    public void addEventListener(String type, JsFunctionCallback callback) {

    }

    @AjxMethod("removeEventListener")
    public void removeEventListener(String type) {

    }

}

/*
 * Maps the module names AJX scripts ask for to the fully qualified class names of their native
 * implementations, and answers whether a given name and class pair is allowed. A static
 * initializer fills two tables once, internal container modules and business modules, then merges
 * both into a combined table. check reads the two separate tables, while getClassName and
 * getAllModules read only the merged one, so all three agree only because the merge runs after
 * every put. Each of the three public methods first offers its call to the $ipChange hook and
 * brackets its work with AppMethodBeat tracing.
 */
package com.talvovo.ajx3.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.acanvas.module.AjxModuleCanvas;
import com.autonavi.minimap.ajx3.acanvas.module.AjxModuleTouch;
import com.autonavi.minimap.ajx3.audio.AjxAudioModule;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleBluetooth;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleBridge;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleClipboard;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleDB;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleKeyboard;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLifeCycle;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleMedia;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModulePhone;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleTestTouch;
import com.talvovo.account.ajx.ModuleAccount;
import com.talvovo.ajx3.debugger.ModuleSocket;
import com.talvovo.ajx3.modules.AjxModuleImage;
import com.talvovo.ajx3.modules.ModuleAlcLog;
import com.talvovo.ajx3.modules.ModuleAlipayFreepay;
import com.talvovo.ajx3.modules.ModuleAmapApp;
import com.talvovo.ajx3.modules.ModuleAmapLoading;
import com.talvovo.ajx3.modules.ModuleAmapOS;
import com.talvovo.ajx3.modules.ModuleCloudConfig;
import com.talvovo.ajx3.modules.ModuleCommonLog;
import com.talvovo.ajx3.modules.ModuleCommonUtils;
import com.talvovo.ajx3.modules.ModuleConvoy;
import com.talvovo.ajx3.modules.ModuleFacescan;
import com.talvovo.ajx3.modules.ModuleHistory;
import com.talvovo.ajx3.modules.ModuleImage;
import com.talvovo.ajx3.modules.ModuleImmersive;
import com.talvovo.ajx3.modules.ModuleIntelligent;
import com.talvovo.ajx3.modules.ModuleJsBridge;
import com.talvovo.ajx3.modules.ModuleLocalStorage;
import com.talvovo.ajx3.modules.ModuleLocation;
import com.talvovo.ajx3.modules.ModuleLog;
import com.talvovo.ajx3.modules.ModuleMap;
import com.talvovo.ajx3.modules.ModuleNativeInfo;
import com.talvovo.ajx3.modules.ModuleNavi;
import com.talvovo.ajx3.modules.ModuleNetwork;
import com.talvovo.ajx3.modules.ModuleOcr;
import com.talvovo.ajx3.modules.ModulePageLife;
import com.talvovo.ajx3.modules.ModulePhoto;
import com.talvovo.ajx3.modules.ModulePopWindow;
import com.talvovo.ajx3.modules.ModuleRequest;
import com.talvovo.ajx3.modules.ModuleSchemeTest;
import com.talvovo.ajx3.modules.ModuleScreen;
import com.talvovo.ajx3.modules.ModuleUser;
import com.talvovo.ajx3.modules.ModuleVUI;
import com.talvovo.ajx3.modules.ModuleWebLoader;
import com.talvovo.ajx3.modules.sdk.ModuleFile;
import com.talvovo.ajx3.modules.sdk.ModuleSDKMap;
import com.talvovo.ajx3.modules.sdk.ModuleSDKOverlay;
import com.talvovo.ajx3.modules.sdk.ModuleSearch;
import com.talvovo.ajx3.modules.sdk.ModuleTBT;
import com.talvovo.ajx3.modules.ut.ModuleUT;
import com.talvovo.dingTalk.audio.ajxmodule.AjxModuleAudio;
import com.talvovo.dingTalk.im.ajxmodule.AjxModuleIm;
import com.talvovo.im.ModuleIM;
import com.talvovo.pay.wxpay.ajx.ModuleWxpay;
import com.talvovo.push.ajx.ModuleNotification;
import com.talvovo.share.ajx.ModuleShare;
import com.tencent.matrix.trace.core.AppMethodBeat;

import floatingwindow.ModuleFloatingWindow;

import aldelor.com.mitezo.business.audio.ModuleAudioRecorder;
import aldelor.com.mitezo.business.cro.ModuleCro;
import aldelor.com.mitezo.business.sctx.ModuleCustomNavi;
import aldelor.com.mitezo.business.sctx.ModuleSCTX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * AJX 容器内置模块白名单
 */
@Keep
@KeepClassMembers
public class ModuleWhiteList {
    /**
     * Hook checked at the top of every method: when AndroidInstantRuntime.support reports it
     * handles the given method id, the arguments go to $ipChange.ipc$dispatch and its result is
     * returned instead of running the body below.
     */
    private static transient IpChange $ipChange;


    // 内部模块
    private static final HashMap<String, String> INNER_MODULES = new HashMap<String, String>(10);
    // 业务模块
    private static final HashMap<String, String> AMAP_MODULES = new HashMap<String, String>(40);
    // 全部模块
    private static final HashMap<String, String> ALL_MODULES = new HashMap<String, String>(60);

    static {
        // AppMethodBeat.i and a matching AppMethodBeat.o with the same id bracket each method for
        // Matrix tracing. Every return path calls o first, so any new early return needs its own o
        // call.
        AppMethodBeat.i(97431);
        // Keys are the names scripts request and must be kept exactly as they are. Values come
        // from Class.getName, so renaming a class updates the table. A repeated key silently
        // replaces the earlier class.
        INNER_MODULES.put("ajx.bridge", AjxModuleBridge.class.getName());
        INNER_MODULES.put("ajx.localStorage", ModuleLocalStorage.class.getName());
        INNER_MODULES.put("ajx.testTouch", AjxModuleTestTouch.class.getName());
        INNER_MODULES.put("ajx.clipboard", AjxModuleClipboard.class.getName());
        INNER_MODULES.put("ajx.db",        AjxModuleDB.class.getName());
        INNER_MODULES.put("ajx.lifecycle", AjxModuleLifeCycle.class.getName());
        INNER_MODULES.put("ajx.media",     AjxModuleMedia.class.getName());
        INNER_MODULES.put("ajx.phone",     AjxModulePhone.class.getName());
        INNER_MODULES.put("ajx.bluetooth", AjxModuleBluetooth.class.getName());

        INNER_MODULES.put("ajx.canvas",    AjxModuleCanvas.class.getName());

        INNER_MODULES.put("ajx.audio",     AjxAudioModule.class.getName());

        INNER_MODULES.put("ajx.touch",     AjxModuleTouch.class.getName());
        INNER_MODULES.put("ajx.keyboard", AjxModuleKeyboard.class.getName());

        // These map and navigation SDK modules, and the screen and route entries after them, count
        // as internal, so check accepts them through INNER_MODULES.
        INNER_MODULES.put("ajx.mapView", ModuleSDKMap.class.getName());
        INNER_MODULES.put("ajx.overlay", ModuleSDKOverlay.class.getName());
        INNER_MODULES.put("ajx.search", ModuleSearch.class.getName());
        INNER_MODULES.put("ajx.tbt", ModuleTBT.class.getName());

        INNER_MODULES.put("ajx.screen", ModuleScreen.class.getName());

        INNER_MODULES.put("ajx.croSequence", ModuleCro.class.getName());


        // Business modules start here, but puts into INNER_MODULES are interleaved, as with
        // ajx.file below. Which table an entry lands in depends only on the map named in the put,
        // not on its position.
        AMAP_MODULES.put("ajx.os", ModuleAmapOS.class.getName());
        AMAP_MODULES.put("account", ModuleAccount.class.getName());
        AMAP_MODULES.put("ajx.history", ModuleHistory.class.getName());
        AMAP_MODULES.put("ajx.app", ModuleAmapApp.class.getName());

        INNER_MODULES.put("ajx.file",        ModuleFile.class.getName());

        AMAP_MODULES.put("location", ModuleLocation.class.getName());
        AMAP_MODULES.put("map", ModuleMap.class.getName());
        AMAP_MODULES.put("XMLHttpRequest", ModuleRequest.class.getName());
        AMAP_MODULES.put("photo", ModulePhoto.class.getName());
        AMAP_MODULES.put("logService", ModuleLog.class.getName());
        AMAP_MODULES.put("network", ModuleNetwork.class.getName());
        AMAP_MODULES.put("img", ModuleImage.class.getName());
        AMAP_MODULES.put("navi", ModuleNavi.class.getName());
        AMAP_MODULES.put("common_alipayFreepay", ModuleAlipayFreepay.class.getName());
        AMAP_MODULES.put("user", ModuleUser.class.getName());
        AMAP_MODULES.put("amap_cloudConfig", ModuleCloudConfig.class.getName());
        // ajx.bridge is registered in both tables with the same class, so check matches it through
        // either lookup, and the merged table keeps a single entry for it.
        AMAP_MODULES.put("ajx.bridge", AjxModuleBridge.class.getName());

        AMAP_MODULES.put("js", ModuleJsBridge.class.getName());
        AMAP_MODULES.put("socket", ModuleSocket.class.getName());
        AMAP_MODULES.put("utils", ModuleCommonUtils.class.getName());
        AMAP_MODULES.put("amap_loading", ModuleAmapLoading.class.getName());
        AMAP_MODULES.put("ajxtest", ModuleSchemeTest.class.getName());
        AMAP_MODULES.put("convoy", ModuleConvoy.class.getName());
        AMAP_MODULES.put("share", ModuleShare.class.getName());
        AMAP_MODULES.put("ajx.webloader", ModuleWebLoader.class.getName());
        AMAP_MODULES.put("wxpay", ModuleWxpay.class.getName());
        AMAP_MODULES.put("notification", ModuleNotification.class.getName());
        AMAP_MODULES.put("immersive", ModuleImmersive.class.getName());
        AMAP_MODULES.put("vui", ModuleVUI.class.getName());
        AMAP_MODULES.put("sctx", ModuleSCTX.class.getName());
        AMAP_MODULES.put("facescan", ModuleFacescan.class.getName());
        AMAP_MODULES.put("ocr", ModuleOcr.class.getName());
        AMAP_MODULES.put("floating", ModuleFloatingWindow.class.getName());
        AMAP_MODULES.put("audio", AjxModuleAudio.class.getName());

        AMAP_MODULES.put("ajx.im", ModuleIM.class.getName());
        AMAP_MODULES.put("im", AjxModuleIm.class.getName());
        AMAP_MODULES.put("ajx.record", ModuleAudioRecorder.class.getName());

        AMAP_MODULES.put("ajx.popWindow", ModulePopWindow.class.getName());

        AMAP_MODULES.put("ajx.image", AjxModuleImage.class.getName());
        AMAP_MODULES.put("ajx.ut", ModuleUT.class.getName());

        AMAP_MODULES.put("customNavi", ModuleCustomNavi.class.getName());
        AMAP_MODULES.put("intelligent", ModuleIntelligent.class.getName());

        AMAP_MODULES.put("data", ModuleNativeInfo.class.getName());
        AMAP_MODULES.put("log", ModuleAlcLog.class.getName());
        AMAP_MODULES.put("ajx.log", ModuleCommonLog.class.getName());
        AMAP_MODULES.put("lifecircle", ModulePageLife.class.getName());

        // Order matters: business entries are copied after internal ones, so on a shared key the
        // business class wins in ALL_MODULES. check still compares against both tables, so a key
        // mapped to two different classes would pass check for either class, while getClassName
        // returns only the business one. A put placed after these lines would not reach
        // getClassName or getAllModules.
        ALL_MODULES.putAll(INNER_MODULES);
        ALL_MODULES.putAll(AMAP_MODULES);
        AppMethodBeat.o(97431);
    }

    /**
     * 模块的名字 和 实现类的白名单进行对比
     * @param moduleName 模块名字
     * @param moduleClass 模块注册的class
     * @return 是否在白名单内
     */
    public static boolean check(String moduleName, Class moduleClass) {
        // Returns true only when the exact class name matches the entry for moduleName in
        // INNER_MODULES or AMAP_MODULES. A subclass fails, and so does a class registered under
        // another name. For example, ("ajx.bridge", AjxModuleBridge.class) passes, but ("js",
        // AjxModuleBridge.class) fails because "js" maps to ModuleJsBridge.
        AppMethodBeat.i(97419);
        if (AndroidInstantRuntime.support($ipChange,"-1896748371")) {
            boolean result = (Boolean) $ipChange.ipc$dispatch("-1896748371", new Object[]{moduleName, moduleClass});
            AppMethodBeat.o(97419);
            return result;
        }
        // A null class is rejected outright. An unknown or null moduleName gets null from both
        // lookups. TextUtils.equals(null, name) is then false because getName never returns null.
        if (moduleClass != null) {
            String inner  = INNER_MODULES.get(moduleName);
            String amap  = AMAP_MODULES.get(moduleName);
            if (TextUtils.equals(inner, moduleClass.getName())
                    || TextUtils.equals(amap, moduleClass.getName())) {
                AppMethodBeat.o(97419);
                return true;
            }
        }
        AppMethodBeat.o(97419);
        return false;
    }

    /**
     * 获取全部模块实现类名称
     * @return 实现类名称列表
     */
    public static List<String> getAllModules() {
        // Builds a fresh list of the implementation class names in ALL_MODULES, one per key, so a
        // class registered under two names would appear twice. The order follows HashMap iteration
        // and is not fixed, so callers needing a stable order must sort. Changing the returned
        // list does not touch the table.
        AppMethodBeat.i(97425);
        if (AndroidInstantRuntime.support($ipChange,"1450891985")) {
            List<String> result = (List<String>) $ipChange.ipc$dispatch("1450891985", new Object[0]);
            AppMethodBeat.o(97425);
            return result;
        }
        List<String> keys = new ArrayList<String>();
        Set<Map.Entry<String, String>> set = ALL_MODULES.entrySet();
        for (Map.Entry<String, String> entry : set) {
            Object obj = entry.getValue();
            if (obj instanceof String) {
                keys.add((String) obj);
            }
        }
        AppMethodBeat.o(97425);
        return keys;
    }

    /**
     * 获取模块实体类名称
     * @param moduleName 模块名字
     * @return 实现类名称
     */
    public static String getClassName(String moduleName) {
        // Looks the name up in the merged table, so both internal and business names resolve. An
        // unregistered or null name gives null, which callers must handle. For a key present in
        // both tables it returns the business class, per the merge order above.
        AppMethodBeat.i(97421);
        if (AndroidInstantRuntime.support($ipChange,"1444258379")) {
            String result = (String) $ipChange.ipc$dispatch("1444258379", new Object[]{moduleName});
            AppMethodBeat.o(97421);
            return result;
        }
        String className = ALL_MODULES.get(moduleName);
        AppMethodBeat.o(97421);
        return className;
    }
}

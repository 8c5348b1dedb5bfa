/*
 * Exposes to script code a module that registers a screenshot listener with the hosting page and
 * takes a snapshot of the current screen. Each method first lets the patch dispatcher claim the
 * call. Otherwise, registration stores the callback on the native context only when that context
 * is a NaviPageHost. The snapshot call hands the native context, cast to Activity, to
 * ScreenshotHelper.
 */
package com.talvovo.ajx3.modules;

import android.app.Activity;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleApp;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.NaviPageHost;
import unnamed.ScreenshotHelper;

/**
 * 截屏接口,回调形式
 */
@AjxModule(ModuleScreen.MODULE_NAME)
public class ModuleScreen extends AjxModuleApp {

	private static transient IpChange $ipChange;

	public static final String MODULE_NAME = "ajx.screen";

	/**
	 * Captured once in the constructor and used only by listener registration; the snapshot call
	 * reads getNativeContext again instead.
	 */
	private Context mContext;

	public ModuleScreen(IAjxContext context) {
		super(context);
		AppMethodBeat.i(62125);
		mContext = getNativeContext();
		AppMethodBeat.o(62125);
	}

	/**
	 * 添加截屏监听
	 * @param callback
	 * 交给宿主页面保存的回调
	 */
	@AjxMethod("addScreenShotListener")
	public void addScreenShotListener(JsFunctionCallback callback) {
		AppMethodBeat.i(62128);
		IpChange change = $ipChange;
		// 热修复补丁接管时直接转发调用
		if (AndroidInstantRuntime.support(change, "-131386972")) {
			change.ipc$dispatch("-131386972", new Object[]{this, callback});
			// Every exit path closes the trace opened on entry with the same id, so the early
			// return needs its own call.
			AppMethodBeat.o(62128);
			return;
		}
		// With any other context type the callback is dropped and script code gets no error.
		if (mContext instanceof NaviPageHost) {
			((NaviPageHost) mContext).setJsCallback(callback);
		}
		AppMethodBeat.o(62128);
	}

	/**
	 * 截屏
	 * @param pageCallback
	 * 截屏结果的回调
	 */
	@AjxMethod("snapshot")
	public void takeScreenShot(JsFunctionCallback pageCallback) {
		AppMethodBeat.i(62130);
		IpChange change = $ipChange;
		// 热修复补丁接管时直接转发调用
		if (AndroidInstantRuntime.support(change, "-849902790")) {
			change.ipc$dispatch("-849902790", new Object[]{this, pageCallback});
			AppMethodBeat.o(62130);
			return;
		}
		// The cast throws ClassCastException if the native context is not an Activity.
		ScreenshotHelper.takeSnapshot((Activity) getNativeContext(), pageCallback);
		AppMethodBeat.o(62130);
	}
}

package com.mitezo.init;

import androidx.annotation.CallSuper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.app.MapApplication;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.AppInjector;
import unnamed.DaggerAppComponent;

/**
 * Hilt base class for the application. It owns a component manager that builds the Dagger
 * component from a context module wrapping this instance, and its onCreate injects the concrete
 * subclass once before calling the parent's onCreate. Each method first asks AndroidInstantRuntime
 * whether a replacement is registered for its id. If one is, the call goes to ipc$dispatch and the
 * local body is skipped.
 */
public abstract class Hilt_TerminalAdapApplication
        extends MapApplication
        implements GeneratedComponentManager<Object> {

	private static transient IpChange $ipChange;

	/**
	 * Set before injecting, so repeated calls to hiltInternalInject inject only once.
	 */
	private boolean injected = false;

	private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
		private static transient IpChange $ipChange;

		@Override
		public Object get() {
			AppMethodBeat.i(29);
			IpChange change = $ipChange;
			if (AndroidInstantRuntime.support(change, "99151320")) {
				Object result = change.ipc$dispatch("99151320", new Object[]{this});
				AppMethodBeat.o(29);
				return result;
			}
			// Builds the component with this application as its context. The manager calls this
			// supplier when a component is first requested.
			SingletonComponent component = DaggerAppComponent.builder().contextModule(new ApplicationContextModule(Hilt_TerminalAdapApplication.this)).build();
			AppMethodBeat.o(29);
			return component;
		}
	});

	public GeneratedComponentManager<Object> componentManager() {
		return getComponentManager();
	}

	@Override
	public final Object generatedComponent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1288576377")) {
			return change.ipc$dispatch("1288576377", new Object[]{this});
		}
		return getComponentManager().generatedComponent();
	}

	public void hiltInternalInject() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1159082736")) {
			change.ipc$dispatch("-1159082736", new Object[]{this});
			return;
		}
		if (!injected) {
			injected = true;
			// The generated component must implement AppInjector and this instance must be a
			// TerminalAdapApplication, or these casts throw ClassCastException.
			AppInjector injector = (AppInjector) generatedComponent();
			UnsafeCasts.unsafeCast(this);
			injector.inject((TerminalAdapApplication) this);
		}
	}

	@CallSuper
	@Override
	public void onCreate() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2063828308")) {
			change.ipc$dispatch("-2063828308", new Object[]{this});
			return;
		}
		// Injection runs before super.onCreate(), so the injected fields are set by the time the
		// parent's onCreate runs.
		hiltInternalInject();
		super.onCreate();
	}

	public final ApplicationComponentManager getComponentManager() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1588326816")) {
			return (ApplicationComponentManager) change.ipc$dispatch("-1588326816", new Object[]{this});
		}
		return componentManager;
	}

}

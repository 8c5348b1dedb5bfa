package unnamed;

import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.mitezo.init.TerminalAdapApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The application component. The application has no injected members, so inject only checks
 * its argument. It serves the entry points installed in SingletonComponent; the type each one asks for
 * has a single implementation with an @Inject constructor and no scope, so each call builds one.
 */
@DaggerGenerated
public final class DaggerAppComponent implements SingletonComponent, AppInjector, GeneratedComponent,
        ServiceProxy.DelegateEntryPoint, DelegatingDumpCrashSource.DumpCrashSourceEntryPoint,
        PermissionViewBridge.ManagerEntryPoint {
    private final ApplicationContextModule contextModule;

    private DaggerAppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(TerminalAdapApplication application) {
        Preconditions.checkNotNull(application);
    }

    @Override
    public CacheService cacheService() {
        return new DiagnosticUploader();
    }

    @Override
    public IDumpCrashSource getDumpCrashSource() {
        return new DumpCrashProvider();
    }

    @Override
    public PageHost3 getPresenter() {
        return new CameraPermissionHandler();
    }

    public static final class Builder {
        private ApplicationContextModule contextModule;

        private Builder() {
        }

        public Builder contextModule(ApplicationContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public SingletonComponent build() {
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            return new DaggerAppComponent(contextModule);
        }
    }
}

package unnamed;

import com.mitezo.init.TerminalAdapApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The application component. The application has no injected members, so inject only checks
 * its argument.
 */
@DaggerGenerated
public final class DaggerAppComponent implements AppComponent, AppInjector {
    private final ContextModule contextModule;

    private DaggerAppComponent(ContextModule contextModule) {
        this.contextModule = contextModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(TerminalAdapApplication application) {
        Preconditions.checkNotNull(application);
    }

    public static final class Builder {
        private ContextModule contextModule;

        private Builder() {
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            return new DaggerAppComponent(contextModule);
        }
    }
}

package com.kwai.koom.base;

import android.app.Application;

import unnamed.ValueProvider;

/**
 * Stand-in for KOOM's common config (application, version name, SDK match, debug mode), with
 * the builder's setters under the short names the app calls: c application, f version name
 * provider, e whether this SDK level is monitored, d debug mode, b build.
 */
public class CommonConfig {
    public final Application application;
    public final ValueProvider versionNameProvider;
    public final boolean sdkVersionMatch;
    public final boolean debugMode;

    CommonConfig(Builder builder) {
        this.application = builder.application;
        this.versionNameProvider = builder.versionNameProvider;
        this.sdkVersionMatch = builder.sdkVersionMatch;
        this.debugMode = builder.debugMode;
    }

    public static class Builder {
        private Application application;
        private ValueProvider versionNameProvider;
        private boolean sdkVersionMatch = true;
        private boolean debugMode = false;

        public Builder c(Application application) {
            this.application = application;
            return this;
        }

        public Builder f(ValueProvider versionNameProvider) {
            this.versionNameProvider = versionNameProvider;
            return this;
        }

        public Builder e(boolean sdkVersionMatch) {
            this.sdkVersionMatch = sdkVersionMatch;
            return this;
        }

        public Builder d(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public CommonConfig b() {
            return new CommonConfig(this);
        }
    }
}

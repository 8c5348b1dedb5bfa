/*
 * Holds process-wide static references to a location provider, a network state provider and a
 * LocationConfig, with the config fixed at class load to a FallbackConfig. Callers install
 * providers through the setters. The config object is never replaced, but each of its getters
 * reads the state provider at call time, so a provider set later takes effect on the next read
 * without fetching the config again. Until a state provider is set, every config getter returns a
 * built-in constant.
 */
package com.amap.location.networklocator.config;

import com.amap.location.offline2.LocationConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfigHolder {
    private static LocationProvider provider;
    private static NetworkStateProvider stateProvider;
    /**
     * Assigned only in the static initializer and no setter exists, so getConfig always returns
     * the same FallbackConfig instance.
     */
    private static LocationConfig config;

    static {
        // AppMethodBeat.i and AppMethodBeat.o are Matrix trace markers. Each i has a matching o
        // with the same id on every exit path, including early returns, so keep them paired when
        // editing.
        AppMethodBeat.i(76732);
        config = new FallbackConfig();
        AppMethodBeat.o(76732);
    }

    public static LocationProvider getProvider() {
        return provider;
    }

    public static NetworkStateProvider getStateProvider() {
        return stateProvider;
    }

    public static LocationConfig getConfig() {
        return config;
    }

    /**
     * Returns the same field as getStateProvider; FallbackConfig uses this one to look up the live
     * provider on every call.
     */
    public static NetworkStateProvider getCurrentStateProvider() {
        return stateProvider;
    }

    public static void setProvider(LocationProvider locationProvider) {
        provider = locationProvider;
    }

    /**
     * Passing null sends every FallbackConfig getter back to its built-in default.
     */
    public static void setStateProvider(NetworkStateProvider networkStateProvider) {
        stateProvider = networkStateProvider;
    }

    // Delegates to the current state provider, falling back to defaults when none is set.
    public static class FallbackConfig implements LocationConfig {
        /**
         * Private, so the only instance is the one created in ConfigHolder's static initializer.
         */
        private FallbackConfig() {
        }

        /**
         * Every getter follows one pattern: when a state provider is present, its value is
         * returned unchanged with no range checks; otherwise a fixed default is returned. Here the
         * default is true.
         */
        @Override
        public boolean isOfflineSdkPriority() {
            AppMethodBeat.i(76710);
            if (ConfigHolder.getCurrentStateProvider() != null) {
                boolean offlineSDKPriority = ConfigHolder.getCurrentStateProvider().isOfflineSdkPriority();
                AppMethodBeat.o(76710);
                return offlineSDKPriority;
            }
            AppMethodBeat.o(76710);
            return true;
        }

        @Override
        public long getOfflineSdkPriorityInterval() {
            AppMethodBeat.i(76712);
            // Default is 0 when no provider is set.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                long offlineSDKPriorityInterval = ConfigHolder.getCurrentStateProvider().getOfflineSdkPriorityInterval();
                AppMethodBeat.o(76712);
                return offlineSDKPriorityInterval;
            }
            AppMethodBeat.o(76712);
            return 0;
        }

        @Override
        public boolean isEnabled() {
            AppMethodBeat.i(76713);
            // Default is false, so with no state provider the config reports itself disabled.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                boolean enable = ConfigHolder.getCurrentStateProvider().isEnabled();
                AppMethodBeat.o(76713);
                return enable;
            }
            AppMethodBeat.o(76713);
            return false;
        }

        @Override
        public int getMinDistance() {
            AppMethodBeat.i(76714);
            // The defaults for min, mid and max distance rise 6, 8, 10; a provider's values are
            // passed through without any check that this order holds.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int distance = ConfigHolder.getCurrentStateProvider().getMinDistance();
                AppMethodBeat.o(76714);
                return distance;
            }
            AppMethodBeat.o(76714);
            return 6;
        }

        @Override
        public int getMidDistance() {
            AppMethodBeat.i(76715);
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int distance = ConfigHolder.getCurrentStateProvider().getMidDistance();
                AppMethodBeat.o(76715);
                return distance;
            }
            AppMethodBeat.o(76715);
            return 8;
        }

        @Override
        public int getMaxDistance() {
            AppMethodBeat.i(76717);
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int distance = ConfigHolder.getCurrentStateProvider().getMaxDistance();
                AppMethodBeat.o(76717);
                return distance;
            }
            AppMethodBeat.o(76717);
            return 10;
        }

        @Override
        public int getStepDistance() {
            AppMethodBeat.i(76718);
            // Default is 5.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int distance = ConfigHolder.getCurrentStateProvider().getStepDistance();
                AppMethodBeat.o(76718);
                return distance;
            }
            AppMethodBeat.o(76718);
            return 5;
        }

        @Override
        public int getFarDistance() {
            AppMethodBeat.i(76719);
            // Default is 100, the same value as the GPS inaccuracy default.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int distance = ConfigHolder.getCurrentStateProvider().getFarDistance();
                AppMethodBeat.o(76719);
                return distance;
            }
            AppMethodBeat.o(76719);
            return 100;
        }

        @Override
        public boolean isSmoothGpsDistance() {
            AppMethodBeat.i(76721);
            if (ConfigHolder.getCurrentStateProvider() != null) {
                boolean smoothGpsDistance = ConfigHolder.getCurrentStateProvider().isSmoothGpsDistance();
                AppMethodBeat.o(76721);
                return smoothGpsDistance;
            }
            AppMethodBeat.o(76721);
            return false;
        }

        @Override
        public float getLimitLength() {
            AppMethodBeat.i(76722);
            // Default is 0.95f.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                float limitLength = ConfigHolder.getCurrentStateProvider().getLimitLength();
                AppMethodBeat.o(76722);
                return limitLength;
            }
            AppMethodBeat.o(76722);
            return 0.95f;
        }

        @Override
        public int getGpsInaccuracyDistance() {
            AppMethodBeat.i(76724);
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int gpsInaccuracyDistance = ConfigHolder.getCurrentStateProvider().getGpsInaccuracyDistance();
                AppMethodBeat.o(76724);
                return gpsInaccuracyDistance;
            }
            AppMethodBeat.o(76724);
            return 100;
        }

        @Override
        public float getDistanceLimit() {
            AppMethodBeat.i(76725);
            // Default is 1000.0f.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                float distance = ConfigHolder.getCurrentStateProvider().getDistanceLimit();
                AppMethodBeat.o(76725);
                return distance;
            }
            AppMethodBeat.o(76725);
            return 1000.0f;
        }

        @Override
        public int getDistanceInterval() {
            AppMethodBeat.i(76726);
            // Default is 60.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int distance = ConfigHolder.getCurrentStateProvider().getDistanceInterval();
                AppMethodBeat.o(76726);
                return distance;
            }
            AppMethodBeat.o(76726);
            return 60;
        }

        @Override
        public int getAccuracy() {
            AppMethodBeat.i(76727);
            // Default is 16.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                int accuracy = ConfigHolder.getCurrentStateProvider().getAccuracy();
                AppMethodBeat.o(76727);
                return accuracy;
            }
            AppMethodBeat.o(76727);
            return 16;
        }

        @Override
        public boolean isForceNlpIndoor() {
            AppMethodBeat.i(76728);
            // Default is false.
            if (ConfigHolder.getCurrentStateProvider() != null) {
                boolean forceNLPIndoor = ConfigHolder.getCurrentStateProvider().isForceNlpIndoor();
                AppMethodBeat.o(76728);
                return forceNLPIndoor;
            }
            AppMethodBeat.o(76728);
            return false;
        }
    }
}

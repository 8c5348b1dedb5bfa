/*
 * Connects the locator to the providers held in ConfigHolder and to a NetworkLocatorConfig. Each
 * helper looks up its provider at call time and, when none is set, returns null or 3 or does
 * nothing, so callers must handle those results.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.networklocator.FeatureSwitches;
import com.amap.location.networklocator.NetworkLocatorConfig;
import com.amap.location.networklocator.config.ConfigHolder;
import com.amap.location.networklocator.config.LocationProvider;
import com.amap.location.networklocator.config.NetworkStateProvider;
import com.amap.location.protocol.LocationInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class LocatorInfoUtils {

  public static LocationInfo createLocationInfo(NetworkLocatorConfig config) {
    AppMethodBeat.i(76764);
    // Each getter reads the captured config when called, so later changes to its fields show
    // through. isFeatureEnabled reads the global FeatureSwitches flag instead, and getLocatorText
    // asks the current provider each time.
    LocationInfo locationInfo = new LocationInfo() {
      @Override
      public String getAddress() {
        return config.address;
      }

      @Override
      public String getName() {
        return config.name;
      }

      @Override
      public String getCityCode() {
        return config.cityCode;
      }

      @Override
      public String getAdCode() {
        return config.adCode;
      }

      @Override
      public String getLocatorText() {
        AppMethodBeat.i(76760);
        String locatorText = LocatorInfoUtils.getLocatorText();
        AppMethodBeat.o(76760);
        return locatorText;
      }

      @Override
      public String getMcc() {
        return config.mcc;
      }

      @Override
      public String getMnc() {
        return config.mnc;
      }

      @Override
      public boolean isEnabled() {
        return config.enabled;
      }

      @Override
      public boolean isFeatureEnabled() {
        return FeatureSwitches.featureEnabled;
      }

      @Override
      public boolean isFallbackEnabled() {
        return config.fallbackEnabled;
      }
    };
    AppMethodBeat.o(76764);
    return locationInfo;
  }

  public static int getNetworkType() {
    AppMethodBeat.i(76769);
    NetworkStateProvider networkStateProvider = ConfigHolder.getStateProvider();
    if (networkStateProvider != null) {
      int networkType = networkStateProvider.getNetworkType();
      AppMethodBeat.o(76769);
      return networkType;
    }
    AppMethodBeat.o(76769);
    // Returned when no state provider is registered.
    return 3;
  }

  public static byte[] getLocatorBytes(boolean forceFallback) {
    AppMethodBeat.i(76765);
    // When forceFallback is true this returns null without consulting the provider, the same
    // result as having no provider.
    if (!forceFallback) {
      LocationProvider provider = ConfigHolder.getProvider();
      if (provider != null) {
        byte[] bytes = provider.getLocatorBytes();
        AppMethodBeat.o(76765);
        return bytes;
      }
    }
    AppMethodBeat.o(76765);
    return null;
  }

  public static void reportJson(JSONObject json) {
    AppMethodBeat.i(76766);
    LocationProvider provider = ConfigHolder.getProvider();
    if (provider != null) {
      // With no provider the JSON is dropped without any error.
      provider.reportJson(json);
    }
    AppMethodBeat.o(76766);
  }

  public static String getLocatorText() {
    AppMethodBeat.i(76767);
    LocationProvider provider = ConfigHolder.getProvider();
    String locatorText = null;
    if (provider != null) {
      // Stays null when no provider is set.
      locatorText = provider.getLocatorText();
    }
    AppMethodBeat.o(76767);
    return locatorText;
  }


}

/*
 * Implements MapLocationService so that each operation either forwards to a handler held in the
 * static $ipChange field or falls back to a fixed default. Every method follows one pattern:
 * AppMethodBeat.i marks entry, AndroidInstantRuntime.support tests whether $ipChange accepts that
 * method's string key, and if so ipc$dispatch receives this followed by the arguments, with the
 * result cast back to the declared type. When the key is not accepted, getters return an empty
 * string, -1, false or null, and void methods do nothing. AppMethodBeat.o with the matching id
 * runs on each exit path. The class keeps no instance state, so every instance shares one
 * $ipChange.
 */
package unnamed;

import android.location.Location;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class AmapLocationProvider implements MapLocationService {
    /**
     * Static and transient, so one hook serves every instance and Java serialization skips it;
     * methods read it only through support and ipc$dispatch.
     */
    private static transient IpChange $ipChange;

    @Override
    public String getVersion() {
        AppMethodBeat.i(86522);
        // Each method uses its own key so the handler can tell which operation it received; the
        // key here must match the one passed to ipc$dispatch on the next line, or the check and
        // the dispatch would refer to different operations.
        if (AndroidInstantRuntime.support($ipChange, "597632258")) {
            // The argument array holds only this because the method takes no parameters; the
            // result is cast to String, so a handler returning another type throws
            // ClassCastException here.
            String str = (String) $ipChange.ipc$dispatch("597632258", new Object[]{this});
            // o is called before returning so the forwarded path also closes the i made on entry.
            AppMethodBeat.o(86522);
            return str;
        }
        AppMethodBeat.o(86522);
        // Without a handler the version is an empty string rather than null.
        return "";
    }

    @Override
    public String getCityName() {
        AppMethodBeat.i(86521);
        if (AndroidInstantRuntime.support($ipChange, "1803863958")) {
            String str = (String) $ipChange.ipc$dispatch("1803863958", new Object[]{this});
            AppMethodBeat.o(86521);
            return str;
        }
        AppMethodBeat.o(86521);
        // getCityName, getCityCode, getAdCode and getProvinceName share this empty-string default
        // when the call is not forwarded.
        return "";
    }

    @Override
    public String getCityCode() {
        AppMethodBeat.i(86541);
        if (AndroidInstantRuntime.support($ipChange, "-818232405")) {
            String str = (String) $ipChange.ipc$dispatch("-818232405", new Object[]{this});
            AppMethodBeat.o(86541);
            return str;
        }
        AppMethodBeat.o(86541);
        return "";
    }

    @Override
    public String getAdCode() {
        AppMethodBeat.i(86542);
        if (AndroidInstantRuntime.support($ipChange, "-1355782045")) {
            String str = (String) $ipChange.ipc$dispatch("-1355782045", new Object[]{this});
            AppMethodBeat.o(86542);
            return str;
        }
        AppMethodBeat.o(86542);
        return "";
    }

    @Override
    public String getProvinceName() {
        AppMethodBeat.i(86543);
        if (AndroidInstantRuntime.support($ipChange, "-2142837579")) {
            String str = (String) $ipChange.ipc$dispatch("-2142837579", new Object[]{this});
            AppMethodBeat.o(86543);
            return str;
        }
        AppMethodBeat.o(86543);
        return "";
    }

    @Override
    public int getStatus() {
        AppMethodBeat.i(86545);
        if (AndroidInstantRuntime.support($ipChange, "-880400887")) {
            Integer num = (Integer) $ipChange.ipc$dispatch("-880400887", new Object[]{this});
            AppMethodBeat.o(86545);
            // intValue unboxes the handler's Integer, so a null result from the handler throws
            // NullPointerException here.
            return num.intValue();
        }
        AppMethodBeat.o(86545);
        // -1 is the status whenever no handler takes the call.
        return -1;
    }

    @Override
    public boolean isCityAvailable(String city) {
        AppMethodBeat.i(86516);
        if (AndroidInstantRuntime.support($ipChange, "2012585234")) {
            // city is placed after this unchanged, so the handler sees it at index 1 even when it
            // is null.
            Boolean bool = (Boolean) $ipChange.ipc$dispatch("2012585234", new Object[]{this, city});
            AppMethodBeat.o(86516);
            return bool.booleanValue();
        }
        AppMethodBeat.o(86516);
        // Without a handler every city, including null, is reported unavailable.
        return false;
    }

    @Nullable
    @Override
    public Location getLocation(boolean isWait) {
        AppMethodBeat.i(86546);
        if (AndroidInstantRuntime.support($ipChange, "-1348579899")) {
            // isWait is boxed with Boolean.valueOf because ipc$dispatch takes an Object array.
            Location location = (Location) $ipChange.ipc$dispatch("-1348579899", new Object[]{this, Boolean.valueOf(isWait)});
            AppMethodBeat.o(86546);
            return location;
        }
        AppMethodBeat.o(86546);
        // Null without a handler, as @Nullable declares, so callers must check the result.
        return null;
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        AppMethodBeat.i(86517);
        // Void methods invert the check: the early return covers the case with no handler, and the
        // dispatch below discards whatever the handler returns.
        if (!AndroidInstantRuntime.support($ipChange, "1125626333")) {
            AppMethodBeat.o(86517);
            return;
        }
        $ipChange.ipc$dispatch("1125626333", new Object[]{this, Boolean.valueOf(enabled)});
        AppMethodBeat.o(86517);
    }

    @Override
    public void setLocationMode(AMapLocationClientOption.AMapLocationMode mode) {
        AppMethodBeat.i(86525);
        if (!AndroidInstantRuntime.support($ipChange, "-389138864")) {
            AppMethodBeat.o(86525);
            return;
        }
        // mode is forwarded as given, with no check for null.
        $ipChange.ipc$dispatch("-389138864", new Object[]{this, mode});
        AppMethodBeat.o(86525);
    }

    @Override
    public void addSearchListener(AmapLocationListener2 listener) {
        AppMethodBeat.i(86529);
        if (!AndroidInstantRuntime.support($ipChange, "-634248521")) {
            AppMethodBeat.o(86529);
            return;
        }
        // No listener list is kept in this class, so adding and removing listeners take effect
        // only through the handler, each under its own key.
        $ipChange.ipc$dispatch("-634248521", new Object[]{this, listener});
        AppMethodBeat.o(86529);
    }

    @Override
    public void removeSearchListener(AmapLocationListener2 listener) {
        AppMethodBeat.i(86527);
        if (!AndroidInstantRuntime.support($ipChange, "-1379931464")) {
            AppMethodBeat.o(86527);
            return;
        }
        $ipChange.ipc$dispatch("-1379931464", new Object[]{this, listener});
        AppMethodBeat.o(86527);
    }

    @Override
    public void stopTracking() {
        AppMethodBeat.i(86519);
        if (!AndroidInstantRuntime.support($ipChange, "-976696296")) {
            AppMethodBeat.o(86519);
            return;
        }
        $ipChange.ipc$dispatch("-976696296", new Object[]{this});
        AppMethodBeat.o(86519);
    }

    @Override
    public void release() {
        AppMethodBeat.i(86523);
        // Nothing local is released, since the class has no fields besides $ipChange; a call after
        // release still dispatches if the handler accepts the key.
        if (!AndroidInstantRuntime.support($ipChange, "-1123748516")) {
            AppMethodBeat.o(86523);
            return;
        }
        $ipChange.ipc$dispatch("-1123748516", new Object[]{this});
        AppMethodBeat.o(86523);
    }

    @Override
    public void stop() {
        AppMethodBeat.i(86531);
        if (!AndroidInstantRuntime.support($ipChange, "280475308")) {
            AppMethodBeat.o(86531);
            return;
        }
        $ipChange.ipc$dispatch("280475308", new Object[]{this});
        AppMethodBeat.o(86531);
    }

    @Override
    public void start() {
        // start, stop, pause and resume keep no lifecycle state here, so any call order or
        // repeated call is accepted; ordering rules, if any, belong to the handler.
        AppMethodBeat.i(86533);
        if (!AndroidInstantRuntime.support($ipChange, "-326437854")) {
            AppMethodBeat.o(86533);
            return;
        }
        $ipChange.ipc$dispatch("-326437854", new Object[]{this});
        AppMethodBeat.o(86533);
    }

    @Override
    public void pause() {
        AppMethodBeat.i(86532);
        if (!AndroidInstantRuntime.support($ipChange, "-1028695120")) {
            AppMethodBeat.o(86532);
            return;
        }
        $ipChange.ipc$dispatch("-1028695120", new Object[]{this});
        AppMethodBeat.o(86532);
    }

    @Override
    public void resume() {
        AppMethodBeat.i(86538);
        if (!AndroidInstantRuntime.support($ipChange, "-242895329")) {
            AppMethodBeat.o(86538);
            return;
        }
        $ipChange.ipc$dispatch("-242895329", new Object[]{this});
        AppMethodBeat.o(86538);
    }

    @Nullable
    @Override
    public RegeocodeAddress getCachedRegeocode(boolean isWait) {
        AppMethodBeat.i(86540);
        if (AndroidInstantRuntime.support($ipChange, "-1807103821")) {
            // Returns null without a handler; the isWait flag is then ignored.
            RegeocodeAddress address = (RegeocodeAddress) $ipChange.ipc$dispatch("-1807103821", new Object[]{this, Boolean.valueOf(isWait)});
            AppMethodBeat.o(86540);
            return address;
        }
        AppMethodBeat.o(86540);
        return null;
    }

    @Nullable
    @Override
    public RegeocodeAddress getRegeocodeAt(boolean isWait, LatLonPoint loc) {
        AppMethodBeat.i(86539);
        if (AndroidInstantRuntime.support($ipChange, "385660280")) {
            // Arguments keep declaration order: this, boxed isWait, then loc.
            RegeocodeAddress address = (RegeocodeAddress) $ipChange.ipc$dispatch("385660280", new Object[]{this, Boolean.valueOf(isWait), loc});
            AppMethodBeat.o(86539);
            return address;
        }
        AppMethodBeat.o(86539);
        return null;
    }

    @Override
    @Nullable
    public PoiResult searchPoi(String cityName, String query, int i) {
        AppMethodBeat.i(86554);
        if (AndroidInstantRuntime.support($ipChange, "-2032526219")) {
            // i is boxed with Integer.valueOf and placed last, after cityName and query.
            PoiResult result = (PoiResult) $ipChange.ipc$dispatch("-2032526219", new Object[]{this, cityName, query, Integer.valueOf(i)});
            AppMethodBeat.o(86554);
            return result;
        }
        AppMethodBeat.o(86554);
        return null;
    }

    @Override
    public void addCallback(Callback<Integer> callback2) {
        AppMethodBeat.i(86553);
        if (!AndroidInstantRuntime.support($ipChange, "423208638")) {
            AppMethodBeat.o(86553);
            return;
        }
        // Callbacks are not stored here, so removeCallback can only undo addCallback through the
        // handler.
        $ipChange.ipc$dispatch("423208638", new Object[]{this, callback2});
        AppMethodBeat.o(86553);
    }

    @Override
    public void removeCallback(Callback<Integer> callback2) {
        AppMethodBeat.i(86552);
        if (!AndroidInstantRuntime.support($ipChange, "972685917")) {
            AppMethodBeat.o(86552);
            return;
        }
        $ipChange.ipc$dispatch("972685917", new Object[]{this, callback2});
        AppMethodBeat.o(86552);
    }

    @Override
    public void setForeground(boolean isForeground) {
        AppMethodBeat.i(86572);
        if (!AndroidInstantRuntime.support($ipChange, "-184978314")) {
            AppMethodBeat.o(86572);
            return;
        }
        // isForeground is boxed and passed on; without a handler the flag is dropped.
        $ipChange.ipc$dispatch("-184978314", new Object[]{this, Boolean.valueOf(isForeground)});
        AppMethodBeat.o(86572);
    }

    @Override
    public RegeocodeAddress getRegeocode(double lan, double lon) {
        AppMethodBeat.i(86555);
        if (AndroidInstantRuntime.support($ipChange, "-1698865464")) {
            // Both coordinates are boxed to Double in the order lan then lon; swapping them here
            // would swap them for the handler.
            RegeocodeAddress address = (RegeocodeAddress) $ipChange.ipc$dispatch("-1698865464", new Object[]{this, Double.valueOf(lan), Double.valueOf(lon)});
            AppMethodBeat.o(86555);
            return address;
        }
        AppMethodBeat.o(86555);
        return null;
    }

    @Override
    public void addLocationListener(TimeoutConfig timeoutConfig) {
        AppMethodBeat.i(86558);
        if (!AndroidInstantRuntime.support($ipChange, "-1164291538")) {
            AppMethodBeat.o(86558);
            return;
        }
        // Takes a TimeoutConfig rather than a listener object, forwarded unchanged.
        $ipChange.ipc$dispatch("-1164291538", new Object[]{this, timeoutConfig});
        AppMethodBeat.o(86558);
    }

    @Override
    public LocationHolder getConfig() {
        AppMethodBeat.i(86557);
        if (AndroidInstantRuntime.support($ipChange, "68323269")) {
            LocationHolder holder = (LocationHolder) $ipChange.ipc$dispatch("68323269", new Object[]{this});
            AppMethodBeat.o(86557);
            return holder;
        }
        AppMethodBeat.o(86557);
        // Returns null without a handler although the method is not marked @Nullable, so callers
        // cannot rely on getting a LocationHolder.
        return null;
    }

    @Override
    public void setJsCallback(JsFunctionCallback jsFunctionHandler) {
        AppMethodBeat.i(86561);
        if (!AndroidInstantRuntime.support($ipChange, "699223753")) {
            AppMethodBeat.o(86561);
            return;
        }
        $ipChange.ipc$dispatch("699223753", new Object[]{this, jsFunctionHandler});
        AppMethodBeat.o(86561);
    }

    /**
     * This class has no field for the callback, so getJsCallback returns what setJsCallback
     * received only if the handler keeps it.
     */
    @Override
    public JsFunctionCallback getJsCallback() {
        AppMethodBeat.i(86565);
        if (AndroidInstantRuntime.support($ipChange, "-669056425")) {
            JsFunctionCallback callback = (JsFunctionCallback) $ipChange.ipc$dispatch("-669056425", new Object[]{this});
            AppMethodBeat.o(86565);
            return callback;
        }
        AppMethodBeat.o(86565);
        return null;
    }

    @Override
    public List<SCTXTraceLocation> getTraces() {
        AppMethodBeat.i(86563);
        if (AndroidInstantRuntime.support($ipChange, "344038433")) {
            // The raw List from the handler is returned as List<SCTXTraceLocation> by unchecked
            // conversion, so an element of another type fails only when it is read.
            List list = (List) $ipChange.ipc$dispatch("344038433", new Object[]{this});
            AppMethodBeat.o(86563);
            return list;
        }
        AppMethodBeat.o(86563);
        return null;
    }

    @Override
    @Nullable
    public MapGeoPoint getPoiQuery(int i) {
        AppMethodBeat.i(86551);
        if (AndroidInstantRuntime.support($ipChange, "191099892")) {
            // The int index is boxed and forwarded; null is returned without a handler.
            MapGeoPoint point = (MapGeoPoint) $ipChange.ipc$dispatch("191099892", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(86551);
            return point;
        }
        AppMethodBeat.o(86551);
        return null;
    }

    @Override
    public void clearCache() {
        AppMethodBeat.i(86550);
        if (!AndroidInstantRuntime.support($ipChange, "1346738419")) {
            AppMethodBeat.o(86550);
            return;
        }
        $ipChange.ipc$dispatch("1346738419", new Object[]{this});
        AppMethodBeat.o(86550);
    }

    @Override
    public void setCacheEnabled(boolean enabled) {
        AppMethodBeat.i(86536);
        if (!AndroidInstantRuntime.support($ipChange, "2052302617")) {
            AppMethodBeat.o(86536);
            return;
        }
        // The flag is forwarded as given; without a handler neither clearCache nor setCacheEnabled
        // changes anything.
        $ipChange.ipc$dispatch("2052302617", new Object[]{this, Boolean.valueOf(enabled)});
        AppMethodBeat.o(86536);
    }
}

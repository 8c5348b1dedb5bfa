/*
 * Forwards a map location service (location updates, reverse geocoding, POI search, listeners and
 * lifecycle) to a backing object chosen again on every call. getDelegate returns the shared NOOP
 * provider until PermissionRequester reports the privacy agreement. After that it lazily creates
 * one LocationSdkManager and keeps returning it. Each overridden method first offers the call to
 * the IpChange dispatch hook and otherwise calls the same method on getDelegate(). A process-wide
 * instance comes from getInstance through InstanceHolder, and state handed to NOOP does not carry
 * over to the manager, which is a different object.
 */
package unnamed;

import android.location.Location;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class LocationProxy implements MapLocationService {

	private static transient IpChange $ipChange;

	/**
	 * Shared by all instances and assigned in the static block at the end of the class;
	 * getDelegate returns it while privacy is not agreed.
	 */
	public static final MapLocationService NOOP;
	/**
	 * Null until the first getDelegate call made after privacy agreement; volatile, and written
	 * only inside the synchronized getDelegate.
	 */
	public volatile LocationSdkManager delegate;
	public ArrayList<BaseOverlay> overlays;
	public BitmapDescriptor icon;
	/**
	 * Read by restartLocation; setLocationEnabled does not write it, so it stays false from the
	 * constructor unless assigned directly, since the field is public.
	 */
	public boolean onceLocation;

	/**
	 * The constructor is public, so a new LocationProxy is a separate object with its own lazily
	 * created manager, not the one getInstance returns.
	 */
	public LocationProxy() {
		AppMethodBeat.i(70898);
		this.overlays = new ArrayList<BaseOverlay>();
		this.icon = null;
		this.onceLocation = false;
		AppMethodBeat.o(70898);
	}

	/**
	 * The instance is created when InstanceHolder is first initialized, which the JVM does once
	 * and thread-safely on first access, so no locking is needed here.
	 */
	public static LocationProxy getInstance() {
		AppMethodBeat.i(70896);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-308395185")) {
			LocationProxy res = (LocationProxy) ipChange.ipc$dispatch("-308395185", new Object[0]);
			AppMethodBeat.o(70896);
			return res;
		}
		LocationProxy instance = InstanceHolder.getInstance();
		AppMethodBeat.o(70896);
		return instance;
	}

	@Override
	public String getAdCode() {
		// AppMethodBeat.i and AppMethodBeat.o bracket each method with one number per method;
		// every early return also calls o so the pair stays balanced.
		AppMethodBeat.i(70945);
		IpChange ipChange = $ipChange;
		// When AndroidInstantRuntime.support accepts this method's key for the stored $ipChange,
		// the arguments, led by this, go to ipc$dispatch and its result is returned without
		// touching the delegate.
		if (AndroidInstantRuntime.support(ipChange, "610331626")) {
			String res = (String) ipChange.ipc$dispatch("610331626", new Object[]{this});
			AppMethodBeat.o(70945);
			return res;
		}
		// The ad code comes from whichever object getDelegate returns now, so before privacy
		// agreement it is NOOP's answer.
		String adCode = getDelegate().getAdCode();
		AppMethodBeat.o(70945);
		return adCode;
	}

	@Override
	public void setJsCallback(JsFunctionCallback jsCallback) {
		AppMethodBeat.i(70984);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1049378160")) {
			ipChange.ipc$dispatch("-1049378160", new Object[]{this, jsCallback});
			AppMethodBeat.o(70984);
			return;
		}
		// The callback lands on the current delegate; one set while NOOP was returned is not seen
		// by getJsCallback once the manager exists.
		getDelegate().setJsCallback(jsCallback);
		AppMethodBeat.o(70984);
	}

	public void restartLocation() {
		AppMethodBeat.i(70906);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1452301982")) {
			ipChange.ipc$dispatch("1452301982", new Object[]{this});
			AppMethodBeat.o(70906);
			return;
		}
		// Re-enables location with the stored onceLocation flag rather than any value last passed
		// to setLocationEnabled.
		setLocationEnabled(this.onceLocation);
		AppMethodBeat.o(70906);
	}

	@Override
	public List<SCTXTraceLocation> getTraces() {
		AppMethodBeat.i(70988);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-829868806")) {
			List<SCTXTraceLocation> res = (List<SCTXTraceLocation>) ipChange.ipc$dispatch("-829868806", new Object[]{this});
			AppMethodBeat.o(70988);
			return res;
		}
		// The list comes straight from the delegate; no copy is made here.
		List<SCTXTraceLocation> traces = getDelegate().getTraces();
		AppMethodBeat.o(70988);
		return traces;
	}

	@Override
	public void stopTracking() {
		AppMethodBeat.i(70912);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1381903135")) {
			ipChange.ipc$dispatch("1381903135", new Object[]{this});
			AppMethodBeat.o(70912);
			return;
		}
		// Stops tracking on the current delegate only; a manager created later is not affected.
		getDelegate().stopTracking();
		AppMethodBeat.o(70912);
	}

	// Falls back to the no-op service until the privacy agreement is accepted.
	public final synchronized MapLocationService getDelegate() {
		AppMethodBeat.i(70902);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1082547300")) {
			MapLocationService res = (MapLocationService) ipChange.ipc$dispatch("-1082547300", new Object[]{this});
			AppMethodBeat.o(70902);
			return res;
		}
		// Checked on every call, not once, so calls swing back to NOOP whenever the agreement
		// check returns false, even after the manager exists.
		if (!PermissionRequester.isPrivacyAgreed()) {
			MapLocationService mapLocationService = NOOP;
			AppMethodBeat.o(70902);
			return mapLocationService;
		}
		// The method is synchronized, so two threads calling at once cannot each create a
		// LocationSdkManager; only the first creation after agreement happens.
		if (this.delegate == null) {
			this.delegate = new LocationSdkManager();
		}
		// Returned as MapLocationService, which is the interface NOOP also satisfies, so callers
		// cannot tell which backing object answered.
		LocationSdkManager locationSdkManager = this.delegate;
		AppMethodBeat.o(70902);
		return locationSdkManager;
	}

	@Override
	public String getCityName() {
		AppMethodBeat.i(70914);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1453491549")) {
			String res = (String) ipChange.ipc$dispatch("1453491549", new Object[]{this});
			AppMethodBeat.o(70914);
			return res;
		}
		String cityName = getDelegate().getCityName();
		AppMethodBeat.o(70914);
		return cityName;
	}

	@Override
	public JsFunctionCallback getJsCallback() {
		AppMethodBeat.i(70991);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "208866864")) {
			JsFunctionCallback res = (JsFunctionCallback) ipChange.ipc$dispatch("208866864", new Object[]{this});
			AppMethodBeat.o(70991);
			return res;
		}
		// Reads the callback from the current delegate, which may differ from the one
		// setJsCallback wrote to if privacy changed in between.
		JsFunctionCallback jsCallback = getDelegate().getJsCallback();
		AppMethodBeat.o(70991);
		return jsCallback;
	}

	@Override
	public void release() {
		AppMethodBeat.i(70917);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1847871797")) {
			ipChange.ipc$dispatch("1847871797", new Object[]{this});
			AppMethodBeat.o(70917);
			return;
		}
		// The delegate field is not cleared, so later calls still reach the same released manager.
		getDelegate().release();
		AppMethodBeat.o(70917);
	}

	@Override
	public MapGeoPoint getPoiQuery(int query) {
		AppMethodBeat.i(70962);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1526781371")) {
			// The int is boxed only for the dispatch array; the delegate receives the primitive.
			MapGeoPoint res = (MapGeoPoint) ipChange.ipc$dispatch("1526781371", new Object[]{this, Integer.valueOf(query)});
			AppMethodBeat.o(70962);
			return res;
		}
		MapGeoPoint poiQuery = getDelegate().getPoiQuery(query);
		AppMethodBeat.o(70962);
		return poiQuery;
	}

	@Override
	public PoiResult searchPoi(String query, String city, int page) {
		AppMethodBeat.i(70968);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1268620046")) {
			PoiResult res = (PoiResult) ipChange.ipc$dispatch("1268620046", new Object[]{this, query, city, Integer.valueOf(page)});
			AppMethodBeat.o(70968);
			return res;
		}
		// Query, city and page are passed unchanged; empty or null values are left to the
		// delegate.
		PoiResult searchPoi = getDelegate().searchPoi(query, city, page);
		AppMethodBeat.o(70968);
		return searchPoi;
	}

	@Override
	public RegeocodeAddress getCachedRegeocode(boolean isNeedUpdate) {
		AppMethodBeat.i(70941);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-290983046")) {
			RegeocodeAddress res = (RegeocodeAddress) ipChange.ipc$dispatch("-290983046", new Object[]{this, Boolean.valueOf(isNeedUpdate)});
			AppMethodBeat.o(70941);
			return res;
		}
		// isNeedUpdate is only forwarded; whether the cache is refreshed is decided by the
		// delegate.
		RegeocodeAddress cachedRegeocode = getDelegate().getCachedRegeocode(isNeedUpdate);
		AppMethodBeat.o(70941);
		return cachedRegeocode;
	}

	@Override
	public RegeocodeAddress getRegeocodeAt(boolean isNeedUpdate, LatLonPoint pos) {
		AppMethodBeat.i(70939);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-756396737")) {
			RegeocodeAddress res = (RegeocodeAddress) ipChange.ipc$dispatch("-756396737", new Object[]{this, Boolean.valueOf(isNeedUpdate), pos});
			AppMethodBeat.o(70939);
			return res;
		}
		// pos is forwarded as given, including null.
		RegeocodeAddress regeocodeAt = getDelegate().getRegeocodeAt(isNeedUpdate, pos);
		AppMethodBeat.o(70939);
		return regeocodeAt;
	}

	@Override
	public RegeocodeAddress getRegeocode(double longitude, double latitude) {
		AppMethodBeat.i(70970);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "711867553")) {
			RegeocodeAddress res = (RegeocodeAddress) ipChange.ipc$dispatch("711867553", new Object[]{this, Double.valueOf(longitude), Double.valueOf(latitude)});
			AppMethodBeat.o(70970);
			return res;
		}
		// Longitude comes first, then latitude, in both the dispatch array and the delegate call;
		// swapping the arguments would query another point.
		RegeocodeAddress regeocode = getDelegate().getRegeocode(longitude, latitude);
		AppMethodBeat.o(70970);
		return regeocode;
	}

	@Override
	public String getCityCode() {
		AppMethodBeat.i(70943);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1168604814")) {
			String res = (String) ipChange.ipc$dispatch("-1168604814", new Object[]{this});
			AppMethodBeat.o(70943);
			return res;
		}
		// Read from the current delegate, so before agreement it is NOOP's value.
		String cityCode = getDelegate().getCityCode();
		AppMethodBeat.o(70943);
		return cityCode;
	}

	@Override
	public void setLocationEnabled(boolean onceLocation2) {
		AppMethodBeat.i(70908);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2071734262")) {
			ipChange.ipc$dispatch("2071734262", new Object[]{this, Boolean.valueOf(onceLocation2)});
			AppMethodBeat.o(70908);
			return;
		}
		// The argument is forwarded but not stored in onceLocation, which is the value
		// restartLocation uses.
		getDelegate().setLocationEnabled(onceLocation2);
		AppMethodBeat.o(70908);
	}

	@Override
	public boolean isCityAvailable(String city) {
		AppMethodBeat.i(70903);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-234247783")) {
			// The dispatch result is cast to Boolean and unboxed to the primitive return.
			boolean res = ((Boolean) ipChange.ipc$dispatch("-234247783", new Object[]{this, city})).booleanValue();
			AppMethodBeat.o(70903);
			return res;
		}
		boolean isCityAvailable = getDelegate().isCityAvailable(city);
		AppMethodBeat.o(70903);
		return isCityAvailable;
	}

	@Override
	public String getProvinceName() {
		AppMethodBeat.i(70947);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "978222478")) {
			String res = (String) ipChange.ipc$dispatch("978222478", new Object[]{this});
			AppMethodBeat.o(70947);
			return res;
		}
		// Province name comes from the current delegate.
		String provinceName = getDelegate().getProvinceName();
		AppMethodBeat.o(70947);
		return provinceName;
	}

	@Override
	public void addSearchListener(AmapLocationListener2 listener) {
		AppMethodBeat.i(70923);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2079064368")) {
			ipChange.ipc$dispatch("-2079064368", new Object[]{this, listener});
			AppMethodBeat.o(70923);
			return;
		}
		// A listener added while NOOP was returned is registered there, not on the manager created
		// later.
		getDelegate().addSearchListener(listener);
		AppMethodBeat.o(70923);
	}

	@Override
	public int getStatus() {
		AppMethodBeat.i(70949);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "172904912")) {
			// The dispatched result is cast to Integer and unboxed before being returned.
			int intValue = ((Integer) ipChange.ipc$dispatch("172904912", new Object[]{this})).intValue();
			AppMethodBeat.o(70949);
			return intValue;
		}
		int status = getDelegate().getStatus();
		AppMethodBeat.o(70949);
		return status;
	}

	@Override
	public void removeSearchListener(AmapLocationListener2 listener) {
		AppMethodBeat.i(70921);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1687956799")) {
			ipChange.ipc$dispatch("1687956799", new Object[]{this, listener});
			AppMethodBeat.o(70921);
			return;
		}
		// Removal must reach the same delegate that received the add; if privacy changed in
		// between, the listener stays on the other object.
		getDelegate().removeSearchListener(listener);
		AppMethodBeat.o(70921);
	}

	@Override
	public void addCallback(Callback<Integer> callback) {
		AppMethodBeat.i(70965);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1799996741")) {
			ipChange.ipc$dispatch("1799996741", new Object[]{this, callback});
			AppMethodBeat.o(70965);
			return;
		}
		// The same pairing applies to addCallback and removeCallback: both act on whatever
		// getDelegate returns at that moment.
		getDelegate().addCallback(callback);
		AppMethodBeat.o(70965);
	}

	@Override
	public void removeCallback(Callback<Integer> callback) {
		AppMethodBeat.i(70964);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1104070966")) {
			ipChange.ipc$dispatch("1104070966", new Object[]{this, callback});
			AppMethodBeat.o(70964);
			return;
		}
		// Removing from a delegate that never received the callback is left to that delegate to
		// handle.
		getDelegate().removeCallback(callback);
		AppMethodBeat.o(70964);
	}

	@Override
	public void addLocationListener(TimeoutConfig listener) {
		AppMethodBeat.i(70978);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-549035897")) {
			ipChange.ipc$dispatch("-549035897", new Object[]{this, listener});
			AppMethodBeat.o(70978);
			return;
		}
		// The listener's type here is TimeoutConfig; it is passed on untouched.
		getDelegate().addLocationListener(listener);
		AppMethodBeat.o(70978);
	}

	@Override
	public void setForeground(boolean isForeground) {
		AppMethodBeat.i(71004);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1863155965")) {
			ipChange.ipc$dispatch("1863155965", new Object[]{this, Boolean.valueOf(isForeground)});
			AppMethodBeat.o(71004);
			return;
		}
		// Forwarded as given; this class keeps no foreground flag of its own.
		getDelegate().setForeground(isForeground);
		AppMethodBeat.o(71004);
	}

	@Override
	public void clearCache() {
		AppMethodBeat.i(70960);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1032539764")) {
			ipChange.ipc$dispatch("-1032539764", new Object[]{this});
			AppMethodBeat.o(70960);
			return;
		}
		// Clears the cache only on the current delegate.
		getDelegate().clearCache();
		AppMethodBeat.o(70960);
	}

	@Override
	public void start() {
		AppMethodBeat.i(70930);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1599478633")) {
			ipChange.ipc$dispatch("1599478633", new Object[]{this});
			AppMethodBeat.o(70930);
			return;
		}
		// A start made before privacy agreement went to NOOP, so the manager created afterwards
		// has not received it.
		getDelegate().start();
		AppMethodBeat.o(70930);
	}

	@Override
	public String getVersion() {
		AppMethodBeat.i(70915);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1673977829")) {
			String res = (String) ipChange.ipc$dispatch("-1673977829", new Object[]{this});
			AppMethodBeat.o(70915);
			return res;
		}
		// Version text comes from the current delegate, so it can change once privacy is agreed.
		String version = getDelegate().getVersion();
		AppMethodBeat.o(70915);
		return version;
	}

	@Override
	public void setCacheEnabled(boolean isCacheEnabled) {
		AppMethodBeat.i(70935);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1727142048")) {
			ipChange.ipc$dispatch("1727142048", new Object[]{this, Boolean.valueOf(isCacheEnabled)});
			AppMethodBeat.o(70935);
			return;
		}
		// The flag is forwarded without being recorded here.
		getDelegate().setCacheEnabled(isCacheEnabled);
		AppMethodBeat.o(70935);
	}

	@Override
	public void pause() {
		AppMethodBeat.i(70928);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "24610679")) {
			ipChange.ipc$dispatch("24610679", new Object[]{this});
			AppMethodBeat.o(70928);
			return;
		}
		// pause, resume and stop act on the current delegate only, like start.
		getDelegate().pause();
		AppMethodBeat.o(70928);
	}

	@Override
	public LocationHolder getConfig() {
		AppMethodBeat.i(70975);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1961378956")) {
			LocationHolder res = (LocationHolder) ipChange.ipc$dispatch("1961378956", new Object[]{this});
			AppMethodBeat.o(70975);
			return res;
		}
		// Config comes from the current delegate; NOOP and the manager each return their own.
		LocationHolder config = getDelegate().getConfig();
		AppMethodBeat.o(70975);
		return config;
	}

	@Override
	public void stop() {
		AppMethodBeat.i(70927);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1426783291")) {
			ipChange.ipc$dispatch("-1426783291", new Object[]{this});
			AppMethodBeat.o(70927);
			return;
		}
		// Stopping does not drop the delegate; the next call still reaches the same manager.
		getDelegate().stop();
		AppMethodBeat.o(70927);
	}

	@Override
	public void resume() {
		AppMethodBeat.i(70936);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1683021158")) {
			ipChange.ipc$dispatch("1683021158", new Object[]{this});
			AppMethodBeat.o(70936);
			return;
		}
		// Resumes the current delegate.
		getDelegate().resume();
		AppMethodBeat.o(70936);
	}

	@Override
	public void setLocationMode(AMapLocationClientOption.AMapLocationMode mode) {
		AppMethodBeat.i(70919);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1927844201")) {
			ipChange.ipc$dispatch("-1927844201", new Object[]{this, mode});
			AppMethodBeat.o(70919);
			return;
		}
		// The mode is forwarded unchanged to the delegate.
		getDelegate().setLocationMode(mode);
		AppMethodBeat.o(70919);
	}

	@Override
	public Location getLocation(boolean ignoreCache) {
		AppMethodBeat.i(70952);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-575824500")) {
			Location res = (Location) ipChange.ipc$dispatch("-575824500", new Object[]{this, Boolean.valueOf(ignoreCache)});
			AppMethodBeat.o(70952);
			return res;
		}
		// ignoreCache is only forwarded.
		Location location = getDelegate().getLocation(ignoreCache);
		AppMethodBeat.o(70952);
		return location;
	}

	/**
	 * Lazy holder: LocationProxy is built only when getInstance first touches this class.
	 */
	public static class InstanceHolder {

		public static final LocationProxy instance;

		static {
			AppMethodBeat.i(93934);
			instance = new LocationProxy();
			AppMethodBeat.o(93934);
		}

		public static LocationProxy getInstance() {
			return instance;
		}
	}

	static {
		// Runs during LocationProxy class initialization, so NOOP is set before any instance
		// method can call getDelegate.
		AppMethodBeat.i(71006);
		NOOP = new AmapLocationProvider();
		AppMethodBeat.o(71006);
	}
}

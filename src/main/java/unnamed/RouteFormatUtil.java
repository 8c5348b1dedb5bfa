/*
 * Static helpers that turn meters and seconds into display text with Chinese units, convert dp to
 * pixels and build icon bitmaps. They also configure the SCTX SDK environment and route overlay
 * styles, and draw or frame routes on an AMap. The formatters read the public static fields set in
 * the static block, so changing a field changes every caller's output. Each method wraps its work
 * in AppMethodBeat.i/o under its own id. It first forwards the call, with its arguments boxed into
 * an Object array, to a replacement when AndroidInstantRuntime.support reports one.
 * addRoutePolyline uses dpToPx for its line width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXTestConfig;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.device.DimenUtil;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteFormatUtil {
    private static transient IpChange $ipChange;
    /**
     * Used only by formatDistanceRounded. formatDistance and formatKilometers divide by a literal
     * 1000.0.
     */
    public static double metersPerKilometer;
    /**
     * Threshold for padTwoDigits: values below it get zeroDigit as a prefix.
     */
    public static int minSecondsPadding;
    /**
     * formatHourMinute needs more than this many colon-separated parts, that is at least three, or
     * it returns an empty string.
     */
    public static int minPartsCount;
    /**
     * An hour or minute field equal to this text is left out of formatHourMinute's output.
     */
    public static String zeroText;
    public static String zeroDigit;

    /**
     * Store that initSdkEnvironment reads for its pre and test keys.
     */
    public static MapSharePreference preferences;

    static {
        AppMethodBeat.i(73955);
        metersPerKilometer = 1000.0;
        minSecondsPadding = 10;
        minPartsCount = 2;
        zeroText = "00";
        zeroDigit = "0";
        preferences = new MapSharePreference(MapSharePreference.SharePreferenceName.sdk_chenge_address);
        AppMethodBeat.o(73955);
    }

    /**
     * Below 1000 m the integer is shown as is. From 1000 m, DecimalFormat("#.0") rounds to one
     * decimal with the default locale's separator, so 3567 gives 3.6公里 and 1000 gives 1.0公里.
     * Negative input reads as 0米.
     */
    public static String formatDistance(int meters) {
        AppMethodBeat.i(73912);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-538985949")) {
            String result = (String) change.ipc$dispatch("-538985949", new Object[]{meters});
            AppMethodBeat.o(73912);
            return result;
        } else {
            if (meters < 0) {
                AppMethodBeat.o(73912);
                return "0米";
            } else if (meters < 1000) {
                String result = meters + "米";
                AppMethodBeat.o(73912);
                return result;
            } else {
                String result = new DecimalFormat("#.0").format(meters / 1000.0) + "公里";
                AppMethodBeat.o(73912);
                return result;
            }
        }
    }

    /*
     * 1000米以内显示n米，举例：
     *  888米-->888米
     *  90米-->90米
     *
     * 1000米及以上按百米截断后显示公里，整公里不带小数，举例：
     *  1000米-->1公里
     *  3455米-->3.4公里
     *  3567米-->3.5公里
     */
    public static String formatDistanceRounded(int meters) {
        AppMethodBeat.i(73922);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1612702414")) {
            String result = (String) change.ipc$dispatch("-1612702414", new Object[]{meters});
            AppMethodBeat.o(73922);
            return result;
        } else {
            if (meters < 0) {
                AppMethodBeat.o(73922);
                return "0米";
            } else if (meters < 1000) {
                String result = meters + "米";
                AppMethodBeat.o(73922);
                return result;
            } else {
                // Integer division truncates to whole hundreds before the double division. For
                // example, 12080 becomes 12000 and then 12.0, which equals its int cast and prints
                // as 12公里, while 9999 becomes 9900 and prints 9.9公里.
                double distance = meters / 100 * 100 / metersPerKilometer;
                int pos = (int) distance;
                String result = distance == pos ? pos + "公里" : distance + "公里";
                AppMethodBeat.o(73922);
                return result;
            }
        }
    }

    /**
     * formatHourMinute
     *
     * @param time (2小时10分钟)传入值类似于(02:10:00)
     */
    public static String formatHourMinute(String time) {
        AppMethodBeat.i(73926);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-866719608")) {
            String result = (String) change.ipc$dispatch("-866719608", new Object[]{time});
            AppMethodBeat.o(73926);
            return result;
        } else {
            if (TextUtils.isEmpty(time)) {
                AppMethodBeat.o(73926);
                return "";
            }
            String hour = "";
            String min = "";
            // For 02:10:00 the split gives hh, mm and ss, and the seconds part is never read.
            // Input with fewer than three parts, such as 02:10, skips the block and gives an empty
            // result.
            String[] times = time.split(":");
            if (times.length > minPartsCount) {
                // An hour of 00 is dropped entirely, so 00:45:00 yields only the minutes, 45分钟.
                if (!zeroText.equals(times[0])) {
                    // Only a zero at index 0 is stripped, and only when a character follows it. 05
                    // becomes 5, while 10 and 20 keep both digits.
                    if (times[0].contains(zeroDigit)) {
                        int i = times[0].indexOf(zeroDigit);
                        String r = times[0];
                        //[02:10:00]-->r=2
                        if (i == 0 && (i + 1) < times[0].length()) {
                            r = times[0].substring(i + 1);
                        }
                        hour = r + "小时";  //-->2小时
                    } else {
                        hour = times[0] + "小时";
                    }
                }
                if (!zeroText.equals(times[1])) {
                    // Strips everything up to and including the first zero when something follows
                    // it. 05 becomes 5, while 10 or 30 keep both digits because nothing follows
                    // the zero.
                    if (times[1].contains(zeroDigit)) {
                        int i1 = times[1].indexOf("0") + 1;
                        String r1 = times[1];
                        if (i1 < times[1].length()) {
                            r1 = times[1].substring(i1);
                        }
                        min = r1 + "分钟"; //-->10分钟
                        // With an hour present the minute unit shortens, so 02:05:00 gives 2小时5分
                        // while 00:05:00 gives 5分钟.
                        if (!TextUtils.isEmpty(hour)) {
                            min = r1 + "分";   //-->10分
                        }
                    } else {
                        min = times[1] + "分钟";
                        if (!TextUtils.isEmpty(hour)) {
                            min = times[1] + "分";
                        }
                    }
                }
            }
            // When both fields are 00, as in 00:00:30, the result is an empty string, the same as
            // for empty input.
            String result = hour + min;
            AppMethodBeat.o(73926);
            return result;
        }
    }

    /**
     * Number-only form of formatDistance, where getDistanceUnit supplies the matching unit for the
     * same input. 850 gives 850, 3567 gives 3.6, and negatives give 0.
     */
    public static String formatKilometers(int meters) {
        AppMethodBeat.i(73920);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1984155580")) {
            String result = (String) change.ipc$dispatch("1984155580", new Object[]{meters});
            AppMethodBeat.o(73920);
            return result;
        } else {
            if (meters < 0) {
                AppMethodBeat.o(73920);
                return "0";
            } else if (meters < 1000) {
                String result = meters + "";
                AppMethodBeat.o(73920);
                return result;
            } else {
                String result = new DecimalFormat("#.0").format(meters / 1000.0);
                AppMethodBeat.o(73920);
                return result;
            }
        }
    }


    // 获取距离的单位
    public static String getDistanceUnit(int meters) {
        AppMethodBeat.i(73915);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-273277113")) {
            String result = (String) change.ipc$dispatch("-273277113", new Object[]{meters});
            AppMethodBeat.o(73915);
            return result;
        } else {
            // The 1000 m boundary matches formatKilometers. Negative input also gets 米, matching
            // the 0 that formatKilometers returns for it.
            if (meters < 1000) {
                AppMethodBeat.o(73915);
                return "米";
            } else {
                AppMethodBeat.o(73915);
                return "公里";
            }
        }
    }

    /**
     * Multiplies by the display density and truncates toward zero, so 30 dp at density 2.75 is
     * 82.5 and returns 82. 0 dp returns 0 without reading resources. A null context, or any
     * exception from the lookup, returns dp unchanged, as if the density were 1.
     */
    public static int dpToPx(Context context, int dp) {
        AppMethodBeat.i(73898);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-142449991")) {
            int result = (Integer) change.ipc$dispatch("-142449991", new Object[]{context, dp});
            AppMethodBeat.o(73898);
            return result;
        } else if (dp == 0) {
            AppMethodBeat.o(73898);
            return 0;
        } else if (context == null) {
            AppMethodBeat.o(73898);
            return dp;
        } else {
            try {
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
                AppMethodBeat.o(73898);
                return px;
            } catch (Exception e) {
                AppMethodBeat.o(73898);
                return dp;
            }
        }
    }

    public static String formatSeconds(int second) {
        AppMethodBeat.i(73929);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-45049974")) {
            String result = (String) change.ipc$dispatch("-45049974", new Object[]{second});
            AppMethodBeat.o(73929);
            return result;
        } else {
            // Negative input is formatted as its absolute value. The hour field is always present,
            // as "00" below 3600 seconds, and hours above 99 print with three or more digits.
            // 分钟向上取整：秒数先进到整分钟，所以秒位总是 00
            second = (Math.abs(second) + 59) / 60 * 60;
            StringBuilder mFormatBuilder = new StringBuilder();
            // For example, 3725 rounds up to 3780, which gives hour 1 and the prefix 01:, then
            // minute 03, for 01:03:00. An input of 61 becomes 120 and prints 00:02:00.
            int mFormatterHour = second / 3600;
            if (mFormatterHour == 0) {
                mFormatBuilder.append("00");
                mFormatBuilder.append(":");
            }

            if (mFormatterHour > 0) {
                mFormatBuilder.append(padTwoDigits(mFormatterHour));
                mFormatBuilder.append(":");
            }
            // Despite its name, this holds the seconds left within the hour. It is divided by 60
            // when appended, and its remainder by 60 is always 0 after the rounding above.
            int mFormatterMinute = second % 3600;
            int mFormatterSecond = mFormatterMinute % 60;

            String result = mFormatBuilder.append(padTwoDigits(mFormatterMinute / 60)).append(":").append(padTwoDigits(mFormatterSecond)).toString();
            AppMethodBeat.o(73929);
            return result;
        }
    }

    /**
     * Prefixes zeroDigit only for n below minSecondsPadding, which is 10 by default. So 7 gives
     * 07, 12 gives 12, 123 stays 123, and a negative n also takes the prefix, so -5 gives 0-5.
     */
    public static String padTwoDigits(int n) {
        AppMethodBeat.i(73937);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1542984698")) {
            String result = (String) change.ipc$dispatch("-1542984698", new Object[]{n});
            AppMethodBeat.o(73937);
            return result;
        } else {
            String result = n < minSecondsPadding ? zeroDigit + n : "" + n;
            AppMethodBeat.o(73937);
            return result;
        }
    }

    /**
     * Loads the resource and scales it to the given size in dp, using the application context from
     * AMapAppGlobal, so it can run without an Activity.
     */
    public static Bitmap createScaledIcon(int drawableResourceId, int widthInDp, int heightInDp) {
        AppMethodBeat.i(73885);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2005926901")) {
            Bitmap result = (Bitmap) change.ipc$dispatch("-2005926901", new Object[]{drawableResourceId, widthInDp, heightInDp});
            AppMethodBeat.o(73885);
            return result;
        } else {
            Context ctx = AMapAppGlobal.getApplication();
            Bitmap origialBitmap = BitmapFactory.decodeResource(ctx.getResources(), drawableResourceId);
            int width = DimenUtil.dp2px(ctx, widthInDp);
            int height = DimenUtil.dp2px(ctx, heightInDp);
            // BitmapFactory.decodeResource returns null for resources it cannot decode as a
            // bitmap, such as vector or XML drawables. This branch draws the Drawable onto a new
            // ARGB_8888 bitmap that already has the target size.
            if (origialBitmap == null) {
                Drawable drawable = ctx.getDrawable(drawableResourceId);
                origialBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(origialBitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
            // Filtered scaling to the pixel size. In the fallback case the bitmap already has this
            // size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(origialBitmap, width, height, true);
            AppMethodBeat.o(73885);
            return scaledBitmap;
        }
    }

    /**
     * Configures the SCTX SDK test mode only when the server environment is not publish, and does
     * nothing in publish. AppMethodBeat.o runs once after both branches instead of on an early
     * return.
     */
    public static void initSdkEnvironment() {
        AppMethodBeat.i(73952);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-977919829")) {
            change.ipc$dispatch("-977919829", new Object[0]);
        } else {
            // Both stored values must parse as integers, with -1 as the default. Any other text
            // makes Integer.parseInt throw NumberFormatException out of this method before any
            // configuration is done.
            int current_client_env = Integer.parseInt(preferences.getString("pre", "-1"));
            int current_sdk_env = Integer.parseInt(preferences.getString("test", "-1"));
            if (!"publish".equals(serverkey.getEnv())) {
                // The VIP store's currentEnv defaults to daily. Only the exact value pre selects
                // test mode 2; any other value selects mode 1 and also sets the test key and
                // product id.
                if (TextUtils.equals("pre", new MapSharePreference("VIP").getString("currentEnv", "daily"))) {
                    SCTXTestConfig.setTestEnable(true, 2);
                } else {
                    SCTXTestConfig.setTestEnable(true, 1);
                    SCTXTestConfig.setTestKey(serverkey.getOpenSdkKey());
                    SCTXConfig.setProductId("YOUR_SCTX_PRODUCT_ID");
                }
                String msg = "SCTXConfig.setProductId：设置开平key：SCTXTestConfig.setTestKey(" + serverkey.getOpenSdkKey() + ")";
                // The logged text shows the key as *** rather than its value.
                EventLogger.getInstance().logRaw("设置开平key：SCTXTestConfig.setTestKey(***)", null);
            }
        }
        AppMethodBeat.o(73952);
    }

    public static RouteOverlayOptions createRouteOverlayOptions(Context context, boolean fullScreen, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        AppMethodBeat.i(73879);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "882849337")) {
            RouteOverlayOptions result = (RouteOverlayOptions) change.ipc$dispatch("882849337",
                    new Object[]{context, fullScreen, paddingLeft, paddingTop, paddingRight, paddingBottom});
            AppMethodBeat.o(73879);
            return result;
        } else {
            // Each traffic state gets its own texture. Default and smooth routes share the green
            // one, and the passed part of the route is grey.
            RouteOverlayOptions options = new RouteOverlayOptions();
            options
                    .defaultRouteRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green))
                    .smoothTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green))
                    .slowTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_slow))
                    .jamTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_bad))
                    .veryJamTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_serious))
                    .unknownTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_no))
                    .passedTraceRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_grey));
            // Any padding of zero or less falls back to a default that depends on the mode. Full
            // screen uses 100, 100, 400, 850 for left, top, right, bottom; otherwise it uses 100,
            // 200, 600, 550. For example, fullScreen with paddingTop 0 and paddingBottom 300 gives
            // margins 100, 100, 400, 300.
            if (fullScreen) {
                options.margin(paddingLeft > 0 ? paddingLeft : 100,
                        paddingTop > 0 ? paddingTop : 100,
                        paddingRight > 0 ? paddingRight : 400,
                        paddingBottom > 0 ? paddingBottom : 850
                );
            } else {
                options.margin(paddingLeft > 0 ? paddingLeft : 100,
                        paddingTop > 0 ? paddingTop : 200,
                        paddingRight > 0 ? paddingRight : 600,
                        paddingBottom > 0 ? paddingBottom : 550
                );
            }

            AppMethodBeat.o(73879);
            return options;
        }
    }

    public static int getNaviMapModeIndex(MapAdapterViewOptions.NaviViewMapMode mode) {
        AppMethodBeat.i(73948);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1560812828")) {
            int result = (Integer) change.ipc$dispatch("-1560812828", new Object[]{mode});
            AppMethodBeat.o(73948);
            return result;
        } else {
            // DAY maps to 0, NEIGHT to 1, and any other value, null included, to 2.
            int modeIndex = 0;
            if (mode == MapAdapterViewOptions.NaviViewMapMode.DAY) {
                modeIndex = 0;
            } else if (mode == MapAdapterViewOptions.NaviViewMapMode.NEIGHT) {
                modeIndex = 1;
            } else modeIndex = 2;
            AppMethodBeat.o(73948);
            return modeIndex;
        }
    }

    /**
     * Animates the camera over 200 ms to fit the box spanning from and to, with no completion
     * callback. A null map or either null point makes the call a no-op.
     */
    public static void zoomToBounds(AMap aMap, LatLng from, LatLng to, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        AppMethodBeat.i(73904);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1265471723")) {
            change.ipc$dispatch("-1265471723", new Object[]{aMap, from, to, paddingLeft, paddingTop, paddingRight, paddingBottom});
        } else if (aMap != null && from != null && to != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(from);
            builder.include(to);
            // The paddings are passed as left, right, top, bottom, which differs from this
            // method's own parameter order. Keep that order when changing the call.
            CameraUpdate newLatLngBoundsRect = CameraUpdateFactory.newLatLngBoundsRect(builder.build(), paddingLeft, paddingRight, paddingTop, paddingBottom);
            aMap.animateCamera(newLatLngBoundsRect, 200L, null);
        }
        AppMethodBeat.o(73904);
    }

    /**
     * Parses a JSON route and adds it to the map as one polyline, which it returns. It returns
     * null for a null map, empty text or JSON that fails to parse.
     */
    public static Polyline addRoutePolyline(AMap aMap, String points) {
        AppMethodBeat.i(73908);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1586176664")) {
            Polyline result = (Polyline) change.ipc$dispatch("-1586176664", new Object[]{aMap, points});
            AppMethodBeat.o(73908);
            return result;
        } else if (aMap != null && !TextUtils.isEmpty(points)) {
            try {
                List<LatLng> rst = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(points);
                // type is optional and defaults to 1. A value of 1 picks the green texture, and
                // any other value picks the grey one.
                int type = jsonObject.optInt("type", 1);
                // getJSONArray throws JSONException when points2D is missing or is not an array.
                // That lands in the catch below, which returns null.
                JSONArray json = jsonObject.getJSONArray("points2D");
                if (json == null) {
                    AppMethodBeat.o(73908);
                    return null;
                }
                // 坐标按 [经度, 纬度] 成对排列
                int size = json.length() / 2;
                for (int i = 0; i < size; i++) {
                    rst.add(new LatLng(json.getDouble(2 * i + 1), json.getDouble(2 * i)));
                }
                BitmapDescriptor customTexture = BitmapDescriptorFactory.fromResource((type == 1) ? R.drawable.sctx_custtexture_green : R.drawable.sctx_custtexture_grey);
                // The width is 30 dp converted for the current context. If
                // ActivityHolder.getCurrentContext() is null, dpToPx returns 30 and the line is 30
                // px wide.
                Polyline polyline = aMap.addPolyline((new PolylineOptions())
                        .zIndex(2.0f)
                        .width(dpToPx(ActivityHolder.getCurrentContext(), 30))
                        .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                        .setCustomTexture(customTexture)
                        .addAll(rst));
                AppMethodBeat.o(73908);
                return polyline;
            } catch (JSONException e) {
                AppMethodBeat.o(73908);
                return null;
            }
        } else {
            AppMethodBeat.o(73908);
            return null;
        }
    }
}

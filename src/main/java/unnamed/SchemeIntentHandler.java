/*
 * Sends an app-scheme Intent's URI to the AJX JS side as an "_on_app_scheme" module message,
 * holding back one Intent until JS reports that it is ready. A caller can check isJsReady and
 * store an early Intent with setPendingIntent. When onMessageReceive sees
 * "_js_ready_to_route_scheme", it sets jsReady, routes the held Intent once and then clears it.
 */
package unnamed;

import android.content.Intent;

import com.amap.api.navi.AmapRouteActivity;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.message.IAjxMessageReceiver;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SchemeIntentHandler implements IAjxMessageReceiver {
  private static transient IpChange $ipChange;
  /**
   * Only ever switched from false to true, by the ready message; nothing here resets it.
   */
  public boolean jsReady = false;
  /**
   * Holds a single Intent, so a second setPendingIntent before JS is ready replaces the first.
   */
  public Intent pendingIntent;

  public boolean isJsReady() {
    AppMethodBeat.i(94287);
    IpChange $ipChange = SchemeIntentHandler.$ipChange;
    if(AndroidInstantRuntime.support($ipChange, "-411510042")) {
      boolean result = ((Boolean)$ipChange.ipc$dispatch("-411510042", new Object[] {this})).booleanValue();
      AppMethodBeat.o(94287);
      return result;
    }
    boolean bool = this.jsReady;
    AppMethodBeat.o(94287);
    return bool;
  }

  @Override
  public void onMessageReceive(String paramString1, String paramString2) {
    AppMethodBeat.i(94286);
    IpChange $ipChange = SchemeIntentHandler.$ipChange;
    if(AndroidInstantRuntime.support($ipChange, "703237513")) {
      $ipChange.ipc$dispatch("703237513", new Object[] {this, paramString1, paramString2});
      AppMethodBeat.o(94286);
      return;
    }
    if("_js_ready_to_route_scheme".equals(paramString1)) {
      this.jsReady = true;
      // Deliver a scheme that arrived before the JS side was ready
      if(this.pendingIntent != null) {
        routeScheme(this.pendingIntent);
        this.pendingIntent = null;
      }
    }
    AppMethodBeat.o(94286);
  }

  public void routeScheme(Intent intent) {
    AppMethodBeat.i(94288);
    IpChange $ipChange = SchemeIntentHandler.$ipChange;
    if(AndroidInstantRuntime.support($ipChange, "921898808")) {
      $ipChange.ipc$dispatch("921898808", new Object[] {this, intent});
      AppMethodBeat.o(94288);
      return;
    }
    // Replaces every occurrence of the marker substring; the Intent must carry data, or
    // getData().toString() throws.
    String str1 = intent.getData().toString().replace("_for_ajx_scheme", "YYAppSA");
    String str2 = str1;
    // On the navigation route screen, isInNavi=1 is appended and joined with & if the URI already
    // has a query: x?a=b becomes x?a=b&isInNavi=1, and x becomes x?isInNavi=1.
    if(ActivityTracker.getCurrentActivity() instanceof AmapRouteActivity) {
      if(str1.contains("?")) {
        str2 = str1 + "&isInNavi" + "=" + "1";
      } else {
        str2 = str1 + "?isInNavi" + "=" + "1";
      }
    }
    Ajx.getInstance().postModuleMessageToAjx("_on_app_scheme", str2);
    AppMethodBeat.o(94288);
  }

  public void setPendingIntent(Intent intent) {
    AppMethodBeat.i(94289);
    IpChange $ipChange = SchemeIntentHandler.$ipChange;
    if(AndroidInstantRuntime.support($ipChange, "-983216990")) {
      $ipChange.ipc$dispatch("-983216990", new Object[] {this, intent});
      AppMethodBeat.o(94289);
      return;
    }
    this.pendingIntent = intent;
    AppMethodBeat.o(94289);
  }
}

/*
 * Turns a JSON intersection description into a RouteIntersectionInfo and tests whether a device
 * location lies close to the current link's polyline. parseRouteIntersectionInfo builds the
 * current link, with its point list decoded from the points string, and the list of next actions.
 * isLocationNearRoute measures the location against that point list through calcDistanceToRoute
 * and compares the result with NavConfig.intersectionMaxDistance. The methods are static and keep
 * no state.
 */
package com.amap.sctx.driver.routeintersection.util;

import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.driver.routeintersection.CurrentLinkInfo;
import com.amap.sctx.driver.routeintersection.NextSectionAction;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteIntersectionUtil {
    /**
     * Returns null for null input or on any JSONException, which getJSONObject and getJSONArray
     * throw when currLoc or nextActions is missing or has the wrong type, so no partial result is
     * ever returned.
     */
    public static RouteIntersectionInfo parseRouteIntersectionInfo(JSONObject paramJSONObject) {
        AppMethodBeat.i(102037);
        if (paramJSONObject == null) {
            AppMethodBeat.o(102037);
            return null;
        }
        try {
            RouteIntersectionInfo route = new RouteIntersectionInfo();
            JSONObject jSONObject = paramJSONObject.getJSONObject("currLoc");
            JSONArray jSONArray = paramJSONObject.getJSONArray("nextActions");
            // A missing defActionIdx becomes -1. A missing payload, points or title becomes the
            // empty string through optString, while a missing type stays null because of its
            // explicit null default.
            int i = paramJSONObject.optInt("defActionIdx", -1);
            CurrentLinkInfo link = new CurrentLinkInfo();
            link.setPayload(jSONObject.optString("payload"));
            link.setPoints(jSONObject.optString("points"));
            link.setPointList(GeoUtils2.parsePoints(link.getPoints()));
            List<NextSectionAction> securityDoor = new ArrayList<>();
            for (int j = 0; j < jSONArray.length(); j++) {
                // A non-object entry in nextActions throws here and throws away the whole result.
                JSONObject actionV = jSONArray.getJSONObject(j);
                NextSectionAction section = new NextSectionAction();
                section.setType(actionV.optString("type", null));
                section.setPayload(actionV.optString("payload"));
                section.setTitle(actionV.optString("title"));
                securityDoor.add(section);
            }
            route.setCurrLoc(link);
            route.setNextActions(securityDoor);
            route.setDefActionIdx(i);
            AppMethodBeat.o(102037);
            return route;
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(102037);
            return null;
        }
    }

    public static boolean isLocationNearRoute(RouteIntersectionInfo routeIntersectionInfo, AMapLocation aMapLocation) {
        AppMethodBeat.i(102038);
        // Without a current link or without next actions the answer is false, while a null
        // location is not measured and counts as near.
        if (routeIntersectionInfo == null || routeIntersectionInfo.getCurrLoc() == null || routeIntersectionInfo.getNextActions().size() <= 0) {
            AppMethodBeat.o(102038);
            return false;
        } else if (aMapLocation == null) {
            AppMethodBeat.o(102038);
            return true;
        } else {
            // calcDistanceToRoute returns -1 when it finds no nearest point, and -1 also passes
            // this test whenever intersectionMaxDistance is -1 or more.
            if (calcDistanceToRoute(routeIntersectionInfo.getCurrLoc().getPointList(), aMapLocation) <= NavConfig.intersectionMaxDistance) {
                AppMethodBeat.o(102038);
                return true;
            }
            AppMethodBeat.o(102038);
            return false;
        }
    }

    // Returns -1 when no nearest point on the route can be found.
    public static double calcDistanceToRoute(List<LatLng> list, AMapLocation aMapLocation) {
        double d;
        AppMethodBeat.i(102039);
        // aMapLocation must be non-null here, since it is read without a check. The Pair's second
        // element is the closest point on the polyline; its index in first is unused.
        Pair<Integer, LatLng> calShortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(list, new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        // GeoUtils2.calculateDistance takes each point's longitude before its latitude.
        d = calShortestDistancePoint != null ? GeoUtils2.calculateDistance(aMapLocation.getLongitude(), aMapLocation.getLatitude(), calShortestDistancePoint.second.longitude, calShortestDistancePoint.second.latitude) : -1.0d;
        AppMethodBeat.o(102039);
        return d;
    }
}

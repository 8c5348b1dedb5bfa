/*
 * Wraps the AMap route search client and a driving route query. RouteSearchProvider creates one
 * RouteSearch in its constructor and returns that instance on each getRouteSearch call.
 * DriveQueryHolder builds a DriveRouteQuery from start and end points, route type, pass points,
 * avoid polygons and an avoid road. It lets extensions be set on that query, then hands it out for
 * a search call.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class RouteSearchProvider {
  private static transient IpChange $ipChange;
  public RouteSearch routeSearch;

  public RouteSearchProvider(Context context) {
    AppMethodBeat.i(85605);
    // If the RouteSearch constructor throws AMapException, the field stays null, so getRouteSearch
    // returns null and callers need to check for it.
    try {
      this.routeSearch = new RouteSearch(context);
    } catch (AMapException e) {
    }
    AppMethodBeat.o(85605);
  }

  public RouteSearch getRouteSearch() {
    AppMethodBeat.i(85606);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2071420944")) {
      RouteSearch search = (RouteSearch) ipChange.ipc$dispatch("-2071420944", new Object[]{this});
      AppMethodBeat.o(85606);
      return search;
    }
    RouteSearch search = this.routeSearch;
    AppMethodBeat.o(85606);
    return search;
  }

  public static class DriveQueryHolder {
    private static transient IpChange $ipChange;
    public RouteSearch.DriveRouteQuery driveRouteQuery;

    /**
     * Arguments go straight into DriveRouteQuery with no checks, so null or empty lists reach the
     * SDK as given.
     */
    public DriveQueryHolder(RouteSearch.FromAndTo path, int routeType, List<LatLonPoint> passPoints, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
      AppMethodBeat.i(71071);
      this.driveRouteQuery = new RouteSearch.DriveRouteQuery(path, routeType, passPoints, avoidPolygons, avoidRoad);
      AppMethodBeat.o(71071);
    }

    public void setExtensions(String extensions) {
      AppMethodBeat.i(71072);
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "143755987")) {
        ipChange.ipc$dispatch("143755987", new Object[]{this, extensions});
        AppMethodBeat.o(71072);
        return;
      }
      // Sets the extensions on the held query object itself, so a query already returned by
      // getDriveRouteQuery sees the change.
      this.driveRouteQuery.setExtensions(extensions);
      AppMethodBeat.o(71072);
    }

    public RouteSearch.DriveRouteQuery getDriveRouteQuery() {
      AppMethodBeat.i(71075);
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1393240176")) {
        RouteSearch.DriveRouteQuery query = (RouteSearch.DriveRouteQuery) ipChange.ipc$dispatch("-1393240176", new Object[]{this});
        AppMethodBeat.o(71075);
        return query;
      }
      // Always the same instance built in the constructor, never a copy.
      RouteSearch.DriveRouteQuery query = this.driveRouteQuery;
      AppMethodBeat.o(71075);
      return query;
    }
  }
}

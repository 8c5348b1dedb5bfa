/*
 * Holds one reverse-geocoding query, built in the constructor from a point, a search radius and an
 * extensions string. setExtensions changes that same query object in place, so getQuery returns
 * the live instance. Each method body is wrapped in AppMethodBeat.i and AppMethodBeat.o calls with
 * a matching number.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RegeocodeRequest {
  public RegeocodeQuery query;

  public RegeocodeRequest(LatLonPoint latLonPoint, float radius, String extensions) {
    AppMethodBeat.i(77458);
    this.query = new RegeocodeQuery(latLonPoint, radius, extensions);
    AppMethodBeat.o(77458);
  }

  public RegeocodeQuery getQuery() {
    AppMethodBeat.i(77461);
    RegeocodeQuery regeocodeQuery = this.query;
    AppMethodBeat.o(77461);
    return regeocodeQuery;
  }

  public void setExtensions(String extensions)
  {
    AppMethodBeat.i(77460);
    this.query.setExtensions(extensions);
    AppMethodBeat.o(77460);
  }
}

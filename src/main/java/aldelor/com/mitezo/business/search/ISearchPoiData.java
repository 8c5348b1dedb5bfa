/*
 * Extends POI with five getter and setter pairs: child type, parent, an integer status, a towards
 * angle held as a string, and fnona.
 */
package aldelor.com.mitezo.business.search;

import com.autonavi.common.model.POI;

public interface ISearchPoiData extends POI {
    String getChildType();

    String getFnona();

    String getParent();

    int getStatus();

    String getTowardsAngle();

    void setChildType(String childType);

    void setFnona(String fnona);

    void setParent(String parent);

    void setStatus(int status);

    void setTowardsAngle(String towardsAngle);
}

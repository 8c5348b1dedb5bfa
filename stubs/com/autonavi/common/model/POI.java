// Stands in for the map app's common POI model (com.autonavi.common.model.POI). The code only
// extends it; none of its members is called, so it declares none.
package com.autonavi.common.model;

import java.io.Serializable;

public interface POI extends Serializable {
}

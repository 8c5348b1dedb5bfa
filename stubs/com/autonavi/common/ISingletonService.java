// Stand-in for the map app framework's service marker (com.autonavi.common.ISingletonService): a
// service type of which the service locator keeps one instance.
package com.autonavi.common;

public interface ISingletonService {
}

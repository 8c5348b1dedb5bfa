// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.statistics.RequestStatistics):
// the status code and times of one sent request.
package com.autonavi.core.network.inter.statistics;

public class RequestStatistics {
    public int statusCode;
    public long start;
    public long requestEndTime;
}

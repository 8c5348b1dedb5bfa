package com.amap.sctx.driver.navi;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 注释: 把导航路径拆成形点串与路况分段
 */
public final class NaviPathParser {
    private NaviPathParser() {
    }

    /**
     * 形点追加到 points；路况按长度依次落到形点区间上，追加到 sections；lengths 不为空时追加每个形点到起点的累计距离（米）
     */
    public static void collectRouteData(AMapNaviPath path, List<LatLng> points, List<RouteSection> sections, List<Integer> lengths) {
        AppMethodBeat.i(102311);
        if (path == null || points == null) {
            AppMethodBeat.o(102311);
            return;
        }
        int base = points.size();
        List<NaviLatLng> coords = path.getCoordList();
        if (coords == null || coords.isEmpty()) {
            AppMethodBeat.o(102311);
            return;
        }
        float[] acc = new float[coords.size()];
        for (int i = 0; i < coords.size(); i++) {
            NaviLatLng c = coords.get(i);
            points.add(new LatLng(c.getLatitude(), c.getLongitude()));
            if (i > 0) {
                NaviLatLng p = coords.get(i - 1);
                acc[i] = acc[i - 1] + (float) com.amap.sctx.utils.GeoUtils2.calculateDistance(
                        p.getLongitude(), p.getLatitude(), c.getLongitude(), c.getLatitude());
            }
            if (lengths != null) {
                lengths.add((int) acc[i]);
            }
        }
        List<AMapTrafficStatus> statuses = path.getTrafficStatuses();
        if (sections != null && statuses != null) {
            int start = 0;
            float walked = 0;
            for (AMapTrafficStatus status : statuses) {
                walked += status.getLength();
                int end = start;
                while (end < acc.length - 1 && acc[end] < walked) {
                    end++;
                }
                if (end > start) {
                    sections.add(new RouteSection(base + start, base + end, status.getStatus()));
                }
                start = end;
            }
        }
        AppMethodBeat.o(102311);
    }
}

package com.amap.sctx.driver.historyaccident.core;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.driver.historyaccident.HistoryAccidentListener;
import com.amap.sctx.driver.historyaccident.HistoryAccidentWrapper;
import com.amap.sctx.driver.historyaccident.net.HistoryAccidentPath;
import com.amap.sctx.driver.historyaccident.net.HistoryAccidentQueryHandler;
import com.amap.sctx.driver.historyaccident.net.HistoryAccidentRequest;
import com.amap.sctx.utils.TaskExecutor2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 送驾中（订单状态 3）按当前导航路线查询历史事故，结果交给监听
 */
public final class HistoryAccidentManager {
    private final Context context;
    private AMapNavi naviEngine;
    private volatile HistoryAccidentListener listener;
    private OrderProperty orderProperty;
    private int orderState;
    private volatile long queriedPathId = -1L;
    private volatile boolean destroyed;

    public HistoryAccidentManager(Context context, AMapNavi naviEngine) {
        this.context = context;
        this.naviEngine = naviEngine;
    }

    public final void setOrderProperty(OrderProperty orderProperty) {
        this.orderProperty = orderProperty;
        this.queriedPathId = -1L;
    }

    public final void setOrderState(int state) {
        this.orderState = state;
    }

    public final void setListener(HistoryAccidentListener listener) {
        this.listener = listener;
    }

    /**
     * 路线变了才重新查询：每条导航路线查询一次
     */
    public final void refresh() {
        AppMethodBeat.i(102351);
        final HistoryAccidentListener l = listener;
        AMapNavi navi = naviEngine;
        if (destroyed || l == null || navi == null || orderState != 3) {
            AppMethodBeat.o(102351);
            return;
        }
        AMapNaviPath path = navi.getNaviPath();
        if (path == null || path.getPathid() == queriedPathId) {
            AppMethodBeat.o(102351);
            return;
        }
        final long pathId = path.getPathid();
        synchronized (this) {
            queriedPathId = pathId;
        }
        HistoryAccidentPath accidentPath = new HistoryAccidentPath();
        accidentPath.setTraceId(String.valueOf(path.getPathid()));
        accidentPath.setLinkIds(path.getLabelId());
        List<HistoryAccidentPath> paths = new ArrayList<>();
        paths.add(accidentPath);
        final HistoryAccidentRequest request = new HistoryAccidentRequest();
        request.setPaths(paths);
        TaskExecutor2.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    HistoryAccidentWrapper wrapper = (HistoryAccidentWrapper)
                            new HistoryAccidentQueryHandler(context, request).execute();
                    if (!destroyed && wrapper != null && wrapper.getErrorCode() == 0
                            && wrapper.getHistoryAccidentDataList() != null) {
                        l.onHistoryAccident(wrapper.getHistoryAccidentDataList());
                    }
                } catch (Throwable t) {
                    // a failed query is tried again with the next route
                    synchronized (HistoryAccidentManager.this) {
                        if (queriedPathId == pathId) {
                            queriedPathId = -1L;
                        }
                    }
                }
            }
        });
        AppMethodBeat.o(102351);
    }

    public final void destroy() {
        destroyed = true;
        listener = null;
        naviEngine = null;
    }
}

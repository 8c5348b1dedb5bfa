package com.amap.sctx.driver.historyaccident;

import java.util.List;

/**
 * 注释: 查到路线上的历史事故时的回调
 */
public interface HistoryAccidentListener {
    void onHistoryAccident(List<HistoryAccidentData> accidents);
}

package com.amap.sctx.driver.historyaccident.core;

public final class HistoryAccidentManager {
}

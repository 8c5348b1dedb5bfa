package com.amap.sctx.driver.net;

public final class DriverNetClient extends com.amap.sctx.request.OrderRequest {
}

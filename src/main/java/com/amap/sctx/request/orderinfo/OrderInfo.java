package com.amap.sctx.request.orderinfo;

public final class OrderInfo {
}

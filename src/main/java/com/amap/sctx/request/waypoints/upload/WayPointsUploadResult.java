package com.amap.sctx.request.waypoints.upload;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 上传途经点的结果
 */
public class WayPointsUploadResult extends ResponseBase<Object> {
}

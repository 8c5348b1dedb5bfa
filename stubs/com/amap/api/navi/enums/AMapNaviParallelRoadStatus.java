package com.amap.api.navi.enums;

/** Stand-in for the navi SDK's AMapNaviParallelRoadStatus (outside code). */
public class AMapNaviParallelRoadStatus {
    private int mAMapNaviParallelRoadStatusFlag;
    private int mElevatedRoadStatusFlag;

    public AMapNaviParallelRoadStatus(int parallelRoadStatus, int elevatedRoadStatus) {
        mAMapNaviParallelRoadStatusFlag = parallelRoadStatus;
        mElevatedRoadStatusFlag = elevatedRoadStatus;
    }

    public int getmParallelRoadStatusFlag() {
        return mAMapNaviParallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }
}

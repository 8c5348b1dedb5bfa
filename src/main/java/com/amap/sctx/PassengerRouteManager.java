package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 乘客端司乘同显的回调接口
 */
public class PassengerRouteManager {

    /**
     * 注释: 司机位置与路线状态回调
     */
    public interface PassengerRouteCallback {
        void onDriverPositionChange(LatLng position);

        /**
         * @param orderState 订单状态
         * @param distance 已行驶距离（米）
         * @param time 已行驶时间（秒）
         * @param remainingDistance 剩余距离（米）
         * @param remainingTime 剩余时间（秒）
         */
        void onRouteStatusChange(int orderState, float distance, long time, float remainingDistance, long remainingTime);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * 注释: 接力单时司机到乘客的总距离（当前订单剩余距离加上接力段距离）
     */
    public interface RouteDistanceCallback {
        void onTotalRouteDistanceChange(long totalDistance);
    }

    /**
     * 注释: 接力单时当前（主）订单终点变化的回调
     */
    public interface RelayOrderInfoCallback {
        void onMainOrderEndPositionUpdate(LatLng position);
    }

    /**
     * 注释: 网络不可用时由业务方提供司机位置
     */
    public interface DriverPositionCallback {
        LatLng getDriverPosition();
    }

    /**
     * 注释: 乘客途经点状态变化的回调
     */
    public interface PassengerWaypointInfoChangeListener {
        void onWaypointInfoChange(List<PassengerWayPointInfo> infos);
    }
}

package com.amap.collisionDetection;

/**
 * 检测到碰撞时的回调
 */
public interface CollisionDetectionListener {
    void onCollisionData(CollisionData collisionData);
}

package com.amap.collisionDetection;

/**
 * 碰撞检测结果：发生时间、碰撞概率与上报的原始数据
 */
public class CollisionData {
    public long timestamp;
    public double probability;
    public String data;
}

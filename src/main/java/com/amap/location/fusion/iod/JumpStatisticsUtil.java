/*
 * Finds position jumps between successive fixes and counts them through UpTunnel. Every fix is
 * stamped with a "jumpTime" attribute. onLocation compares it with an accepted base point and,
 * when present, a pending point that was flagged as a jump. isJump flags a move implying at least
 * 1200 km/h within 1 to 15 seconds. The flagged point is held until the next fix decides, through
 * isSpikeLocation, whether it was a one-off spike or the new position. recordJump counts each jump
 * by source-type pair and distance and feeds a counter that notices ten jumps within a minute.
 * onLocation is synchronized, so the shared base and pending points change only under the instance
 * lock.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.LinkedList;

public class JumpStatisticsUtil {

    private static volatile JumpStatisticsUtil instance = null;

    private static Object lock = new Object();

    /**
     * The accepted base point against which new fixes are tested for jumps.
     */
    private AmapLocation lastLocation;

    /**
     * A fix flagged as a jump from lastLocation, waiting for the next fix to show whether it was a
     * spike.
     */
    private AmapLocation pendingLocation;

    private JumpFrequencyCounter frequencyCounter;

    public static JumpStatisticsUtil getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JumpStatisticsUtil();
                }
            }
        }
        return instance;
    }

    private JumpStatisticsUtil() {
        frequencyCounter = new JumpFrequencyCounter();
    }

    /**
     * Keeps the elapsed-realtime stamps of at most the last 10 jumps. Once full, each new jump
     * that falls within 60000 of the oldest kept stamp adds one count, so a sustained burst adds a
     * count on every jump.
     */
    public class JumpFrequencyCounter {
        private LinkedList<Long> jumpTimes = new LinkedList<>();

        public void record() {
            if (jumpTimes.size() == 10) {
                jumpTimes.removeFirst();
            }
            long t = AmapContext.getPlatformStatus().getElapsedRealtime();
            jumpTimes.add(t);

            if (jumpTimes.size() == 10 && t - jumpTimes.get(0) < 60000) {
                ALLog.i("locJumpStatisticsUtil", "jump frequently");
                UpTunnel.addCount(100702);
            }
        }
    }

    /**
     * Codes sources as indoor 6, gps 5, network 1, 3 or 4 by cache type, and 0 otherwise.
     * recordJump ignores pairs with a 0 and reportJumpType counts nothing for 0.
     */
    private int getLocationType(AmapLocation location) {
        if (location == null) {
            return 0;
        }

        String type = location.getProvider();
        if ("indoor".equals(type)) {
            return 6;
        } else if ("gps".equals(type)) {
            return 5;
        } else if ("network".equals(type)) {
            // Assumes every "network" location is an AmapLocationNetwork; any other class would
            // throw here and be caught in onLocation.
            String cacheType = ((AmapLocationNetwork) location).getCacheType();
            if ("new".equals(cacheType)) {
                return 1;
            } else if ("mem".equals(cacheType)) {
                return 3;
            } else if ("file".equals(cacheType) || "wifioff".equals(cacheType)) {
                return 4;
            }
        } else {
            ALLog.w("locJumpStatisticsUtil", "unknow type " + type);
        }

        return 0;
    }

    private boolean isSameLocation(AmapLocation l1, AmapLocation l2) {
        if (l1 == null || l2 == null) {
            return false;
        }

        // Compares truncated 1e-7 degree units, so 31.12345678 and 31.12345671 both become
        // 311234567 and count as equal.
        int lat1 = (int) (l1.getLatitude() * 1e7);
        int lng1 = (int) (l1.getLongitude() * 1e7);

        int lat2 = (int) (l2.getLatitude() * 1e7);
        int lng2 = (int) (l2.getLongitude() * 1e7);

        if (lat1 == lat2 && lng1 == lng2) {
            return true;
        }

        return false;
    }

    public synchronized void onLocation(AmapLocation location) {
        try {

            if (location != null) {
                // jumpTime, not the fix's own fields, is what isJump measures intervals with, and
                // it is refreshed below when duplicates arrive.
                location.putOptAttr("jumpTime", location.getLocationUtcTime());
            }


            if (lastLocation == null) {
                lastLocation = location;
            } else {

                //当前点与基准点坐标相同时，只更新基准点的时间，丢弃当前点
                AmapLocation basePoint = lastLocation;
                if (pendingLocation != null) {
                    basePoint = pendingLocation;
                }
                if (isSameLocation(basePoint, location)) {
                    basePoint.putOptAttr("jumpTime", location.getLocationUtcTime());
                    return;
                }

                //判断待定点是否是尖刺点
                if (pendingLocation != null) {
                    // On a spike, the jump away was already recorded when pending was set. Here
                    // the type of the spiking source is counted, the jump back is recorded, and
                    // the current fix becomes the base, so the spike is skipped.
                    if (isSpikeLocation(lastLocation, pendingLocation, location)) {
                        reportJumpType(getLocationType(pendingLocation));
                        recordJump(pendingLocation, location);

                        lastLocation = location;
                        pendingLocation = null;
                        return;
                    }

                    // No spike, so the pending point is accepted as the new base before the
                    // current fix is tested against it.
                    lastLocation = pendingLocation;
                    pendingLocation = null;
                }


                //判断当前位置是否跳点
                if (isJump(lastLocation, location)) {
                    // The base is not advanced, so the next fix is judged against both the old
                    // base and this suspect.
                    pendingLocation = location;
                    recordJump(lastLocation, location);
                    return;
                }

                lastLocation = location;
            }

        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    private void recordJump(AmapLocation lastLoc, AmapLocation curLoc) {

        int lastType = getLocationType(lastLoc);
        int curType = getLocationType(curLoc);

        if (lastType != 0 && curType != 0) {
            lastType--;
            curType--;

            // Types are shifted to 0 to 5 to index a 6 by 6 grid; a jump from gps (5) to fresh
            // network (1) adds to 100120 + 4*6 + 0 = 100144.
            UpTunnel.addCount(100120 + lastType * 6 + curType);

            double dist = GeoDistance.distanceMeters(lastLoc.getLongitude(), lastLoc.getLatitude(), curLoc.getLongitude(), curLoc.getLatitude());
            // Over 50000 m adds a separate count and requests a log upload; over 5000 m adds a
            // smaller-distance count.
            if (dist > 50000) {
                UpTunnel.addCount(100701);
                UpTunnel.uploadLogCmd();
            } else if (dist > 5000) {
                UpTunnel.addCount(100700);
            }

            frequencyCounter.record();
        }
    }


    /**
     * 判断是否跳点
     */
    private boolean isJump(AmapLocation lastLoc, AmapLocation curLoc) {
        long jumpTime1 = lastLoc.getOptAttrLong("jumpTime", -1);
        long jumpTime2 = curLoc.getOptAttrLong("jumpTime", -1);
        //两点之间时间间隔
        long deltaTime = (jumpTime2 - jumpTime1) / 1000;

        //时间间隔过大不处理跳点
        if (deltaTime > 15 || deltaTime <= 0)
            return false;

        //计算两点距离计算速度
        double dist = GeoDistance.distanceMeters(lastLoc.getLongitude(), lastLoc.getLatitude(), curLoc.getLongitude(), curLoc.getLatitude());

        //速度不低于1200km/h，判定为跳点
        double speed = dist * 3.6d / deltaTime;
        if (speed < 1200)
            return false;

        return true;
    }

    /**
     * 判断middleLoc是否是一个尖刺点
     */
    private boolean isSpikeLocation(AmapLocation lastLoc, AmapLocation middleLoc, AmapLocation curLoc) {
        // Both legs must be at least 1000 m, and the value from AngleUtil.turnAngle at the middle
        // point must be 10 or less.
        double dist1 = GeoDistance.distanceMeters(lastLoc.getLongitude(), lastLoc.getLatitude(), middleLoc.getLongitude(), middleLoc.getLatitude());
        if (dist1 < 1000) {
            return false;
        }

        double dist2 = GeoDistance.distanceMeters(middleLoc.getLongitude(), middleLoc.getLatitude(), curLoc.getLongitude(), curLoc.getLatitude());
        if (dist2 < 1000) {
            return false;
        }

        double angle = AngleUtil.turnAngle(lastLoc, middleLoc, curLoc);
        if (angle > 10) {
            return false;
        }

        return true;
    }


    private void reportJumpType(int type) {
        switch (type) {
            case 5:
                UpTunnel.addCount(100204);
                break;
            case 6:
                UpTunnel.addCount(100205);
                break;
            case 1:
                UpTunnel.addCount(100200);
                break;
            case 3:
                UpTunnel.addCount(100202);
                break;
            case 4:
                UpTunnel.addCount(100203);
                break;
            case 2:
                UpTunnel.addCount(100201);
                break;
        }
    }
}

package com.amap.location.support.fence;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一组围栏中的进出状态。连续 enterCount 个点落在某个围栏内才算进入，连续 exitCount 个点落在
 * 所有围栏外才算离开
 */
public class FenceState {

    private final String name;
    private final int enterCount;
    private final int exitCount;
    private List<RectangleFence> fences = new ArrayList<>();
    private RectangleFence currentFence;
    private boolean in;
    private int inHits;
    private int outHits;

    public FenceState(String name) {
        this(name, 1, 1);
    }

    public FenceState(String name, int enterCount, int exitCount) {
        this.name = name;
        this.enterCount = Math.max(1, enterCount);
        this.exitCount = Math.max(1, exitCount);
    }

    public synchronized void updateFenceList(List<? extends RectangleFence> list) {
        fences = list == null ? new ArrayList<RectangleFence>() : new ArrayList<RectangleFence>(list);
        if (currentFence != null && !fences.contains(currentFence)) {
            currentFence = null;
            in = false;
            inHits = 0;
            outHits = 0;
        }
    }

    public synchronized boolean isIn(double lat, double lon) {
        RectangleFence hit = null;
        for (RectangleFence fence : fences) {
            if (fence.isIn(lat, lon)) {
                hit = fence;
                break;
            }
        }
        if (hit != null) {
            outHits = 0;
            if (!in && ++inHits >= enterCount) {
                in = true;
                inHits = 0;
            }
            if (in) {
                currentFence = hit;
            }
        } else {
            inHits = 0;
            if (in && ++outHits >= exitCount) {
                in = false;
                outHits = 0;
                currentFence = null;
            }
        }
        return in;
    }

    public synchronized RectangleFence getCurrentFence() {
        return currentFence;
    }
}

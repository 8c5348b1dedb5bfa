/*
 * Holds the values of one link as private fields behind read-only getters. Each getter first asks
 * AndroidInstantRuntime.support whether the shared $ipChange handler takes that getter's key. If
 * so, it returns the handler's ipc$dispatch result for this instance, cast and unboxed as needed;
 * otherwise it returns the field. Both paths close the AppMethodBeat.i entry with an
 * AppMethodBeat.o call carrying the same id.
 */
package com.autonavi.ae.route;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RouteLink {
    /**
     * Static, so one handler serves every instance. Each getter copies it into a local once, so
     * the support check and the dispatch act on the same reference even if the field changes
     * between them.
     */
    private static transient IpChange $ipChange;
    private int fineStatus;
    private boolean hasTrafficLights;
    private int length;
    /**
     * getLinkCoor returns this array itself, not a copy, so callers share it with the object and
     * any change they make is seen here.
     */
    private double[] linkCoor;
    private int linkFormWay;
    /**
     * The only long field; its getter unboxes the dispatch result through Long instead of Integer.
     */
    private long linkId;
    private int linkOwnership;
    private int linkRoadClass;
    private int linkType;
    private String roadName;
    private int speed;
    private int status;
    private int time;

    public int getFineStatus() {
        AppMethodBeat.i(103434);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1546159625")) {
            // The handler's result is cast to Integer and unboxed, so a result of another type
            // throws ClassCastException and a null one throws NullPointerException. The int
            // getters below follow the same pattern.
            int intValue = ((Integer) ipChange.ipc$dispatch("-1546159625", new Object[]{this})).intValue();
            AppMethodBeat.o(103434);
            return intValue;
        }
        int fineStatus = this.fineStatus;
        // AppMethodBeat.o runs before each return, on the dispatch path as well, so every entry
        // mark gets its exit.
        AppMethodBeat.o(103434);
        return fineStatus;
    }

    public int getLength() {
        AppMethodBeat.i(103442);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-920116067")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-920116067", new Object[]{this})).intValue();
            AppMethodBeat.o(103442);
            return intValue;
        }
        int length = this.length;
        AppMethodBeat.o(103442);
        return length;
    }

    public double[] getLinkCoor() {
        AppMethodBeat.i(103437);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2005813704")) {
            // No unboxing here: the handler's array, or null, is returned as is, with only a cast
            // to double[].
            double[] coords = (double[]) ipChange.ipc$dispatch("-2005813704", new Object[]{this});
            AppMethodBeat.o(103437);
            return coords;
        }
        double[] linkCoor = this.linkCoor;
        AppMethodBeat.o(103437);
        return linkCoor;
    }

    public int getLinkFormWay() {
        AppMethodBeat.i(103441);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1842093412")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1842093412", new Object[]{this})).intValue();
            AppMethodBeat.o(103441);
            return intValue;
        }
        int linkFormWay = this.linkFormWay;
        AppMethodBeat.o(103441);
        return linkFormWay;
    }

    public long getLinkId() {
        AppMethodBeat.i(103443);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1830844015")) {
            long longValue = ((Long) ipChange.ipc$dispatch("1830844015", new Object[]{this})).longValue();
            AppMethodBeat.o(103443);
            return longValue;
        }
        long linkId = this.linkId;
        AppMethodBeat.o(103443);
        return linkId;
    }

    public int getLinkOwnership() {
        AppMethodBeat.i(103438);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-511565704")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-511565704", new Object[]{this})).intValue();
            AppMethodBeat.o(103438);
            return intValue;
        }
        int linkOwnership = this.linkOwnership;
        AppMethodBeat.o(103438);
        return linkOwnership;
    }

    public int getLinkRoadClass() {
        AppMethodBeat.i(103439);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-982790897")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-982790897", new Object[]{this})).intValue();
            AppMethodBeat.o(103439);
            return intValue;
        }
        int linkRoadClass = this.linkRoadClass;
        AppMethodBeat.o(103439);
        return linkRoadClass;
    }

    public String getLinkRoadName() {
        AppMethodBeat.i(103432);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1504422133")) {
            // A String result needs no unboxing, so a null from the handler passes straight
            // through; the fallback reads the roadName field.
            String name = (String) ipChange.ipc$dispatch("1504422133", new Object[]{this});
            AppMethodBeat.o(103432);
            return name;
        }
        String roadName = this.roadName;
        AppMethodBeat.o(103432);
        return roadName;
    }

    public int getLinkType() {
        AppMethodBeat.i(103431);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "346574767")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("346574767", new Object[]{this})).intValue();
            AppMethodBeat.o(103431);
            return intValue;
        }
        int linkType = this.linkType;
        AppMethodBeat.o(103431);
        return linkType;
    }

    public int getSpeed() {
        AppMethodBeat.i(103435);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2137310342")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2137310342", new Object[]{this})).intValue();
            AppMethodBeat.o(103435);
            return intValue;
        }
        int speed = this.speed;
        AppMethodBeat.o(103435);
        return speed;
    }

    public int getTime() {
        AppMethodBeat.i(103436);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-899192298")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-899192298", new Object[]{this})).intValue();
            AppMethodBeat.o(103436);
            return intValue;
        }
        int time = this.time;
        AppMethodBeat.o(103436);
        return time;
    }

    /**
     * Returns the status field, not fineStatus, which has its own getter.
     */
    public int getTrafficStatus() {
        AppMethodBeat.i(103433);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1020746114")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1020746114", new Object[]{this})).intValue();
            AppMethodBeat.o(103433);
            return intValue;
        }
        int status = this.status;
        AppMethodBeat.o(103433);
        return status;
    }

    public boolean haveTrafficLights() {
        AppMethodBeat.i(103440);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1341890520")) {
            // Boolean results are unboxed like the Integer ones, so the handler must return a
            // non-null Boolean; the fallback reads hasTrafficLights.
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1341890520", new Object[]{this})).booleanValue();
            AppMethodBeat.o(103440);
            return booleanValue;
        }
        boolean hasTrafficLights = this.hasTrafficLights;
        AppMethodBeat.o(103440);
        return hasTrafficLights;
    }
}

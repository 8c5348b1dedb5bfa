// Stand-in for the app-monitor SDK's measure (com.alibaba.mtl.appmonitor.model.Measure): a name,
// a default value and the allowed range.
package com.alibaba.mtl.appmonitor.model;

import java.util.List;

public class Measure {
    public final String name;
    public final Double constantValue;
    public final List<Double> bounds;

    public Measure(String name, Double constantValue, List<Double> bounds) {
        this.name = name;
        this.constantValue = constantValue;
        this.bounds = bounds;
    }
}

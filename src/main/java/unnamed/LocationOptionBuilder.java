/*
 * Wraps one AMapLocationClientOption created at construction. Each setter forwards to that option
 * and returns what the option's setter returns, typed as AMapLocationClientOption, rather than
 * this builder.
 */
package unnamed;

import com.amap.api.location.AMapLocationClientOption;

/**
 * description：定位配置builder
 */
public class LocationOptionBuilder {
    public AMapLocationClientOption option;

    public LocationOptionBuilder() {
        option = new AMapLocationClientOption();
    }

    /**
     * Returns the same instance each time, so setter calls made afterwards still change it.
     */
    public AMapLocationClientOption getOption() {
        return option;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return option.setInterval(interval);
    }

    public AMapLocationClientOption setLocationMode(AMapLocationClientOption.AMapLocationMode mode) {
        return option.setLocationMode(mode);
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return option.setNeedAddress(needAddress);
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return option.setOnceLocation(onceLocation);
    }
}

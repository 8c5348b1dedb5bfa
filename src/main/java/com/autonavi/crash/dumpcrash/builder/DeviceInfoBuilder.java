/*
 * Gathers device facts and appends them as labelled lines to a shared log buffer. Callers get an
 * instance from newBuilder with the buffer and char array, set the Application and the dump-crash
 * source, call init to capture boot time, model, brand, CPU cores and operator name, then call
 * build to append the text. The base writeToFile later writes that text out. init must follow
 * setDumpCrashSource, or the operator name is never read.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;

/**
 * 写设备信息的Builder
 *
 * 
 */
public class DeviceInfoBuilder extends Builder {
    private String bootTime;
    private String productModel;
    private String productBrand;
    private String operatorName;
    /**
     * One static formatter is shared by every instance. The pattern renders year-month-day,
     * hours:minutes:seconds, then milliseconds after the dot.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT;
    private int cpuCore;
    private static transient /* synthetic */ IpChange $ipChange;

    static {
        AppMethodBeat.i(4486);
        SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        AppMethodBeat.o(4486);
    }

    /**
     * This constructor is private, so instances come only from newBuilder. It stores the caller's
     * own buffer references, so text appended here lands in the caller's StringBuilder.
     */
    private DeviceInfoBuilder(StringBuilder logBuff, char[] chBuff) {
        this.logBuff = logBuff;
        this.chBuff = chBuff;
    }

    public static DeviceInfoBuilder newBuilder(@NonNull StringBuilder logBuff, @NonNull char[] chBuff) {
        AppMethodBeat.i(4464);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1948073966")) {
            DeviceInfoBuilder builder = (DeviceInfoBuilder) ipChange.ipc$dispatch("-1948073966", new Object[]{logBuff, chBuff});
            AppMethodBeat.o(4464);
            return builder;
        }
        DeviceInfoBuilder builder = new DeviceInfoBuilder(logBuff, chBuff);
        AppMethodBeat.o(4464);
        return builder;
    }

    public DeviceInfoBuilder init() {
        AppMethodBeat.i(4475);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1330343596")) {
            DeviceInfoBuilder builder = (DeviceInfoBuilder) ipChange.ipc$dispatch("-1330343596", new Object[]{this});
            AppMethodBeat.o(4475);
            return builder;
        }
        // The boot time is boxed to Long because Format.format(Object) accepts a Number, which it
        // reads as milliseconds since the epoch.
        this.bootTime = SIMPLE_DATE_FORMAT.format(Long.valueOf(SystemUtil.getSystemBootTime()));
        this.productModel = SystemUtil.getProductModel();
        this.productBrand = SystemUtil.getProductBrand();
        this.cpuCore = SystemUtil.getCpuCores();
        // operatorName stays null when there is no source or the source throws. build then writes
        // "Operator:null", because StringBuilder appends null as that text.
        if (this.dumpCrashSource != null) {
            try {
                this.operatorName = this.dumpCrashSource.getOperatorName();
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(4475);
        return this;
    }

    /**
     * This setter and setDumpCrashSource return this so the calls can be chained.
     */
    public DeviceInfoBuilder setApp(Application app) {
        AppMethodBeat.i(4469);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2117402654")) {
            DeviceInfoBuilder builder = (DeviceInfoBuilder) ipChange.ipc$dispatch("-2117402654", new Object[]{this, app});
            AppMethodBeat.o(4469);
            return builder;
        }
        this.app = app;
        AppMethodBeat.o(4469);
        return this;
    }

    public DeviceInfoBuilder setDumpCrashSource(IDumpCrashSource dumpCrashSource) {
        AppMethodBeat.i(4472);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1300905987")) {
            DeviceInfoBuilder builder = (DeviceInfoBuilder) ipChange.ipc$dispatch("-1300905987", new Object[]{this, dumpCrashSource});
            AppMethodBeat.o(4472);
            return builder;
        }
        this.dumpCrashSource = dumpCrashSource;
        AppMethodBeat.o(4472);
        return this;
    }

    @Override
    public Builder build(boolean needClear) {
        AppMethodBeat.i(4481);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1079838904")) {
            Builder builder = (Builder) ipChange.ipc$dispatch("-1079838904", new Object[]{this, Boolean.valueOf(needClear)});
            AppMethodBeat.o(4481);
            return builder;
        }
        // With needClear true, the shared buffer is emptied so this section starts it. With false,
        // the lines follow any text already there.
        if (needClear) {
            this.logBuff.delete(0, this.logBuff.length());
        }
        this.logBuff.append("product_model: ").append(this.productModel).append("\n");
        this.logBuff.append("product_brand: ").append(this.productBrand).append("\n");
        this.logBuff.append("BootTime: ").append(this.bootTime).append("\n");
        this.logBuff.append("Operator:").append(this.operatorName).append("\n");
        try {
            // An exception from the source, including a null source, is logged rather than
            // rethrown, and the remaining lines are still appended.
            this.logBuff.append("NetworkType:").append(this.dumpCrashSource.getNetWorkType()).append("\n");
        } catch (Exception e) {
            LogUtil.e("AmapDumpCrash", e.getMessage());
        }
        this.logBuff.append("VMHeap:").append(SystemUtil.getVMHeap()).append("\n");
        deviceInfo(this.logBuff, this.app);
        // The extra newline leaves a blank line between this section and whatever is appended
        // next.
        this.logBuff.append("\n");
        AppMethodBeat.o(4481);
        return this;
    }

    private void deviceInfo(StringBuilder sb, Application app) {
        AppMethodBeat.i(4485);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47946110")) {
            ipChange.ipc$dispatch("47946110", new Object[]{this, sb, app});
            AppMethodBeat.o(4485);
            return;
        }
        sb.append("\nDeviceInfo:\n");
        try {
            // A negative value means no reading, and the line is omitted. A value of 57 appends
            // "Battery(API 21+):57%".
            int batteryCapacity = SystemUtil.getBatteryPercent(app);
            if (batteryCapacity >= 0) {
                sb.append("Battery(API 21+):").append(batteryCapacity).append("%\n");
            }
            // This line sits in the same try block as the battery read, so if that read throws,
            // the CpuCores line is skipped as well.
            sb.append("CpuCores:").append(this.cpuCore).append("\n");
        } catch (Throwable e) {
        }
        AppMethodBeat.o(4485);
    }
}

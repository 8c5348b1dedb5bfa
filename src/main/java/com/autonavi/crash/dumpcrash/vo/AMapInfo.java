/*
 * Holds build and device details as a mutable record. The constructor fills sixteen fields; tid,
 * adiu, processShortName and adcVersion start null and get values only through their setters. Each
 * getter and setter first checks the shared static $ipChange with AndroidInstantRuntime.support
 * and that method's key string. When the check passes, the call goes to ipc$dispatch and the field
 * is not touched. Every path brackets its work with AppMethodBeat.i and AppMethodBeat.o using the
 * same number, so each early return must still call o. getLogVersion and getVersionName are the
 * only methods that derive a value instead of passing a field through.
 */
package com.autonavi.crash.dumpcrash.vo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;

public class AMapInfo {
    /**
     * Shared by all instances and copied into a local at the top of each accessor, so the support
     * check and the dispatch use one reference even if the field changes between them. Being
     * static, it is outside instance serialization, and transient keeps it out as well.
     */
    private static transient IpChange $ipChange;
    /**
     * Printed after the slash by getLogVersion; neither the constructor nor setVersionCode checks
     * its range, so zero or negative values pass straight through.
     */
    private int versionCode;
    /**
     * May be null; getVersionName turns null into an empty string, and getLogVersion treats null
     * and empty alike.
     */
    private String versionName;
    private int buildNum;
    private String jobName;
    private String tid;
    private String div;
    private String dibv;
    private String buildAbi;
    private String buildType;
    /**
     * Stored as the given Date reference; neither the constructor nor the accessors make a copy.
     */
    private Date initTime;
    private String imei;
    private String adiu;
    private String deviceName;
    private String fingerPrint;
    private String productModel;
    private String productBrand;
    private String systemABI;
    private int apiLevel;

    /**
     * 进程短名称
     */
    private String processShortName;

    /**
     * Not a constructor parameter, so it stays null until setAdcVersion runs, like tid, adiu and
     * processShortName.
     */
    private String adcVersion;
    /**
     * Assigns each argument to the field of the same name, with no null or range checks. Unlike
     * the accessors, it never consults $ipChange or AppMethodBeat. Many neighbouring parameters
     * are Strings, so swapped arguments such as div and dibv compile without any error.
     */
    public AMapInfo(int versionCode, String versionName, int buildNum,
            String jobName, String div, String dibv, String buildAbi,
            String buildType, Date initTime, String imei, int apiLevel,
            String deviceName, String fingerPrint, String productModel,
            String productBrand, String systemABI) {
        super();
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.buildNum = buildNum;
        this.jobName = jobName;
        this.div = div;
        this.dibv = dibv;
        this.buildAbi = buildAbi;
        this.buildType = buildType;
        this.initTime = initTime;
        this.imei = imei;
        this.apiLevel = apiLevel;
        this.deviceName = deviceName;
        this.fingerPrint = fingerPrint;
        this.productModel = productModel;
        this.productBrand = productBrand;
        this.systemABI = systemABI;
    }
    public String getAdcVersion() {
        // Entry marker for this accessor; the matching AppMethodBeat.o(8263) has to run on both
        // return paths below, which is why the dispatch branch calls it before returning.
        AppMethodBeat.i(8263);
        IpChange ipChange = $ipChange;
        // When support returns true, the key string picks this method in $ipChange and the
        // dispatch result replaces the whole body, so the field below is never read.
        if (AndroidInstantRuntime.support(ipChange, "-1181731944")) {
            // The receiver goes in slot zero of the argument array; the result is cast to String,
            // so an object of another type would throw ClassCastException here.
            String result = (String) ipChange.ipc$dispatch("-1181731944", new Object[]{this});
            AppMethodBeat.o(8263);
            return result;
        }
        String value = this.adcVersion;
        AppMethodBeat.o(8263);
        return value;
    }
    /**
     * Returns null until setAdiu has been called, because the constructor never assigns adiu.
     */
    public String getAdiu() {
        AppMethodBeat.i(8228);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1233146447")) {
            String result = (String) ipChange.ipc$dispatch("1233146447", new Object[]{this});
            AppMethodBeat.o(8228);
            return result;
        }
        String value = this.adiu;
        AppMethodBeat.o(8228);
        return value;
    }

    /**
     * Int getters differ from the String ones only on the dispatch path, where the Object result
     * is cast to Integer and unboxed.
     */
    public int getApiLevel() {
        AppMethodBeat.i(8256);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070967799")) {
            // intValue() on a null dispatch result throws NullPointerException, so for this key
            // the dispatch must return a boxed Integer.
            int result = ((Integer) ipChange.ipc$dispatch("-2070967799", new Object[]{this})).intValue();
            AppMethodBeat.o(8256);
            return result;
        }
        int value = this.apiLevel;
        AppMethodBeat.o(8256);
        return value;
    }
    public String getBuildAbi() {
        AppMethodBeat.i(8213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1597588774")) {
            String result = (String) ipChange.ipc$dispatch("-1597588774", new Object[]{this});
            AppMethodBeat.o(8213);
            return result;
        }
        String value = this.buildAbi;
        AppMethodBeat.o(8213);
        return value;
    }
    public int getBuildNum() {
        AppMethodBeat.i(8168);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1656940187")) {
            // Unboxed the same way as in getApiLevel; a non-Integer result fails the cast before
            // intValue runs.
            int intValue = ((Integer) ipChange.ipc$dispatch("1656940187", new Object[]{this})).intValue();
            AppMethodBeat.o(8168);
            return intValue;
        }
        int value = this.buildNum;
        AppMethodBeat.o(8168);
        return value;
    }
    public String getBuildType() {
        AppMethodBeat.i(8217);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-362815426")) {
            String result = (String) ipChange.ipc$dispatch("-362815426", new Object[]{this});
            AppMethodBeat.o(8217);
            return result;
        }
        String value = this.buildType;
        AppMethodBeat.o(8217);
        return value;
    }
    public String getDeviceName() {
        AppMethodBeat.i(8234);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "253021953")) {
            String result = (String) ipChange.ipc$dispatch("253021953", new Object[]{this});
            AppMethodBeat.o(8234);
            return result;
        }
        String value = this.deviceName;
        AppMethodBeat.o(8234);
        return value;
    }
    public String getDibv() {
        AppMethodBeat.i(8208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "258857049")) {
            String result = (String) ipChange.ipc$dispatch("258857049", new Object[]{this});
            AppMethodBeat.o(8208);
            return result;
        }
        String value = this.dibv;
        AppMethodBeat.o(8208);
        return value;
    }
    public String getDiv() {
        AppMethodBeat.i(8200);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1200578617")) {
            String result = (String) ipChange.ipc$dispatch("-1200578617", new Object[]{this});
            AppMethodBeat.o(8200);
            return result;
        }
        String value = this.div;
        AppMethodBeat.o(8200);
        return value;
    }
    public String getFingerPrint() {
        AppMethodBeat.i(8238);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-670637702")) {
            String result = (String) ipChange.ipc$dispatch("-670637702", new Object[]{this});
            AppMethodBeat.o(8238);
            return result;
        }
        String value = this.fingerPrint;
        AppMethodBeat.o(8238);
        return value;
    }
    public String getImei() {
        AppMethodBeat.i(8224);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "336117768")) {
            String result = (String) ipChange.ipc$dispatch("336117768", new Object[]{this});
            AppMethodBeat.o(8224);
            return result;
        }
        String value = this.imei;
        AppMethodBeat.o(8224);
        return value;
    }
    /**
     * Returns the stored reference itself, so a caller that changes it with setTime also changes
     * the value held by this object.
     */
    public Date getInitTime() {
        AppMethodBeat.i(8221);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-659564524")) {
            Date result = (Date) ipChange.ipc$dispatch("-659564524", new Object[]{this});
            AppMethodBeat.o(8221);
            return result;
        }
        Date value = this.initTime;
        AppMethodBeat.o(8221);
        return value;
    }
    public String getJobName() {
        AppMethodBeat.i(8184);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2071494626")) {
            String result = (String) ipChange.ipc$dispatch("-2071494626", new Object[]{this});
            AppMethodBeat.o(8184);
            return result;
        }
        String value = this.jobName;
        AppMethodBeat.o(8184);
        return value;
    }
    /**
     * Builds a "name/code" string. With versionName "10.2" and versionCode 1020 the result is
     * "10.2/1020". With versionName null or "" and versionCode 57 it is "aaa/57".
     */
    public String getLogVersion() {
        String logVersion;
        AppMethodBeat.i(8157);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1252950644")) {
            String result = (String) ipChange.ipc$dispatch("1252950644", new Object[]{this});
            AppMethodBeat.o(8157);
            return result;
        }
        // The null test comes first, so length() is never called on null. An empty name is treated
        // like a missing one, so the result never starts with a bare slash.
        if (this.versionName == null || this.versionName.length() == 0) {
            // The literal "aaa" takes the place of the name; %d needs a numeric argument, which
            // Integer.valueOf supplies.
            logVersion = String.format("%s/%d", "aaa", Integer.valueOf(this.versionCode));
        } else {
            // Here versionCode is autoboxed and printed by %s, which formats the Integer through
            // its toString.
            logVersion = String.format("%s/%s", this.versionName, this.versionCode);
        }
        AppMethodBeat.o(8157);
        return logVersion;
    }
    /**
     * Null until setProcessShortName runs; the constructor has no parameter for it.
     */
    public String getProcessShortName() {
        AppMethodBeat.i(8258);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1756250936")) {
            String result = (String) ipChange.ipc$dispatch("1756250936", new Object[]{this});
            AppMethodBeat.o(8258);
            return result;
        }
        String value = this.processShortName;
        AppMethodBeat.o(8258);
        return value;
    }
    public String getProductBrand() {
        AppMethodBeat.i(8247);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "811089432")) {
            String result = (String) ipChange.ipc$dispatch("811089432", new Object[]{this});
            AppMethodBeat.o(8247);
            return result;
        }
        String value = this.productBrand;
        AppMethodBeat.o(8247);
        return value;
    }
    public String getProductModel() {
        AppMethodBeat.i(8243);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1930414266")) {
            String result = (String) ipChange.ipc$dispatch("1930414266", new Object[]{this});
            AppMethodBeat.o(8243);
            return result;
        }
        String value = this.productModel;
        AppMethodBeat.o(8243);
        return value;
    }
    public String getSystemABI() {
        AppMethodBeat.i(8252);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "279102127")) {
            String result = (String) ipChange.ipc$dispatch("279102127", new Object[]{this});
            AppMethodBeat.o(8252);
            return result;
        }
        String value = this.systemABI;
        AppMethodBeat.o(8252);
        return value;
    }
    /**
     * Null until setTid is called, since tid is not among the constructor arguments.
     */
    public String getTid() {
        AppMethodBeat.i(8192);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2026434757")) {
            String result = (String) ipChange.ipc$dispatch("2026434757", new Object[]{this});
            AppMethodBeat.o(8192);
            return result;
        }
        String value = this.tid;
        AppMethodBeat.o(8192);
        return value;
    }
    public int getVersionCode() {
        AppMethodBeat.i(8116);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-448970216")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-448970216", new Object[]{this})).intValue();
            AppMethodBeat.o(8116);
            return intValue;
        }
        int value = this.versionCode;
        AppMethodBeat.o(8116);
        return value;
    }
    /**
     * Unlike the other getters, the direct path never returns null: a null versionName comes back
     * as "", and an empty one is returned as it is. The dispatch path returns whatever
     * ipc$dispatch gives.
     */
    public String getVersionName() {
        AppMethodBeat.i(8130);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1796010681")) {
            String result = (String) ipChange.ipc$dispatch("1796010681", new Object[]{this});
            AppMethodBeat.o(8130);
            return result;
        } else if (this.versionName == null) {
            AppMethodBeat.o(8130);
            return "";
        } else {
            AppMethodBeat.o(8130);
            return this.versionName;
        }
    }
    /**
     * Setters follow the getters' shape: on the dispatch path the new value travels in slot one
     * after the receiver, and the field is left unchanged.
     */
    public void setAdcVersion(String adcVersion) {
        AppMethodBeat.i(8265);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-88868026")) {
            ipChange.ipc$dispatch("-88868026", new Object[]{this, adcVersion});
            AppMethodBeat.o(8265);
            return;
        }
        // Null is stored as well; none of the setters validates its argument.
        this.adcVersion = adcVersion;
        AppMethodBeat.o(8265);
    }
    public void setAdiu(String adiu) {
        AppMethodBeat.i(8232);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-719922577")) {
            ipChange.ipc$dispatch("-719922577", new Object[]{this, adiu});
            AppMethodBeat.o(8232);
            return;
        }
        this.adiu = adiu;
        AppMethodBeat.o(8232);
    }
    /**
     * The int is boxed with Integer.valueOf because the dispatch argument array holds Objects.
     */
    public void setApiLevel(int apiLevel) {
        AppMethodBeat.i(8257);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1135290041")) {
            ipChange.ipc$dispatch("1135290041", new Object[]{this, Integer.valueOf(apiLevel)});
            AppMethodBeat.o(8257);
            return;
        }
        this.apiLevel = apiLevel;
        AppMethodBeat.o(8257);
    }
    public void setBuildAbi(String buildAbi) {
        AppMethodBeat.i(8215);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2132027716")) {
            ipChange.ipc$dispatch("2132027716", new Object[]{this, buildAbi});
            AppMethodBeat.o(8215);
            return;
        }
        this.buildAbi = buildAbi;
        AppMethodBeat.o(8215);
    }
    /**
     * Boxed like setApiLevel; the new build number takes effect for the next getBuildNum call.
     */
    public void setBuildNum(int buildNum) {
        AppMethodBeat.i(8180);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "736320615")) {
            ipChange.ipc$dispatch("736320615", new Object[]{this, Integer.valueOf(buildNum)});
            AppMethodBeat.o(8180);
            return;
        }
        this.buildNum = buildNum;
        AppMethodBeat.o(8180);
    }
    public void setBuildType(String buildType) {
        AppMethodBeat.i(8219);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-327581192")) {
            ipChange.ipc$dispatch("-327581192", new Object[]{this, buildType});
            AppMethodBeat.o(8219);
            return;
        }
        this.buildType = buildType;
        AppMethodBeat.o(8219);
    }
    public void setDeviceName(String deviceName) {
        AppMethodBeat.i(8236);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438829821")) {
            ipChange.ipc$dispatch("1438829821", new Object[]{this, deviceName});
            AppMethodBeat.o(8236);
            return;
        }
        this.deviceName = deviceName;
        AppMethodBeat.o(8236);
    }
    public void setDibv(String dibv) {
        AppMethodBeat.i(8211);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-858122843")) {
            ipChange.ipc$dispatch("-858122843", new Object[]{this, dibv});
            AppMethodBeat.o(8211);
            return;
        }
        this.dibv = dibv;
        AppMethodBeat.o(8211);
    }
    public void setDiv(String div) {
        AppMethodBeat.i(8205);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1439650673")) {
            ipChange.ipc$dispatch("-1439650673", new Object[]{this, div});
            AppMethodBeat.o(8205);
            return;
        }
        this.div = div;
        AppMethodBeat.o(8205);
    }
    public void setFingerPrint(String fingerPrint) {
        AppMethodBeat.i(8241);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1614883524")) {
            ipChange.ipc$dispatch("-1614883524", new Object[]{this, fingerPrint});
            AppMethodBeat.o(8241);
            return;
        }
        this.fingerPrint = fingerPrint;
        AppMethodBeat.o(8241);
    }
    public void setImei(String imei) {
        AppMethodBeat.i(8227);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1536959446")) {
            ipChange.ipc$dispatch("1536959446", new Object[]{this, imei});
            AppMethodBeat.o(8227);
            return;
        }
        this.imei = imei;
        AppMethodBeat.o(8227);
    }
    /**
     * Keeps the caller's Date reference, so later changes to that Date show up through
     * getInitTime.
     */
    public void setInitTime(Date initTime) {
        AppMethodBeat.i(8223);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2036545560")) {
            ipChange.ipc$dispatch("2036545560", new Object[]{this, initTime});
            AppMethodBeat.o(8223);
            return;
        }
        this.initTime = initTime;
        AppMethodBeat.o(8223);
    }
    public void setJobName(String jobName) {
        AppMethodBeat.i(8189);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408077544")) {
            ipChange.ipc$dispatch("-1408077544", new Object[]{this, jobName});
            AppMethodBeat.o(8189);
            return;
        }
        this.jobName = jobName;
        AppMethodBeat.o(8189);
    }
    /**
     * Only this setter and the dispatch path of getProcessShortName give processShortName a value
     * other than null.
     */
    public void setProcessShortName(String processShortName) {
        AppMethodBeat.i(8261);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1732376742")) {
            ipChange.ipc$dispatch("1732376742", new Object[]{this, processShortName});
            AppMethodBeat.o(8261);
            return;
        }
        this.processShortName = processShortName;
        AppMethodBeat.o(8261);
    }
    public void setProductBrand(String productBrand) {
        AppMethodBeat.i(8249);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-228150330")) {
            ipChange.ipc$dispatch("-228150330", new Object[]{this, productBrand});
            AppMethodBeat.o(8249);
            return;
        }
        this.productBrand = productBrand;
        AppMethodBeat.o(8249);
    }
    public void setProductModel(String productModel) {
        AppMethodBeat.i(8245);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "111181156")) {
            ipChange.ipc$dispatch("111181156", new Object[]{this, productModel});
            AppMethodBeat.o(8245);
            return;
        }
        this.productModel = productModel;
        AppMethodBeat.o(8245);
    }
    public void setSystemABI(String systemABI) {
        AppMethodBeat.i(8254);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1902973529")) {
            ipChange.ipc$dispatch("-1902973529", new Object[]{this, systemABI});
            AppMethodBeat.o(8254);
            return;
        }
        this.systemABI = systemABI;
        AppMethodBeat.o(8254);
    }
    /**
     * The only direct way to give tid a value, since the constructor leaves it null.
     */
    public void setTid(String tid) {
        AppMethodBeat.i(8196);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-186483887")) {
            ipChange.ipc$dispatch("-186483887", new Object[]{this, tid});
            AppMethodBeat.o(8196);
            return;
        }
        this.tid = tid;
        AppMethodBeat.o(8196);
    }
    /**
     * Changes the number that getLogVersion prints after the slash on its next call; nothing is
     * cached between calls.
     */
    public void setVersionCode(int versionCode) {
        AppMethodBeat.i(8124);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-113111310")) {
            ipChange.ipc$dispatch("-113111310", new Object[]{this, Integer.valueOf(versionCode)});
            AppMethodBeat.o(8124);
            return;
        }
        this.versionCode = versionCode;
        AppMethodBeat.o(8124);
    }
    /**
     * Passing null or "" makes getLogVersion fall back to the "aaa" prefix. For null,
     * getVersionName returns "" instead.
     */
    public void setVersionName(String versionName) {
        AppMethodBeat.i(8137);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1836772317")) {
            ipChange.ipc$dispatch("1836772317", new Object[]{this, versionName});
            AppMethodBeat.o(8137);
            return;
        }
        this.versionName = versionName;
        AppMethodBeat.o(8137);
    }
}

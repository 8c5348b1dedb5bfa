/*
 * Sends monitoring data to the AppMonitor library: alarms (success and failure), counters, and
 * registered statistics, each tied to a module and a monitor point. Every method first builds a
 * summary string and logs it through LogFlusher, and all but statRegister also log it through
 * AlcLogger. The statistics path takes JSON text. statRegister reads JSON arrays of objects that
 * declare dimension and measure names. statCommit reads JSON objects that map those names to
 * values. Parse failures are logged, and the register or commit call still goes ahead with
 * whatever was parsed.
 */
package com.talvovo.behaviortracker.ajxmodule;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.LogFlusher;
import unnamed.AlcLogger;

/**
 * 阿里巴巴性能服务接口
 */
@Keep
@KeepClassMembers
public class APPMonitorTool {
    private static final String TAG = "APPMonitorTool";
    /**
     * Group name that every method passes to LogFlusher and AlcLogger, for info and error lines
     * alike.
     */
    public static final String LOG_GROUP_NAME = "paas.appmonitor";

    /**
     * 上传报警信息
     *
     * @param module       string, 模块名
     * @param monitorPoint string, 监控点
     * @param errorCode    string, 错误码
     * @param errorMsg     string, 错误描述
     * @param arg          string, 附加参数
     */
    public static void alarmCommitFail(String module, String monitorPoint,
                                       String errorCode, String errorMsg, String arg) {
        String info = "alarmCommitFail() module:" + module
                + ",monitorPoint:" + monitorPoint + ",errorCode:"
                + errorCode + ",errorMsg:" + errorMsg + ",arg:" + arg;
        LogFlusher.debug(LOG_GROUP_NAME, TAG, info);
        AlcLogger.log("info", LOG_GROUP_NAME, TAG, info);
        // AppMonitor.Alarm.commitFail takes the extra argument third, before the error code and
        // message, so the order here differs from this method's own parameters.
        AppMonitor.Alarm
                .commitFail(module, monitorPoint, arg, errorCode, errorMsg);
    }

    /**
     * 上传报警信息
     *
     * @param module       string, 模块名
     * @param monitorPoint string, 监控点
     * @param arg          string, 附加参数
     */
    public static void alarmCommitSuccess(String module, String monitorPoint,
                                          String arg) {
        LogFlusher.debug(LOG_GROUP_NAME, TAG, "alarmCommitSuccess() module:" + module
                + ",monitorPoint:" + monitorPoint + ",arg:" + arg);
        AlcLogger.log("info", LOG_GROUP_NAME, TAG, "alarmCommitSuccess() module:" + module
                + ",monitorPoint:" + monitorPoint + ",arg:" + arg);
        AppMonitor.Alarm.commitSuccess(module, monitorPoint, arg);
    }

    /**
     * 上传计数监控信息
     *
     * @param module       string, 模块名
     * @param monitorPoint string, 监控点
     * @param counter      integer, 计数器值
     * @param arg          string, 附加参数
     */
    public static void counterCommit(String module, String monitorPoint,
                                     int counter, String arg) {
        String info = "counterCommit() module:" + module + ",monitorPoint:"
                + monitorPoint + ",value:" + counter + ",arg:" + arg;
        LogFlusher.debug(LOG_GROUP_NAME, TAG, info);
        AlcLogger.log("info", LOG_GROUP_NAME, TAG, info);
        // The library takes the counter value last, after arg, which is the reverse of this
        // method's parameter order.
        AppMonitor.Counter.commit(module, monitorPoint, arg, counter);
    }

    /**
     * 上传统计监控信息
     *
     * @param module          string, 模块名
     * @param monitorPoint    string, 监控点
     * @param measureValueSet 度量值集合
     * @param dimensionSet    维度值集合
     */
    public static void statCommit(String module, String monitorPoint, String measureValueSet, String dimensionSet) {
        String info = "statCommit() module:" + module
                + ",monitorPoint:" + monitorPoint + ",measureValues:"
                + measureValueSet + ",dimensionValues:" + dimensionSet;
        LogFlusher.debug(LOG_GROUP_NAME, TAG, info);
        AlcLogger.log("info", LOG_GROUP_NAME, TAG, info);

        // A null or empty dimensionSet skips parsing, so an empty DimensionValueSet is committed.
        DimensionValueSet dimensionValue = DimensionValueSet.create();
        if (!TextUtils.isEmpty(dimensionSet)) {
            try {
                JSONObject dimensionJson = new JSONObject(dimensionSet);
                Iterator<String> keys = dimensionJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns non-string values into text, so {"page":"home","level":3}
                    // sets page=home and level="3".
                    dimensionValue.setValue(key, dimensionJson.optString(key, ""));
                }
            } catch (JSONException e) {
                String errorMsg = "statCommit() invalid dimensionValues,json:"
                        + dimensionSet + "\n,errorMsg:"
                        + Log.getStackTraceString(e);
                LogFlusher.error(LOG_GROUP_NAME, TAG, errorMsg);
                AlcLogger.log("error", LOG_GROUP_NAME, TAG, errorMsg);
            }
        }

        // Measure values are parsed the same way as dimensions. A null or empty string leaves the
        // MeasureValueSet empty.
        MeasureValueSet measureValue = MeasureValueSet.create();
        if (!TextUtils.isEmpty(measureValueSet)) {
            try {
                JSONObject measureValuesJson = new JSONObject(measureValueSet);
                Iterator<String> keys = measureValuesJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optDouble converts numeric strings and falls back to 0 otherwise, so
                    // {"cost":"12.5","size":"abc"} yields cost=12.5 and size=0.0.
                    measureValue.setValue(key, measureValuesJson.optDouble(key, 0));
                }
            } catch (JSONException e) {
                String errorMsg = "statCommit() invalid measureValues,json:"
                        + measureValueSet + "\n,errorMsg:"
                        + Log.getStackTraceString(e);
                LogFlusher.error(LOG_GROUP_NAME, TAG, errorMsg);
                AlcLogger.log("error", LOG_GROUP_NAME, TAG, errorMsg);
            }
        }
        // Reached on every path, including when both JSON strings failed to parse; in that case
        // both sets are empty.
        AppMonitor.Stat.commit(module, monitorPoint,
                dimensionValue, measureValue);
    }

    /**
     * 注册统计监控信息
     *
     * @param module          string, 模块名
     * @param monitorPoint    string, 监控点
     * @param measureValueSet 度量集合
     * @param dimensionSet    维度集合
     */
    public static void statRegister(String module, String monitorPoint,
                                    String measureValueSet, String dimensionSet) {
        String info = "statRegister() module:" + module + ",monitorPoint:"
                + monitorPoint + ",measures:" + measureValueSet
                + ",dimensions:" + dimensionSet;
        // Unlike the other methods, the info summary here goes only to LogFlusher. Error lines
        // below still go to both loggers.
        LogFlusher.debug(LOG_GROUP_NAME, TAG, info);

        DimensionSet dimensionValue = DimensionSet.create();
        if (!TextUtils.isEmpty(dimensionSet)) {
            try {
                // Expected shape is an array of objects, for example
                // [{"name":"page"},{"name":"net"}], which declares the dimensions page and net.
                JSONArray dimensionJson = new JSONArray(dimensionSet);
                for (int index = 0; index < dimensionJson.length(); index++) {
                    // getJSONObject throws when an element is not an object, ending the loop.
                    // Dimensions added before that element are kept. An object without "name" adds
                    // an empty name.
                    dimensionValue.addDimension(dimensionJson.getJSONObject(index).optString("name", ""));
                }
            } catch (JSONException e) {
                String errorMsg = "statCommit() invalid dimensionValues,json:"
                        + dimensionSet + "\n,errorMsg:"
                        + Log.getStackTraceString(e);
                LogFlusher.error(LOG_GROUP_NAME, TAG, errorMsg);
                AlcLogger.log("error", LOG_GROUP_NAME, TAG, errorMsg);
            }
        }

        MeasureSet measureValue = MeasureSet.create();
        if (!TextUtils.isEmpty(measureValueSet)) {
            try {
                // For example, [{"name":"cost","bounds":[0,1000]}] registers measure cost with
                // default 0 and bounds [0.0, 1000.0]. A bound that is not numeric becomes NaN, and a
                // measure without bounds is registered with none.
                JSONArray measureValuesJson = new JSONArray(measureValueSet);
                for (int index = 0; index < measureValuesJson.length(); index++) {
                    JSONObject measureJson = measureValuesJson.getJSONObject(index);
                    String key = measureJson.optString("name", "");
                    JSONArray measureJsonArr = measureJson.optJSONArray("bounds");
                    List<Double> bounds = new ArrayList<>();
                    // The null check sits in the loop condition, so a measure with no "bounds"
                    // array gets an empty list instead of failing.
                    for (int realIndex = 0; measureJsonArr != null && realIndex < measureJsonArr.length(); realIndex++) {
                        bounds.add(measureJsonArr.optDouble(realIndex));
                    }
                    // Every measure is registered with a default value of 0. Only the name and
                    // bounds come from the JSON.
                    measureValue.addMeasure(new Measure(key, 0D, bounds));
                }
            } catch (JSONException e) {
                String errorMsg = "statCommit() invalid measureValues,json:"
                        + measureValueSet + "\n,errorMsg:"
                        + Log.getStackTraceString(e);
                LogFlusher.error(LOG_GROUP_NAME, TAG, errorMsg);
                AlcLogger.log("error", LOG_GROUP_NAME, TAG, errorMsg);
            }
        }

        // Registers the measures and dimensions parsed above, even when parsing failed and one or
        // both sets are partial or empty.
        AppMonitor.register(module, monitorPoint, measureValue, dimensionValue);
    }
}

/*
 * Records crash-handling progress for one process in a private SharedPreferences file, so the
 * state can be read back later. It keeps three kinds of entry. The first is an int phase, -1 when
 * none, that is advanced through the numbered stages. The second is a string set with one
 * "sha1:state:error" entry per upload event. The third is an upload counter keyed by today's date.
 * hasStateChange reports whether a phase or any upload entry is recorded. clearPhaseState and
 * clearUploadStates reset those two. Every write goes through one editor made in the constructor
 * and ends with apply(), which stores the change asynchronously.
 */
package com.autonavi.crash.dumpcrash.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 阶段状态检查监控
 */
public class CrashPhaseStateMonitor {
    private static transient IpChange $ipChange;

    /**
     * 发生崩溃
     */
    public final static int PHASE_STATE_CRASH_OCCUR = 0;
    /**
     * 核心信息阶段
     */
    public final static int PHASE_STATE_INFO_CORE = 1;
    /**
     * 写入运行时信息后
     */
    public final static int PHASE_STATE_INFO_RUNTIME = 2;
    /**
     * 写入日志信息后
     */
    public final static int PHASE_STATE_INFO_LOGCAT = 3;
    /**
     * 写入附加数据后
     */
    public final static int PHASE_STATE_INFO_KV = 4;
    public final static int PHASE_STATE_INFO_AAE = 5;
    /**
     * 生成组合数据文件后
     */
    public final static int PHASE_STATE_COMBINE = 6;
    /**
     * 加密文件之后
     */
    public final static int PHASE_STATE_ENCRYPT = 7;
    /**
     * 压缩文件之后
     */
    public final static int PHASE_STATE_ZIP = 8;

    /**
     * getPhaseState returns this when no phase is stored. hasStateChange treats any larger value
     * as a recorded phase.
     */
    public final static int PHASE_STATE_NONE = -1;

    /**
     * These strings are meant as the middle field of entries built by addUploadState, which
     * accepts any state string.
     */
    public final static String UPLOAD_STATE_CALL = "UPLOAD_CALL";
    public final static String UPLOAD_STATE_SUCCESS = "UPLOAD_SUCCESS";
    public final static String UPLOAD_STATE_FAIL = "UPLOAD_FAIL";

    /**
     * UPLOAD_NUM_KEY is also the prefix of every dated counter key, and setTodayUploadNum relies
     * on that prefix to find old counters.
     */
    private final String PHASE_STATE_KEY = "CrashPhaseState";
    private final String UPLOAD_STATE_KEY = "CrashUploadState";
    private final String UPLOAD_NUM_KEY = "CrashUploadNum";

    /**
     * Shared by every write method. Keeping one editor means changes queued by one method go out
     * with the next apply() call.
     */
    private final SharedPreferences.Editor mPropEditor;
    private final SharedPreferences mSharedPreferences;

    public CrashPhaseStateMonitor(Context context, String processName) {
        AppMethodBeat.i(7212);
        // The file name joins the prefix and the process name, for example "dumpcrash_main", so
        // each process keeps separate state.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(String.format("%s_%s", "dumpcrash", processName), Context.MODE_PRIVATE);
        mPropEditor = mSharedPreferences.edit();
        AppMethodBeat.o(7212);
    }

    /**
     * 获取目标进程短名字
     *
     * @param context 上下文
     * @return 目标进程短名字
     */
    public static String getTargetProcShortName(Context context) {
        AppMethodBeat.i(7247);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1919776243")) {
            String result = (java.lang.String) ipChange.ipc$dispatch("1919776243", new Object[]{context});
            AppMethodBeat.o(7247);
            return result;
        }
        String currentProcessShortName = SystemUtil.getCurrentProcessShortName(context, "main");
        AppMethodBeat.o(7247);
        return currentProcessShortName;
    }

    /**
     * 添加上传状态
     *
     * @param sha1Key 上传文件唯一标识
     * @param state   上传状态
     * @param error   错误信息
     * @return true 该状态为新增
     */
    public boolean addUploadState(String sha1Key, String state, String error) {
        AppMethodBeat.i(7225);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1692441240")) {
            boolean result = ((java.lang.Boolean) ipChange.ipc$dispatch("1692441240", new Object[]{this, sha1Key, state, error})).booleanValue();
            AppMethodBeat.o(7225);
            return result;
        }
        if (LogUtil.LOG_ENABLE) {
            LogUtil.i("AmapDumpCrash", "CrashPhaseStateMonitor:" + sha1Key + ":" + state);
        }
        // Android's docs forbid changing the set that getStringSet returns, so it is copied, the
        // copy is changed, and the copy is written back.
        Set<String> uploadStates = mSharedPreferences.getStringSet(UPLOAD_STATE_KEY,new HashSet<String>());
        Set<String> newUploadStates = new HashSet<>(uploadStates);
        // Given sha1 "abc", state UPLOAD_FAIL and error null, the entry is "abc:UPLOAD_FAIL:null".
        // A repeated entry leaves the set unchanged and returns false, but the set is still
        // written.
        boolean added = newUploadStates.add(String.format("%s:%s:%s", sha1Key, state, error));
        mPropEditor.putStringSet(UPLOAD_STATE_KEY, newUploadStates);
        mPropEditor.apply();
        AppMethodBeat.o(7225);
        return added;
    }

    /**
     * 清除阶段状态
     */
    public void clearPhaseState() {
        AppMethodBeat.i(7219);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "774043842")) {
            ipChange.ipc$dispatch("774043842", new Object[]{this});
            AppMethodBeat.o(7219);
            return;
        }
        setPhaseState(PHASE_STATE_NONE);
        AppMethodBeat.o(7219);
    }

    /**
     * 清除上传状态
     */
    public void clearUploadStates() {
        AppMethodBeat.i(7228);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-796229291")) {
            ipChange.ipc$dispatch("-796229291", new Object[]{this});
            AppMethodBeat.o(7228);
            return;
        }
        // An empty set is stored rather than the key removed. Either way, getUploadState then
        // returns an empty set.
        mPropEditor.putStringSet(UPLOAD_STATE_KEY, new HashSet<String>());
        mPropEditor.apply();
        AppMethodBeat.o(7228);
    }

    /**
     * 获取阶段状态
     *
     * @return 阶段状态
     */
    public int getPhaseState() {
        AppMethodBeat.i(7221);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1542741428")) {
            int result = ((java.lang.Integer) ipChange.ipc$dispatch("-1542741428", new Object[]{this})).intValue();
            AppMethodBeat.o(7221);
            return result;
        }
        // If no phase has been written yet, this falls back to PHASE_STATE_NONE (-1).
        int propState = mSharedPreferences.getInt(PHASE_STATE_KEY,PHASE_STATE_NONE);
        AppMethodBeat.o(7221);
        return propState;
    }

    /**
     * 获取今日上传次数
     *
     * @return 上传次数
     */
    public int getTodayUploadNum() {
        AppMethodBeat.i(7244);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "793352926")) {
            int result = ((java.lang.Integer) ipChange.ipc$dispatch("793352926", new Object[]{this})).intValue();
            AppMethodBeat.o(7244);
            return result;
        }
        // The key is "CrashUploadNum_" followed by today's date in the shared yyyyMMdd format. A
        // new day finds no key and so reads 0.
        String todayKey = String.format("%s_%s", UPLOAD_NUM_KEY, DumpCrashConstant.SIMPLE_DATE_FORMAT_YYYYMMDD.format(new Date()));
        int num = mSharedPreferences.getInt(todayKey, 0);
        AppMethodBeat.o(7244);
        return num;
    }

    /**
     * 获取上传状态
     *
     * @return 上传状态
     */
    public Set<String> getUploadState() {
        AppMethodBeat.i(7231);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1759524902")) {
            Set<String> result = (java.util.Set) ipChange.ipc$dispatch("-1759524902", new Object[]{this});
            AppMethodBeat.o(7231);
            return result;
        }
        // The returned set belongs to SharedPreferences. Callers must not change it;
        // addUploadState copies it first for that reason.
        Set<String> stringSet = mSharedPreferences.getStringSet(UPLOAD_STATE_KEY,new HashSet<String>());
        AppMethodBeat.o(7231);
        return stringSet;
    }

    /**
     * 判断状态是否有改变
     *
     * @return 改变情况
     */
    public boolean hasStateChange() {
        AppMethodBeat.i(7233);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1984445118")) {
            boolean result = ((java.lang.Boolean) ipChange.ipc$dispatch("-1984445118", new Object[]{this})).booleanValue();
            AppMethodBeat.o(7233);
            return result;
        }
        // Any stored phase from 0 (crash occurred) up to 8 (zipped) counts as a change until
        // clearPhaseState sets it back to -1.
        if (getPhaseState() > PHASE_STATE_NONE) {
            AppMethodBeat.o(7233);
            return true;
        }
        Set<String> uploadState = getUploadState();
        // A non-empty upload history alone also counts as a change, even when the phase is
        // cleared.
        if (uploadState != null && uploadState.size() > 0) {
            AppMethodBeat.o(7233);
            return true;
        }
        AppMethodBeat.o(7233);
        return false;
    }

    /**
     * 设置阶段状态
     *
     * @param state 阶段状态
     */
    public void setPhaseState(int state) {
        AppMethodBeat.i(7217);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1520466986")) {
            ipChange.ipc$dispatch("-1520466986", new Object[]{this, Integer.valueOf(state)});
            AppMethodBeat.o(7217);
            return;
        }
        // Failures are only logged with their message, so a failed write leaves the earlier phase
        // in place without telling the caller.
        try {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.i("AmapDumpCrash", "CrashPhaseStateMonitor:" + state);
            }
            mPropEditor.putInt(PHASE_STATE_KEY, state);
            mPropEditor.apply();
        } catch (Throwable t) {
            LogUtil.e("AmapDumpCrash", t.getMessage());
        }
        AppMethodBeat.o(7217);
    }

    /**
     * 设置今日上传次数
     *
     * @param num 上传次数
     */
    public void setTodayUploadNum(int num) {
        AppMethodBeat.i(7240);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1360377732")) {
            ipChange.ipc$dispatch("1360377732", new Object[]{this, Integer.valueOf(num)});
            AppMethodBeat.o(7240);
            return;
        }
        //保存当前key
        String todayKey = String.format("%s_%s", UPLOAD_NUM_KEY, DumpCrashConstant.SIMPLE_DATE_FORMAT_YYYYMMDD.format(new Date()));
        //移除非今日的计数key
        Map<String,?> map = mSharedPreferences.getAll();
        if (map != null) {
            Set<String> keySet = map.keySet();
            // getAll() returns a separate map, so removals queued on the editor during this loop
            // do not change the map being iterated.
            for (String currentKey : keySet) {
                // Any key that starts with the prefix and is not today's key, compared without
                // regard to case, is queued for removal. This also covers any other key that
                // begins with "CrashUploadNum".
                if ((currentKey != null) && (currentKey.startsWith(UPLOAD_NUM_KEY))) {
                    if (!todayKey.equalsIgnoreCase(currentKey)) {
                        mPropEditor.remove(currentKey);
                    }
                }
            }
        }
        // Today's count is put after the removals, so one apply() writes both the cleanup and the
        // new value.
        mPropEditor.putInt(todayKey, num);
        mPropEditor.apply();
        AppMethodBeat.o(7240);
    }
}

/*
 * Holds a shared text buffer and a char array that subclasses fill with log text, then copies that
 * text into the array and writes it to a file writer. The base build appends nothing and returns
 * the same builder; subclasses override it to add their section to logBuff. writeToFile expects
 * both buffers to be set and chBuff to be at least as long as logBuff.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * 写Log的Builder
 *
 */
public class Builder {
    private static transient /* synthetic */ IpChange $ipChange;
    public Application app;
    /**
     * Log缓存。
     */
    public StringBuilder logBuff;
    /**
     * Log缓存。一个中文字符是一个字符，2个byte
     */
    public char[] chBuff;
    public IDumpCrashSource dumpCrashSource;

    /**
     * The base version adds no text. When the runtime reports support for this method id, the call
     * is handed to ipChange and its result is returned instead.
     */
    public Builder build(boolean needClear) {
        AppMethodBeat.i(4368);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "763953868")) {
            Builder builder = (Builder) ipChange.ipc$dispatch("763953868", new Object[]{this, Boolean.valueOf(needClear)});
            AppMethodBeat.o(4368);
            return builder;
        }
        AppMethodBeat.o(4368);
        return this;
    }

    /**
     * 写文件
     *
     * @param writer
     */
    public void writeToFile(FileWriter writer) {
        AppMethodBeat.i(4376);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-773001042")) {
            ipChange.ipc$dispatch("-773001042", new Object[]{this, writer});
        } else if (writer != null && this.chBuff != null && this.logBuff != null) {
            // Zeroing clears characters left over from a longer earlier log. Only logBuff.length()
            // characters are written in any case.
            Arrays.fill(this.chBuff, '\0');
            // getChars throws IndexOutOfBoundsException if chBuff is shorter than the text, for
            // example 100 characters in logBuff with a 64-element chBuff.
            this.logBuff.getChars(0, this.logBuff.length(), this.chBuff, 0);
            try {
                writer.write(this.chBuff, 0, this.logBuff.length());
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(4376);
    }
}

/*
 * Base for messages decoded from a WireReader. mergeFrom loops over tags, gives each one to the
 * mergeField override and lets the reader skip the ones it does not handle. enterNestedLimit and
 * exitNestedLimit are called as a pair around a length-prefixed nested message. Each method first
 * hands the call to ipc$dispatch when AndroidInstantRuntime.support accepts its key.
 */
package com.autonavi.aps.protocol.aps.impl.v56.encoder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;

public abstract class WireMessage {
    private static transient IpChange $ipChange;

    /**
     * Apart from the dispatch check the body is empty, so nothing is written unless a subclass
     * overrides it.
     */
    public void writeTo(ProtoWriter wireEncoder) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1904957589")) {
            ipChange.ipc$dispatch("1904957589", new Object[]{this, wireEncoder});
        }
    }

    /**
     * The default false sends every tag to skipField in mergeFrom.
     */
    public boolean mergeField(int tag, WireReader decoder) throws IOException {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1678896068") ? ((Boolean) ipChange.ipc$dispatch("-1678896068", new Object[]{this, Integer.valueOf(tag), decoder})).booleanValue() : false;
    }

    public final WireMessage mergeFrom(WireReader decoder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-142675276")) {
            return (WireMessage) ipChange.ipc$dispatch("-142675276", new Object[]{this, decoder});
        }
        boolean end = false;
        while (!end) {
            try {
                int Tag = decoder.readTag();
                // Stops on tag 0 (the current limit is reached) or when skipField returns false
                // for an end-group tag.
                if (Tag == 0 || (!mergeField(Tag, decoder) && !decoder.skipField(Tag))) {
                    end = true;
                }
            } catch (Throwable throwable) {
                // Reader errors, including RuntimeExceptions, are rethrown with the concrete
                // class's simple name as the message.
                throw new RuntimeException(getClass().getSimpleName(), throwable);
            }
        }
        return this;
    }

    public final void writeToQuietly(ProtoWriter wireEncoder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1420428684")) {
            ipChange.ipc$dispatch("-1420428684", new Object[]{this, wireEncoder});
            return;
        }
        try {
            writeTo(wireEncoder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the previous limit, not the length, and the caller must pass it to exitNestedLimit;
     * reaching recursionLimit (100 by default) throws instead.
     */
    public static int enterNestedLimit(WireReader decoder) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1420488279")) {
            return ((Integer) ipChange.ipc$dispatch("-1420488279", new Object[]{decoder})).intValue();
        }
        int length = decoder.readRawVarint32();
        if (decoder.depth < decoder.recursionLimit) {
            length = decoder.pushLimit(length);
            decoder.depth++;
            return length;
        }
        throw new RuntimeException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
    }

    public static void exitNestedLimit(WireReader decoder, int oldLimit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1077674484")) {
            ipChange.ipc$dispatch("-1077674484", new Object[]{decoder, Integer.valueOf(oldLimit)});
            return;
        }
        // Tag 0 here means the nested loop stopped at the narrowed limit, not on an end-group tag.
        decoder.checkLastTagWas(0);
        decoder.depth--;
        decoder.popLimit(oldLimit);
    }
}

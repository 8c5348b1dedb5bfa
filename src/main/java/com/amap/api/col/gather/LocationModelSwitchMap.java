/*
 * Builds, once at class load, the table that every dynamicMethod indexes with operation - 1 to
 * pick its switch case.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Maps each message operation to the case number used by the dynamicMethod switches
 * in {@link LocationModelProto}.
 */
public final class LocationModelSwitchMap {
    public static final int[] INDEX;

    static {
        AppMethodBeat.i(81408);
        // Sized by the number of operations; any slot not set below stays 0, which every switch
        // sends to default and rejects.
        INDEX = new int[ProtoMessage.Operation.values().length];
        INDEX[ProtoMessage.Operation.NEW_MUTABLE_INSTANCE - 1] = 1;
        INDEX[ProtoMessage.Operation.NEW_BUILDER - 1] = 2;
        INDEX[ProtoMessage.Operation.BUILD_MESSAGE_INFO - 1] = 3;
        INDEX[ProtoMessage.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        INDEX[ProtoMessage.Operation.GET_PARSER - 1] = 5;
        INDEX[ProtoMessage.Operation.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        INDEX[ProtoMessage.Operation.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        AppMethodBeat.o(81408);
    }
}

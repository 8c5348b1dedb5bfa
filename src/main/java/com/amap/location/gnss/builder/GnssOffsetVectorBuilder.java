/*
 * Writes an int array of offsets into a BufferBuilder as one vector and returns the builder's int
 * for it.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssOffsetVectorBuilder extends TableBase {
    public static int createOffsetVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75062);
        // Elements are added last index first, and a null array throws on iArr.length.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75062);
        return endVector;
    }
}

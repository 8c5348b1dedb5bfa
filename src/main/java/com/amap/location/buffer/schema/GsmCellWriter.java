package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A GSM-style cell (also used for WCDMA, LTE and NR). The short form carries area, cell, signal
 * and psc; the long form adds mcc, mnc, arfcn, bsic, asu level and timing advance.
 */
public final class GsmCellWriter extends TableBase {

    public static int writeGsmCell(BufferBuilder builder, int lac, int cid, int signal, int psc) {
        AppMethodBeat.i(68013);
        builder.startObject(10);
        builder.addInt(8, psc, 0);
        builder.addInt(4, signal, 0);
        builder.addInt(3, cid, 0);
        builder.addInt(2, lac, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68013);
        return result;
    }

    public static int writeGsmCell(BufferBuilder builder, int mcc, int mnc, int lac, int cid, int signal, int arfcn, int bsic, int asuLevel, int psc, int timingAdvance) {
        AppMethodBeat.i(68014);
        builder.startObject(10);
        builder.addInt(9, timingAdvance, 0);
        builder.addInt(8, psc, 0);
        builder.addInt(7, asuLevel, 0);
        builder.addInt(6, bsic, 0);
        builder.addInt(5, arfcn, 0);
        builder.addInt(4, signal, 0);
        builder.addInt(3, cid, 0);
        builder.addInt(2, lac, 0);
        builder.addInt(1, mnc, 0);
        builder.addInt(0, mcc, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68014);
        return result;
    }
}

package com.amap.location.support.header;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

/**
 * 上传数据的头：槽位 0 到 12 依 createTHeader 的参数顺序，字符串参数为已建好的偏移
 */
public final class THeader extends TableBase {

    public static int createTHeader(BufferBuilder builder, int productId, int product, int productVersion,
                                    byte systemVersion, int adiu, int tid, int diu, int imsi, long mac,
                                    int manufacturer, int model, int license, int mapkey) {
        builder.startObject(13);
        builder.addLong(8, mac, 0L);
        builder.addOffset(12, mapkey, 0);
        builder.addOffset(11, license, 0);
        builder.addOffset(10, model, 0);
        builder.addOffset(9, manufacturer, 0);
        builder.addOffset(7, imsi, 0);
        builder.addOffset(6, diu, 0);
        builder.addOffset(5, tid, 0);
        builder.addOffset(4, adiu, 0);
        builder.addOffset(2, productVersion, 0);
        builder.addOffset(1, product, 0);
        builder.addInt(0, productId, 0);
        builder.addByte(3, systemVersion, 0);
        return builder.endObject();
    }
}

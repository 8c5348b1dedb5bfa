/*
 * Writes a three-slot log record into a BufferBuilder: an int id in slot 0, an int status in slot
 * 1 and a long time in slot 2. createLogRecord opens the object, adds all three fields and returns
 * the offset from endObject.
 */
package com.amap.location.storage.db.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

public final class LogRecordBuilder extends TableBase {

    public static int createLogRecord(
            BufferBuilder builder, int id, int status, long time) {
        // The 3 matches the slot indices 0 to 2 used by addId, addStatus and addTime.
        builder.startObject(3);
        addTime(builder, time);
        addStatus(builder, status);
        addId(builder, id);
        return endRecord(builder);
    }

    public static void addStatus(BufferBuilder builder, int status) {
        builder.addInt(1, status, 0);
    }

    public static void addId(BufferBuilder builder, int id) {
        builder.addInt(0, id, 0);
    }

    public static void addTime(BufferBuilder builder, long time) {
        builder.addLong(2, time, 0L);
    }

    public static int endRecord(BufferBuilder builder) {
        return builder.endObject();
    }
}

package com.amap.api.col.gather;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * 采集数据的二进制表构建器
 *
 * 数据从缓冲区尾部向前写入（小端）。一张表由 startObject(n) 开始、addXxx(slot, v, def) 填字段、
 * endObject() 结束并返回表的偏移；字符串、向量和子表须在外层表开始之前建好。finish(root)
 * 写入根偏移，sizedByteArray() 取出结果字节。字段等于默认值时不写入。
 */
public class BufferBuilder {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteBuffer bb;
    /** 当前写入位置（从缓冲区头部算起），数据位于 [space, capacity) */
    private int space;
    /** 已写入数据的最大对齐要求 */
    private int minalign = 1;
    /** 当前表各字段的偏移，0 表示未写入 */
    private int[] vtable;
    private int vtableInUse;
    private boolean nested;
    private boolean finished;
    /** 当前表开始时的偏移 */
    private int objectStart;
    /** 已写出的 vtable 的偏移，用于复用相同的 vtable */
    private int[] vtables = new int[16];
    private int numVtables;
    private int vectorNumElems;

    public BufferBuilder() {
        this(1024);
    }

    public BufferBuilder(int initialSize) {
        if (initialSize <= 0) {
            initialSize = 1;
        }
        bb = ByteBuffer.allocate(initialSize).order(ByteOrder.LITTLE_ENDIAN);
        space = initialSize;
    }

    /** 在给定的缓冲区上从头构建，原有内容作废 */
    public BufferBuilder(ByteBuffer existing) {
        bb = existing;
        bb.clear();
        bb.order(ByteOrder.LITTLE_ENDIAN);
        space = bb.capacity();
    }

    /** 已写入数据的字节数，即当前偏移 */
    public int offset() {
        return bb.capacity() - space;
    }

    private static ByteBuffer growByteBuffer(ByteBuffer old) {
        int oldSize = old.capacity();
        if ((oldSize & 0xC0000000) != 0) {
            throw new AssertionError("buffer cannot grow beyond 2 gigabytes.");
        }
        int newSize = oldSize == 0 ? 1 : oldSize << 1;
        ByteBuffer nbb = ByteBuffer.allocate(newSize).order(ByteOrder.LITTLE_ENDIAN);
        nbb.position(newSize - oldSize);
        old.position(0);
        old.limit(oldSize);
        nbb.put(old);
        nbb.clear();
        return nbb;
    }

    private void pad(int n) {
        for (int i = 0; i < n; i++) {
            bb.put(--space, (byte) 0);
        }
    }

    /** 准备写入 additional 字节后再写 size 字节的对齐，不足则扩容 */
    private void prep(int size, int additional) {
        if (size > minalign) {
            minalign = size;
        }
        int alignSize = ((~(bb.capacity() - space + additional)) + 1) & (size - 1);
        while (space < alignSize + size + additional) {
            int oldCapacity = bb.capacity();
            bb = growByteBuffer(bb);
            space += bb.capacity() - oldCapacity;
        }
        pad(alignSize);
    }

    private void putByte(byte x) {
        bb.put(space -= 1, x);
    }

    private void putShort(short x) {
        bb.putShort(space -= 2, x);
    }

    private void putInt(int x) {
        bb.putInt(space -= 4, x);
    }

    private void putLong(long x) {
        bb.putLong(space -= 8, x);
    }

    private void putFloat(float x) {
        bb.putFloat(space -= 4, x);
    }

    private void putDouble(double x) {
        bb.putDouble(space -= 8, x);
    }

    public void addBoolean(boolean x) {
        prep(1, 0);
        putByte((byte) (x ? 1 : 0));
    }

    public void addByte(byte x) {
        prep(1, 0);
        putByte(x);
    }

    public void addShort(short x) {
        prep(2, 0);
        putShort(x);
    }

    public void addInt(int x) {
        prep(4, 0);
        putInt(x);
    }

    public void addLong(long x) {
        prep(8, 0);
        putLong(x);
    }

    public void addFloat(float x) {
        prep(4, 0);
        putFloat(x);
    }

    public void addDouble(double x) {
        prep(8, 0);
        putDouble(x);
    }

    /** 写入一个指向已写数据的偏移（相对写入位置） */
    public void addOffset(int off) {
        prep(4, 0);
        if (off > offset()) {
            throw new IllegalArgumentException("offset must point to data already written");
        }
        off = offset() - off + 4;
        putInt(off);
    }

    /**
     * 开始一个向量：elemSize 为每个元素的字节数，元素须从后往前加入。
     */
    public void startVector(int elemSize, int numElems, int alignment) {
        notNested();
        vectorNumElems = numElems;
        prep(4, elemSize * numElems);
        prep(alignment, elemSize * numElems);
        nested = true;
    }

    public int endVector() {
        if (!nested) {
            throw new IllegalStateException("endVector called without startVector");
        }
        nested = false;
        putInt(vectorNumElems);
        return offset();
    }

    public int createString(CharSequence s) {
        byte[] utf8 = s.toString().getBytes(UTF8);
        addByte((byte) 0);
        startVector(1, utf8.length, 1);
        space -= utf8.length;
        int pos = space;
        for (byte b : utf8) {
            bb.put(pos++, b);
        }
        return endVector();
    }

    private void notNested() {
        if (nested) {
            throw new IllegalStateException("object serialization must not be nested");
        }
    }

    public void startObject(int numFields) {
        notNested();
        if (vtable == null || vtable.length < numFields) {
            vtable = new int[numFields];
        }
        vtableInUse = numFields;
        Arrays.fill(vtable, 0, vtableInUse, 0);
        nested = true;
        objectStart = offset();
    }

    private void slot(int voffset) {
        if (voffset < 0 || voffset >= vtableInUse) {
            throw new IllegalArgumentException("slot " + voffset + " out of range " + vtableInUse);
        }
        vtable[voffset] = offset();
    }

    public void addBoolean(int o, boolean x, boolean d) {
        if (x != d) {
            addBoolean(x);
            slot(o);
        }
    }

    public void addByte(int o, byte x, int d) {
        if (x != d) {
            addByte(x);
            slot(o);
        }
    }

    public void addShort(int o, short x, int d) {
        if (x != d) {
            addShort(x);
            slot(o);
        }
    }

    public void addInt(int o, int x, int d) {
        if (x != d) {
            addInt(x);
            slot(o);
        }
    }

    public void addLong(int o, long x, long d) {
        if (x != d) {
            addLong(x);
            slot(o);
        }
    }

    public void addFloat(int o, float x, double d) {
        if (x != d) {
            addFloat(x);
            slot(o);
        }
    }

    public void addDouble(int o, double x, double d) {
        if (x != d) {
            addDouble(x);
            slot(o);
        }
    }

    public void addOffset(int o, int x, int d) {
        if (x != d) {
            addOffset(x);
            slot(o);
        }
    }

    /**
     * 结束当前表：写入表头（指向 vtable 的偏移）和 vtable，相同的 vtable 只写一次。
     */
    public int endObject() {
        if (vtable == null || !nested) {
            throw new IllegalStateException("endObject called without startObject");
        }
        addInt(0);
        int vtableloc = offset();
        int i = vtableInUse - 1;
        while (i >= 0 && vtable[i] == 0) {
            i--;
        }
        int trimmedSize = i + 1;
        for (; i >= 0; i--) {
            short off = (short) (vtable[i] != 0 ? vtableloc - vtable[i] : 0);
            addShort(off);
        }
        final int standardFields = 2;
        addShort((short) (vtableloc - objectStart));
        addShort((short) ((trimmedSize + standardFields) * 2));

        int existingVtable = 0;
        outer:
        for (i = 0; i < numVtables; i++) {
            int vt1 = bb.capacity() - vtables[i];
            int vt2 = space;
            short len = bb.getShort(vt1);
            if (len == bb.getShort(vt2)) {
                for (int j = 2; j < len; j += 2) {
                    if (bb.getShort(vt1 + j) != bb.getShort(vt2 + j)) {
                        continue outer;
                    }
                }
                existingVtable = vtables[i];
                break;
            }
        }

        if (existingVtable != 0) {
            space = bb.capacity() - vtableloc;
            bb.putInt(space, existingVtable - vtableloc);
        } else {
            if (numVtables == vtables.length) {
                vtables = Arrays.copyOf(vtables, numVtables * 2);
            }
            vtables[numVtables++] = offset();
            bb.putInt(bb.capacity() - vtableloc, offset() - vtableloc);
        }
        nested = false;
        return vtableloc;
    }

    /** 写入根表偏移，结束构建 */
    public void finish(int rootTable) {
        prep(minalign, 4);
        addOffset(rootTable);
        bb.position(space);
        finished = true;
    }

    /** 构建结果的字节副本，须在 finish 之后调用 */
    public byte[] sizedByteArray() {
        if (!finished) {
            throw new IllegalStateException("call finish() first");
        }
        byte[] array = new byte[bb.capacity() - space];
        bb.position(space);
        bb.get(array);
        bb.position(space);
        return array;
    }
}

package com.amap.api.col.gather;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息运行时的内部类型
 */
public final class ProtoInternal {

    private ProtoInternal() {
    }

    /**
     * repeated 字段的列表
     */
    public interface ProtoList<E> extends List<E> {
    }

    static final class ArrayProtoList<E> extends ArrayList<E> implements ProtoList<E> {
    }
}

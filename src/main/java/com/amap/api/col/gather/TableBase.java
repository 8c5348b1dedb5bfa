package com.amap.api.col.gather;

/**
 * 各记录表构建器的基类
 *
 * 子类只提供静态方法，通过 BufferBuilder 按字段槽位写表。
 */
public abstract class TableBase {
}

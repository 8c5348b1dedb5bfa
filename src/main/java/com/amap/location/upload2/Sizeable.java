package com.amap.location.upload2;

/**
 * An item that BatchBuffer can hold: it reports its size through BatchBuffer.Sizeable.
 */
public interface Sizeable extends BatchBuffer.Sizeable {
}

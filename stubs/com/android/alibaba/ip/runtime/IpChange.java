/*
 * Stand-in for the hot-patch runtime's IpChange (outside code, not fetched): the interface that a
 * patch implements. No patch is ever installed here, so nothing implements it at run time.
 */
package com.android.alibaba.ip.runtime;

public interface IpChange {
    Object ipc$dispatch(String methodId, Object... args);
}

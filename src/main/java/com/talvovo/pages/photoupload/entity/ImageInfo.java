/*
 * Kept type with no instance fields, only the static $ipChange hook.
 */
package com.talvovo.pages.photoupload.entity;

import com.android.alibaba.ip.runtime.IpChange;

import proguard.annotation.Keep;

@Keep
public class ImageInfo {
    private static transient IpChange $ipChange;
}

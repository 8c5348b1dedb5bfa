/*
 * Source-retained int annotation naming module codes: album 0, camera 1, recorder 2.
 */
package com.talvovo.videorecorder.utils.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能:定义模块类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModuleTypes {
    int ALBUM = 0;
    int CAMERA = 1;
    int RECORDER=2;
}

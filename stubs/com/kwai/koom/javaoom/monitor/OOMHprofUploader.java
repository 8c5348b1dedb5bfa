package com.kwai.koom.javaoom.monitor;

import java.io.File;

import unnamed.HprofType;

/**
 * Stand-in for KOOM's heap dump uploader callback; a is its upload(file, type).
 */
public interface OOMHprofUploader {
    void a(File file, HprofType type);
}

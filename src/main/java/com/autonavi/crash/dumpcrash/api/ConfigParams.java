/*
 * Holds four on/off switches for crash dumping: Java dump, native dump, encrypted upload and debug
 * mode. Each is a plain boolean field with a getter and setter, and each is false until set.
 */
package com.autonavi.crash.dumpcrash.api;

public class ConfigParams {
    /**
     * 是否可以执行javaDump
     */
    private boolean enableJavaDump;
    /**
     * 是否可以执行nativeDump
     */
    private boolean enableNativeDump;
    /**
     * 上传时是否加密日志
     */
    private boolean isEncryptUpload;
    /**
     * 是否Debug模式
     */
    private boolean debugMode;

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isEnableJavaDump() {
        return enableJavaDump;
    }

    public boolean isEnableNativeDump() {
        return enableNativeDump;
    }

    /**
     * BasicInfoBuilder.build writes a "DEBUG MODE LOG !!!" marker whenever this returns false or
     * no ConfigParams was given.
     */
    public boolean isEncryptUpload() {
        return isEncryptUpload;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setEnableJavaDump(boolean enableJavaDump) {
        this.enableJavaDump = enableJavaDump;
    }

    public void setEnableNativeDump(boolean enableNativeDump) {
        this.enableNativeDump = enableNativeDump;
    }

    /**
     * The parameter lacks the "is" prefix, so the field needs no this qualifier here;
     * isEncryptUpload() reads the same field.
     */
    public void setEncryptUpload(boolean encryptUpload) {
        isEncryptUpload = encryptUpload;
    }
}

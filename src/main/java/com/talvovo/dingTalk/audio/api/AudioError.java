package com.talvovo.dingTalk.audio.api;

/**
 * 录音、播放出错。code: -1 播放出错，-6 文件不存在，-9 读写出错，-10 不支持，-11 忙
 */
public class AudioError extends Exception {
    private final int code;

    public AudioError(int code, String message) {
        super(message);
        this.code = code;
    }

    public AudioError(int code, Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AudioError{code=" + code + ", message=" + getMessage() + "}";
    }
}

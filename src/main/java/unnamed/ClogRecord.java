/*
 * Holds one log event with three levels of log code, a level and content, gives it a fresh id and
 * hands it to HJALClogTrace.trace from either constructor; toString prints every field except
 * extraInfo.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talvovo.alc.HJALClogTrace;

import java.util.UUID;

/**
 * 秒报日志封装的Clog事件对象
 *
 */
public class ClogRecord {

    /**
     * 32 hex characters: a random UUID with its four hyphens removed, taking 36 characters down to
     * 32.
     */
    public String uuid;
    /**
     * 日志级别
     */
    public String level;
    /**
     * 一级日志码（错误日志码/追踪日志码）
     */
    public String tag;
    /**
     * 二级日志码（错误日志码/追踪日志码）
     */
    public String subTag;
    /**
     * 三级日志码（错误日志码/追踪日志码）
     */
    public String tripleTag;
    /**
     * 日志内容
     */
    public String content;

    public String extraInfo;
    /**
     * 是否支持ajx上传
     */
    public boolean isAjx;

    public ClogRecord(String level, String tag, String subTag, String tripleTag, String content, String extraInfo) {
        this.level = level;
        this.tag = tag;
        this.subTag = subTag;
        this.tripleTag = tripleTag;
        this.content = content;
        this.isAjx = false;
        this.extraInfo = extraInfo;
        this.uuid = UUID.randomUUID().toString().replace("-", "");

        // Called last so trace sees every field already set, including uuid.
        HJALClogTrace.trace(this);
    }

    /**
     * isAjx comes from the caller here, while extraInfo is not set and stays null; the other
     * constructor sets isAjx to false.
     */
    public ClogRecord(String level, String tag, String subTag, String tripleTag, String content, boolean isAjx) {
        this.level = level;
        this.tag = tag;
        this.subTag = subTag;
        this.tripleTag = tripleTag;
        this.content = content;
        this.isAjx = isAjx;
        this.uuid = UUID.randomUUID().toString().replace("-", "");

        HJALClogTrace.trace(this);
    }

    @Override
    @NonNull
    public String toString() {
        return "{" +
                "uuid='" + uuid + '\'' +
                ", level='" + level + '\'' +
                ", tag='" + tag + '\'' +
                ", subTag='" + subTag + '\'' +
                ", tripleTag='" + tripleTag + '\'' +
                ", content='" + content + '\'' +
                ", isAjx=" + isAjx +
                '}';
    }
}

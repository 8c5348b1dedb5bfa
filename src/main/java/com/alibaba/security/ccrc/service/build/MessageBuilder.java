package com.alibaba.security.ccrc.service.build;

/**
 * 拼接日志文字
 */
public class MessageBuilder {

    private final StringBuilder builder;

    private MessageBuilder(String head) {
        builder = new StringBuilder(head == null ? "" : head);
    }

    public static MessageBuilder begin(String head) {
        return new MessageBuilder(head);
    }

    public static MessageBuilder create(String head) {
        return new MessageBuilder(head);
    }

    public MessageBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}

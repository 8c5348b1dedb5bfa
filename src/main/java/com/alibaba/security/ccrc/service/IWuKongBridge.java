package com.alibaba.security.ccrc.service;

/**
 * 宿主提供的网络通道，SDK 的请求都经由它发出
 */
public interface IWuKongBridge {

    void request(Type type, String body, OnWuKongBridgeListener listener);

    interface OnWuKongBridgeListener {
        void onResponse(boolean isSuccess, String body);
    }

    enum Type {
        CONFIG(1),
        LOG(2),
        HEART(3),
        RULE(4),
        RISK(5);

        private final int operation;

        Type(int operation) {
            this.operation = operation;
        }

        public int getOperation() {
            return operation;
        }

        /**
         * Returns null for an unknown operation.
         */
        public static Type get(int operation) {
            for (Type type : values()) {
                if (type.operation == operation) {
                    return type;
                }
            }
            return null;
        }
    }
}

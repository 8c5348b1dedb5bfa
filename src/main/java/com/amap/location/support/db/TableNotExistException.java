package com.amap.location.support.db;

/**
 * 操作的表不存在
 */
public class TableNotExistException extends Exception {

    public TableNotExistException(String message) {
        super(message);
    }
}

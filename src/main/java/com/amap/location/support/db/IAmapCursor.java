package com.amap.location.support.db;

public interface IAmapCursor {

    int getCount();

    boolean moveToFirst();

    boolean moveToNext();

    boolean isAfterLast();

    int getColumnIndex(String columnName);

    String getString(int index);

    int getInt(int index);

    long getLong(int index);

    short getShort(int index);

    float getFloat(int index);

    double getDouble(int index);

    byte[] getBlob(int index);

    void close();
}

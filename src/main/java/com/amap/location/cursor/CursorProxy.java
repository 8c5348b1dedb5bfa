/*
 * Wraps an Android Cursor behind the IAmapCursor interface so that none of its reads throw. Every
 * method first checks whether the wrapped cursor is closed and, if so, returns a fallback: false
 * for movement and position checks, null for strings and blobs, and 0 for numbers and counts. An
 * exception from the cursor is caught and logged as a warning under the tag "CursorProxy", and the
 * same fallback is returned. The return value alone therefore cannot tell a closed cursor or a
 * failure apart from real data.
 */
package com.amap.location.cursor;

import android.database.Cursor;

import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.log.ALLog;

public class CursorProxy implements IAmapCursor{
    /**
     * The constructor stores this without a null check. With null, the isClosed call in each
     * method throws a NullPointerException, which the catch block logs, and the method returns its
     * fallback.
     */
    private Cursor cursor;
    public CursorProxy(Cursor cursor){
        this.cursor=cursor;
    }

    @Override
    public boolean moveToFirst() {
        try{
            // False covers a closed cursor, an empty result and a failure alike, so a loop of
            // moveToFirst then moveToNext simply does no work in all three cases.
            if(cursor.isClosed()){
                return false;
            }
            return cursor.moveToFirst();
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return false;
    }

    @Override
    public boolean moveToNext() {
        try{
            if(cursor.isClosed()){
                return false;
            }
            return cursor.moveToNext();
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return false;
    }

    @Override
    public int getColumnIndex(String colName) {
        try{
            // A closed cursor or an exception gives 0 here, which is also the index of the first
            // column. It is not the -1 that Cursor returns for an unknown name.
            if(cursor.isClosed()){
                return 0;
            }
            return cursor.getColumnIndex(colName);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }

    @Override
    public byte[] getBlob(int index) {
        try{
            // Null here can mean a closed cursor, a failed read, or a stored null.
            if(cursor.isClosed()){
                return null;
            }
            return cursor.getBlob(index);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
       return null;
    }

    @Override
    public String getString(int index) {
        try {
            if(cursor.isClosed()){
                return null;
            }
            return cursor.getString(index);
        } catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return null;
    }

    @Override
    public short getShort(int colIndex) {
        try{
            if(cursor.isClosed()){
                return 0;
            }
            return cursor.getShort(colIndex);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }

    @Override
    public int getInt(int columnIndex) {
        try{
            if(cursor.isClosed()){
                return 0;
            }
           return cursor.getInt(columnIndex);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }

    @Override
    public long getLong(int index) {
        try{
            if(cursor.isClosed()){
                return 0;
            }
           return cursor.getLong(index);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }

    @Override
    public float getFloat(int columnIndex) {
        try{
            if(cursor.isClosed()){
                return 0;
            }
            return cursor.getFloat(columnIndex);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }



    @Override
    public boolean isAfterLast() {
        try{
            if(cursor.isClosed()){
                return false;
            }
            return cursor.isAfterLast();
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return false;
    }

    @Override
    public double getDouble(int index) {
        try{
            if(cursor.isClosed()){
                return 0;
            }
            return cursor.getDouble(index);
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }

    @Override
    public int getCount() {
        try{
            // A closed or failing cursor reports 0 rows, the same as an empty query.
            if(cursor.isClosed()){
                return 0;
            }
            return cursor.getCount();
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
        return 0;
    }

    @Override
    public void close() {
        try{
            // Closing only while open makes repeated close calls harmless. A failure while closing
            // is logged rather than passed to the caller.
            if(!cursor.isClosed()){
                cursor.close();
            }
        }catch (Exception ex){
            ALLog.w("CursorProxy",ex);
        }
    }
}

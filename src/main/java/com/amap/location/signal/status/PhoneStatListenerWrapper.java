/*
 * Delivers phone status changes to one PhoneStatListener on its looper. Message 1 carries a 64-bit
 * action split across arg1 and arg2 plus an optional JSONObject.
 */
package com.amap.location.signal.status;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.DataTypeUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

/**
 * PhoneStatListener的Wrapper类
 */
public class PhoneStatListenerWrapper extends ListenerWrapper<PhoneStatListener> {

    public PhoneStatListenerWrapper(PhoneStatListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        AppMethodBeat.i(78434);
        // Other message codes are ignored; 1 is the code PhoneStatManager.onChange sends.
        if(what == 1){
            // Joins the two ints that DataTypeUtils.parseInt produced on the sending side.
            long action = DataTypeUtils.getLong(arg1, arg2);
            JSONObject jsonObject = null;
            // A non-JSONObject obj would throw ClassCastException here; null stays null.
            if(obj != null){
                jsonObject = (JSONObject)obj;
            }
            //仅当监听者订阅了该action的全部位时才回调
            if((getListener().getAction() & action) == action) {
                getListener().onChange(action, jsonObject);
            }
        }
    
        AppMethodBeat.o(78434);
    }
}

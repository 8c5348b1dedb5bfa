/*
 * Acts both as a dispatcher of phone status changes and as one listener registered with
 * SignalStatusHelper. Client listeners added through addStatusListener go into the inherited
 * Dispatcher, each wrapped by a PhoneStatListenerWrapper on its own looper. onListenChanged ORs
 * their masks and registers this object with SignalStatusHelper on the work looper while any bit
 * is wanted, and removes it when none is. Changes arriving in onChange are split into two ints and
 * broadcast as message 1, which each wrapper filters against its own mask. Permission, network,
 * screen and location queries go straight to SignalStatusHelper.
 */
package com.amap.location.signal.status;

import com.amap.location.signal.manager.SignalStatusHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.DataTypeUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class PhoneStatManager extends Dispatcher<PhoneStatListener> implements IPhoneStatManager, PhoneStatListener {

    /**
     * Mask from the previous onListenChanged, used to tell whether the combined subscription has
     * changed since then.
     */
    private long lastAction = 0;
    //当前保存的监听的action的mask
    private long actionMask = 0;

    /**
     * Used by newListenInstance; each client listener gets its own wrapper bound to the looper it
     * supplied.
     */
    public ListenerWrapper<PhoneStatListener> createListenerWrapper(PhoneStatListener phoneStatListener, AmapLooper looper) {
        AppMethodBeat.i(78397);
        PhoneStatListenerWrapper wrapper = new PhoneStatListenerWrapper(phoneStatListener, looper);
        AppMethodBeat.o(78397);
        return wrapper;
    }

    @Override
    public boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) {
        AppMethodBeat.i(78404);
        boolean flag = addListener(listener, looper);
        AppMethodBeat.o(78404);
        return flag;
    }

    /**
     * Returns the union of the client masks, so SignalStatusHelper sees this object as subscribed
     * to everything they want; it is 0 until onListenChanged first runs.
     */
    @Override
    public long getAction() {
        return actionMask;
    }

    /**
     * This and the following state and permission queries keep nothing here and return
     * SignalStatusHelper's current answer.
     */
    @Override
    public int getProcessImportance() {
        AppMethodBeat.i(78422);
        int importance = SignalStatusHelper.getInstance().getProcessImportance();
        AppMethodBeat.o(78422);
        return importance;
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        AppMethodBeat.i(78411);
        boolean flag = SignalStatusHelper.getInstance().hasCoarseLocationPermission();
        AppMethodBeat.o(78411);
        return flag;
    }

    @Override
    public boolean hasFineLocationPermission() {
        AppMethodBeat.i(78413);
        boolean flag = SignalStatusHelper.getInstance().hasFineLocationPermission();
        AppMethodBeat.o(78413);
        return flag;
    }

    @Override
    public boolean hasLocationPermission() {
        AppMethodBeat.i(78415);
        boolean flag = SignalStatusHelper.getInstance().hasLocationPermission();
        AppMethodBeat.o(78415);
        return flag;
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        AppMethodBeat.i(78418);
        boolean flag = SignalStatusHelper.getInstance().hasReadPhoneStatePermission();
        AppMethodBeat.o(78418);
        return flag;
    }

    @Override
    public boolean hasStoragePermission() {
        AppMethodBeat.i(78417);
        boolean flag = SignalStatusHelper.getInstance().hasStoragePermission();
        AppMethodBeat.o(78417);
        return flag;
    }

    @Override
    public boolean isActiveNetworkMetered() {
        AppMethodBeat.i(78420);
        boolean flag = SignalStatusHelper.getInstance().isActiveNetworkMetered();
        AppMethodBeat.o(78420);
        return flag;
    }

    @Override
    public boolean isAirplaneModeOn() {
        AppMethodBeat.i(78407);
        boolean flag = SignalStatusHelper.getInstance().isAirplaneModeOn();
        AppMethodBeat.o(78407);
        return flag;
    }

    @Override
    public boolean isLocationDim() {
        AppMethodBeat.i(78421);
        boolean flag = SignalStatusHelper.getInstance().isLocationDim();
        AppMethodBeat.o(78421);
        return flag;
    }

    @Override
    public boolean isLocationOn() {
        AppMethodBeat.i(78409);
        boolean flag = SignalStatusHelper.getInstance().isLocationOn();
        AppMethodBeat.o(78409);
        return flag;
    }

    @Override
    public boolean isScreenOn() {
        AppMethodBeat.i(78410);
        boolean flag = SignalStatusHelper.getInstance().isScreenOn();
        AppMethodBeat.o(78410);
        return flag;
    }

    @Override
    public ListenerWrapper newListenInstance(PhoneStatListener origin, AmapLooper looper) {
        AppMethodBeat.i(78426);
        ListenerWrapper<PhoneStatListener> phoneStatListenerWrapper = createListenerWrapper(origin, looper);
        AppMethodBeat.o(78426);
        return phoneStatListenerWrapper;
    }

    /**
     * Splits the 64-bit action because callback carries only two int arguments; the wrapper
     * rejoins them with DataTypeUtils.getLong.
     */
    @Override
    public void onChange(long action, JSONObject jsonObject) {
        AppMethodBeat.i(78424);
        int[] params = DataTypeUtils.parseInt(action);
        // Code 1 is the one PhoneStatListenerWrapper acts on; changing it on one side alone
        // silences every client.
        callback(1, params[0], params[1], jsonObject);
        AppMethodBeat.o(78424);
    }

    @Override
    public void onListenChanged() {
        AppMethodBeat.i(78400);
        //若之前hasStart为false但有监听的action,则这里需要判断是否需要忽略该次变化
        actionMask = computeActionMask();
    
        // E.g. lastAction 0b01 and listeners now wanting 0b11 re-registers, but the same 0b11 with
        // mHasStart true does nothing. A mask with the top bit set is negative and takes neither
        // branch.
        if(actionMask > 0 && (!mHasStart || actionMask != lastAction)){
            // mHasStart keeps the add result, so a failed registration is retried at the next
            // onListenChanged while the mask stays positive.
            mHasStart = SignalStatusHelper.getInstance().addStatusListener(this, AmapContext.getWorkLooper());
        } else if (actionMask == 0){
           // Clearing mHasStart lets a later nonzero mask register again.
           mHasStart =false;
           SignalStatusHelper.getInstance().removeStatusListener(this);
        }
        // Updated on every path, even after a failed add, so the next change test compares against
        // the latest mask.
        lastAction = actionMask;
        AppMethodBeat.o(78400);
    }

    @Override
    public boolean removeStatusListener(PhoneStatListener listener) {
        AppMethodBeat.i(78406);
        boolean flag = removeListener(listener);
        AppMethodBeat.o(78406);
        return flag;
    }

    /**
     * 计算所有监听的action的mask
     * @return action mask
     */
    private long computeActionMask(){
        AppMethodBeat.i(78402);
        long mask = 0;
        // With no listeners the mask stays 0; e.g. masks 0b0001 and 0b0100 give 0b0101.
        for(PhoneStatListener listener : getListeners()){
            mask |= listener.getAction();
        }
        AppMethodBeat.o(78402);
        return mask;
    }
}

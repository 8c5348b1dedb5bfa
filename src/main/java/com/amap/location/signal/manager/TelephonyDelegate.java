/*
 * Forwards every ITelephonyManager call to the one object returned by the inherited getDelegate().
 * The calls cover the cell list, network type and operator queries, the bad-network check, cell
 * listener add and remove, and cell update requests. createDelegate produces that object by asking
 * AmapContext's signal provider for a telephony provider. Each call casts the delegate to
 * ITelephonyManager, is bracketed by matching AppMethodBeat i and o markers, and returns its
 * result unchanged.
 */
package com.amap.location.signal.manager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Telephony Delegate
 */
public class TelephonyDelegate extends DelegatingManager implements ITelephonyManager{
    /**
     * Created during class initialization, so getInstance returns this one object and never null.
     */
    private static final TelephonyDelegate instance;

    static {
        AppMethodBeat.i(78468);
        instance = new TelephonyDelegate();
        AppMethodBeat.o(78468);
    }

    /**
     * Private; only the static block creates an instance.
     */
    private TelephonyDelegate() {
    }

    public static TelephonyDelegate getInstance() {
        return instance;
    }

    /**
     * Listener and looper pass through unchanged; removeCellStatusListener with the same listener
     * undoes this.
     */
    @Override
    public boolean addCellStatusListener(AmapCellListener amapCellListener, AmapLooper proxy){
        AppMethodBeat.i(78454);
        boolean flag = ((ITelephonyManager) getDelegate()).addCellStatusListener(amapCellListener, proxy);
        AppMethodBeat.o(78454);
        return flag;
    }

    /**
     * Asks AmapContext.getSignalProvider() on every call and keeps nothing, so a direct call has
     * no effect on the object the forwarding methods use.
     */
    public ITelephonyManager fetchTelephonyManager(){
        AppMethodBeat.i(78452);
        ITelephonyManager iTelephonyManager = AmapContext.getSignalProvider().createTelephonyProvider();
        AppMethodBeat.o(78452);
        return iTelephonyManager;
    }

    /**
     * Returned as Object; the forwarding casts to ITelephonyManager depend on the fetched provider
     * really being one.
     */
    @Override
    public Object createDelegate() {
        AppMethodBeat.i(78465);
        ITelephonyManager iTelephonyManager = fetchTelephonyManager();
        AppMethodBeat.o(78465);
        return iTelephonyManager;
    }

    @Override
    public List<AmapCell> getCellList(){
        AppMethodBeat.i(78453);
        List<AmapCell> cellList = ((ITelephonyManager) getDelegate()).getCellList();
        AppMethodBeat.o(78453);
        return cellList;
    }

    /**
     * Coarse, fine and plain network types are three separate delegate calls, each int returned as
     * is with no mapping here.
     */
    @Override
    public int getNetworkCoarseType(){
        AppMethodBeat.i(78459);
        int networkCoarseType = ((ITelephonyManager) getDelegate()).getNetworkCoarseType();
        AppMethodBeat.o(78459);
        return networkCoarseType;
    }

    @Override
    public int getNetworkFineType(){
        AppMethodBeat.i(78461);
        int networkFineType = ((ITelephonyManager) getDelegate()).getNetworkFineType();
        AppMethodBeat.o(78461);
        return networkFineType;
    }

    @Override
    public String getNetworkOperator(){
        AppMethodBeat.i(78464);
        String networkOperator = ((ITelephonyManager) getDelegate()).getNetworkOperator();
        AppMethodBeat.o(78464);
        return networkOperator;
    }

    @Override
    public int getNetworkType(){
        AppMethodBeat.i(78458);
        int networkType = ((ITelephonyManager) getDelegate()).getNetworkType();
        AppMethodBeat.o(78458);
        return networkType;
    }

    @Override
    public boolean isBadNetwork(){
        AppMethodBeat.i(78462);
        boolean badNetwork = ((ITelephonyManager) getDelegate()).isBadNetwork();
        AppMethodBeat.o(78462);
        return badNetwork;
    }

    @Override
    public boolean removeCellStatusListener(AmapCellListener amapCellListener){
        AppMethodBeat.i(78455);
        boolean flag = ((ITelephonyManager) getDelegate()).removeCellStatusListener(amapCellListener);
        AppMethodBeat.o(78455);
        return flag;
    }

    @Override
    public boolean requestCellUpdate(){
        AppMethodBeat.i(78457);
        boolean flag = ((ITelephonyManager) getDelegate()).requestCellUpdate();
        AppMethodBeat.o(78457);
        return flag;
    }

}

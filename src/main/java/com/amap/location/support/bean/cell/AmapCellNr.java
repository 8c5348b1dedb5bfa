package com.amap.location.support.bean.cell;

public class AmapCellNr extends AmapCell {

    public int tac = Integer.MAX_VALUE;
    public long nci = Long.MAX_VALUE;
    public int pci = Integer.MAX_VALUE;
    public int nrarfcn = Integer.MAX_VALUE;
    public int ssRsrq = Integer.MAX_VALUE;
    public int ssSinr = Integer.MAX_VALUE;

    public AmapCellNr() {
    }

    /**
     * Only the new API reports this type.
     */
    public AmapCellNr(boolean main) {
        super(main, true);
    }

    @Override
    public int getAreaID() {
        return tac;
    }

    @Override
    public long getCellID() {
        return nci;
    }
}

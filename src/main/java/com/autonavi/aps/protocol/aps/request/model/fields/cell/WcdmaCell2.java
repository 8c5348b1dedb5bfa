/*
 * Holds one WCDMA cell's identity, signal and radio measurements as a mutable bean that is filled
 * through setters and read through getters. Unset fields keep sentinel defaults, such as 65535 for
 * the country and network codes and Integer.MAX_VALUE for ARFCN and timing advance. cellAge and
 * pci are stored as shorts. Their setters clamp input into the CellConstants cell-age range before
 * narrowing, and their getters pass the stored short through UnsignedUtil.toUnsignedShort.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;

/**
 * WCDMA基站实体类
 */
public class WcdmaCell2 {

    private int mcc = 65535; // 移动国家码，默认 65535
    private int mnc = 65535; // 移动网络码，默认 65535
    private int lac = 0; // 位置区码
    private int cellId = 0; // 基站号码
    /**
     * Kept as a byte, so setSignal takes a byte and callers must narrow wider readings themselves;
     * the default 99 fits in a byte.
     */
    private byte signal = 99; // 信号强度，默认 99
    private short cellAge = 0;

    /**
     * PCI: 物理区域的标识
     */
    private short pci = 32767;
    private int arfcn = Integer.MAX_VALUE; // 绝对频率: arfcn

    /**
     * 时间提前量
     */
    private int timingAdvance = Integer.MAX_VALUE;

    /**
     * <p>设置移动国家码.</p>
     */
    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    /**
     * <p>设置移动网络码.</p>
     */
    public final void setMnc(int mnc) {
        this.mnc = mnc;
    }

    /**
     * <p>获取移动国家码.</p>
     */
    public final int getMcc() {
        return this.mcc;
    }

    /**
     * <p>获取移动网络码.</p>
     */
    public final int getMnc() {
        return this.mnc;
    }
    /**
     * <p>
     * 获取区域码.
     * </p>
     */
    public final int getLac() {
        return this.lac;
    }
    /**
     * <p>设置区域码.</p>
     */
    public final void setLac(int lac) {
        this.lac = lac;
    }
    /**
     * <p>设置基站标识.</p>
     */
    public final void setCellId(int cellId) {
        this.cellId = cellId;
    }
    /**
     * <p>获取基站标识.</p>
     */
    public final int getCellId() {
        return this.cellId;
    }
    public final byte getSignal() {
        return signal;
    }

    /**
     * <p>
     * 设置cellAge，超出CellConstants上下限时取边界值.
     * </p>
     */
    public final void setCellAge(int cellAge) {
        // Clamping happens before the cast below, so an out-of-range input becomes the nearest
        // bound instead of being truncated by the narrowing to short.
        if (cellAge > CellConstants.MAX_CELL_AGE) {
            cellAge = CellConstants.MAX_CELL_AGE;
        }
        if (cellAge < CellConstants.MIN_CELL_AGE) {
            cellAge = CellConstants.MIN_CELL_AGE;
        }

        this.cellAge = (short) cellAge;
    }
    /**
     * <p>
     * 获取cellAge（按无符号short换算）.
     * </p>
     */
    public final int getCellAge() {
        return UnsignedUtil.toUnsignedShort(this.cellAge);
    }

    /**
     * <p>设置物理区域号，超出CellConstants上下限时取边界值.</p>
     */
    public final void setPci(int pci) {
        // PCI is clamped with the same MAX_CELL_AGE and MIN_CELL_AGE bounds as cellAge, so a value
        // outside that range is replaced by the nearer bound.
        if (pci > CellConstants.MAX_CELL_AGE) {
            pci = CellConstants.MAX_CELL_AGE;
        }
        if (pci < CellConstants.MIN_CELL_AGE) {
            pci = CellConstants.MIN_CELL_AGE;
        }

        this.pci = (short) pci;
    }
    /**
     * <p>
     * 获取物理区域号（PCI：Physical Cell Identifier）.
     * </p>
     */
    public final int getPci() {
        // Reads the stored short through UnsignedUtil instead of returning it directly, as
        // getCellAge does; an unset pci keeps its default 32767, which is Short.MAX_VALUE.
        return UnsignedUtil.toUnsignedShort(this.pci);
    }
    /**
     * <p>获取绝对频率号.</p>
     */
    public final int getArfcn() {
        return this.arfcn;
    }

    /**
     * <p>获取时间提前量.</p>
     */
    public final int getTimingAdvance() {
        return this.timingAdvance;
    }

    /**
     * <p>
     * 设置绝对频率号.
     * </p>
     */
    public final void setArfcn(int arfcn) {
        this.arfcn = arfcn;
    }
    /**
     * <p>
     * 设置信号强度.
     * </p>
     */
    public final void setSignal(byte signal) {
        this.signal = signal;
    }


    /**
     * Returns the fixed type code 4 whatever the field values are.
     */
    public byte getType() {
        return 4;
    }


    @Override
    public String toString() {
        // Prints the raw stored shorts for cellAge and pci, not the values their getters convert.
        return "WcdmaCell{" + "mcc=" + mcc + ", mnc=" + mnc + ", lac=" + lac
                + ", cellId=" + cellId + ", signal=" + signal + ", cellAge="
                + cellAge + ", pci=" + pci + ", arfcn=" + arfcn
                + ", timingAdvance=" + timingAdvance + '}';
    }


}

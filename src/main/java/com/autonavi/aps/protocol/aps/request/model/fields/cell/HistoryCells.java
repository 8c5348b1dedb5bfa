/*
 * Models a list of cell entries of several kinds, each reporting a one-byte type code through the
 * HistoryCell interface: 1 for HistoryCellGsm, 2 for HistoryCellCdma, 3 for HistoryCellLte, 4 for
 * HistoryCellWcdma and 5 for HistoryCellNr. HistoryCells is itself an ArrayList, so callers add
 * entries directly, then read getType and cast to the matching class to reach its fields.
 * HistoryCellWcdma and HistoryCellLte inherit the fields, accessors and age clamp of
 * HistoryCellGsm and change only the type code and, for HistoryCellLte, the text. Each setCellAge
 * clamps the age between CellConstants.MIN_CELL_AGE and MAX_CELL_AGE before storing it as a short,
 * and each getCellAge reads it back through UnsignedUtil.toUnsignedShort. Every method offers its
 * call to a static $ipChange hook first and is bracketed by AppMethodBeat.i and AppMethodBeat.o.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public final class HistoryCells extends ArrayList<HistoryCells.HistoryCell> {
    /**
     * Hook for the list's own toString only; every nested class declares a separate one.
     */
    private static transient IpChange $ipChange;

    @Override
    public final String toString() {
        AppMethodBeat.i(82718);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1706783067")) {
            String s = (String) change.ipc$dispatch("-1706783067", new Object[]{this});
            AppMethodBeat.o(82718);
            return s;
        }
        // Puts the list text after the braces rather than inside them, so an empty list prints
        // "HistoryCells{}[]" and one fresh HistoryCellGsm entry prints
        // "HistoryCells{}[HistoryCellGsm{isMain=false, lac=0, cellId=0, cellAge=0}]".
        String s = "HistoryCells{" +
               "}" +
               super.toString();
        AppMethodBeat.o(82718);
        return s;
    }

    /**
     * Base record for cells identified by an area code and a cell id. The class, its getType and
     * its toString are not final, which lets HistoryCellWcdma and HistoryCellLte reuse every field
     * and accessor here while returning their own type codes.
     */
    public static class HistoryCellGsm implements HistoryCell {
        private static transient IpChange $ipChange;
        /**
         * 标记该基站是否是主基站
         */
        private boolean isMain = false;
        /**
         * LAC
         */
        private int lac = 0;
        /**
         * CI
         */
        private int cellId = 0;
        /**
         * 基站年龄
         */
        private short cellAge = 0;

        /**
         * Sets isMain back to false; the dispatch path returns without touching the flag, so only
         * the local body changes it.
         */
        public final void clearMain() {
            AppMethodBeat.i(82674);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1193748256")) {
                change.ipc$dispatch("-1193748256", new Object[]{this});
                AppMethodBeat.o(82674);
                return;
            }
            isMain = false;
            AppMethodBeat.o(82674);
        }

        public final boolean isMain() {
            AppMethodBeat.i(82675);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1193718461")) {
                boolean booleanValue = (Boolean) change.ipc$dispatch("-1193718461", new Object[]{this});
                AppMethodBeat.o(82675);
                return booleanValue;
            }
            boolean isMain = this.isMain;
            AppMethodBeat.o(82675);
            return isMain;
        }

        /**
         * Type code 1; left non-final so that HistoryCellLte and HistoryCellWcdma override it with
         * 3 and 4 while inheriting everything else.
         */
        @Override
        public byte getType() {
            AppMethodBeat.i(82676);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1193688694")) {
                byte byteValue = (Byte) change.ipc$dispatch("-1193688694", new Object[]{this});
                AppMethodBeat.o(82676);
                return byteValue;
            }
            AppMethodBeat.o(82676);
            return 1;
        }

        public final int getLac() {
            AppMethodBeat.i(82677);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1193658896")) {
                int intValue = (Integer) change.ipc$dispatch("-1193658896", new Object[]{this});
                AppMethodBeat.o(82677);
                return intValue;
            }
            int lac = this.lac;
            AppMethodBeat.o(82677);
            return lac;
        }

        public final int getCellId() {
            AppMethodBeat.i(82680);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1193629105")) {
                int intValue = (Integer) change.ipc$dispatch("-1193629105", new Object[]{this});
                AppMethodBeat.o(82680);
                return intValue;
            }
            int cellId = this.cellId;
            AppMethodBeat.o(82680);
            return cellId;
        }

        public final int getCellAge() {
            AppMethodBeat.i(82683);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1193599314")) {
                int intValue = (Integer) change.ipc$dispatch("-1193599314", new Object[]{this});
                AppMethodBeat.o(82683);
                return intValue;
            }
            // Widens the stored short through UnsignedUtil.toUnsignedShort, so callers get an int
            // rather than the short that setCellAge wrote.
            int cellAge = UnsignedUtil.toUnsignedShort(this.cellAge);
            AppMethodBeat.o(82683);
            return cellAge;
        }

        /**
         * HistoryCellWcdma does not override this method, so its text also starts with
         * "HistoryCellGsm{"; the age printed is the raw stored short.
         */
        @Override
        public String toString() {
            AppMethodBeat.i(82685);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1505912925")) {
                String s = (String) change.ipc$dispatch("-1505912925", new Object[]{this});
                AppMethodBeat.o(82685);
                return s;
            }
            String s = "HistoryCellGsm{" +
                   "isMain=" + isMain +
                   ", lac=" + lac +
                   ", cellId=" + cellId +
                   ", cellAge=" + cellAge +
                   "}";
            AppMethodBeat.o(82685);
            return s;
        }

        /**
         * Stores the id as given, with no range check, unlike setCellAge; on the dispatch path the
         * field is left unchanged.
         */
        public final void setCellId(int cellId) {
            AppMethodBeat.i(82682);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1649462692")) {
                change.ipc$dispatch("1649462692", new Object[]{this, cellId});
                AppMethodBeat.o(82682);
                return;
            }
            this.cellId = cellId;
            AppMethodBeat.o(82682);
        }

        /**
         * Clamps the age into the range from CellConstants.MIN_CELL_AGE to MAX_CELL_AGE and stores
         * it as a short. The same rule is written out again in HistoryCellCdma and HistoryCellNr,
         * so a change to it must be made in all three.
         */
        public final void setCellAge(int cellAge) {
            AppMethodBeat.i(82684);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1650386213")) {
                change.ipc$dispatch("1650386213", new Object[]{this, cellAge});
                AppMethodBeat.o(82684);
                return;
            }
            // The upper bound is tested first, then the lower. A value above the maximum becomes
            // MAX_CELL_AGE, one below the minimum becomes MIN_CELL_AGE, and anything in between is
            // kept as is.
            if (cellAge > CellConstants.MAX_CELL_AGE) cellAge = CellConstants.MAX_CELL_AGE;
            if (cellAge < CellConstants.MIN_CELL_AGE) cellAge = CellConstants.MIN_CELL_AGE;
            // The cast keeps only the low 16 bits of the clamped int; for example, 40000 would be
            // stored as 40000 - 65536 = -25536.
            this.cellAge = (short) cellAge;
            AppMethodBeat.o(82684);
        }

        /**
         * Stores the area code unchecked, so any int, including a negative one, is accepted.
         */
        public final void setLac(int lac) {
            AppMethodBeat.i(82679);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1648539171")) {
                change.ipc$dispatch("1648539171", new Object[]{this, lac});
                AppMethodBeat.o(82679);
                return;
            }
            this.lac = lac;
            AppMethodBeat.o(82679);
        }
    }

    /**
     * Record for cells identified by sid, nid and bid instead of an area code and a cell id. It
     * shares only the HistoryCell interface with the other kinds, so code handling several kinds
     * must branch on getType or on the class before reading identifiers.
     */
    public static final class HistoryCellCdma implements HistoryCell {
        private static transient IpChange $ipChange;
        /**
         * 标记该基站是否是主基站
         */
        private boolean isMain = false;
        /**
         * SID
         */
        private int sid = 0;
        /**
         * NID
         */
        private int nid = 0;
        /**
         * BID
         */
        private int bid = 0;
        /**
         * 基站年龄
         */
        private short cellAge = 0;

        /**
         * Repeats HistoryCellGsm's flag handling because this class does not inherit from it, so
         * the two must be kept in step by hand.
         */
        public final void clearMain() {
            AppMethodBeat.i(82654);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081251937")) {
                change.ipc$dispatch("-2081251937", new Object[]{this});
                AppMethodBeat.o(82654);
                return;
            }
            isMain = false;
            AppMethodBeat.o(82654);
        }

        public final boolean isMain() {
            AppMethodBeat.i(82655);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081222142")) {
                boolean booleanValue = (Boolean) change.ipc$dispatch("-2081222142", new Object[]{this});
                AppMethodBeat.o(82655);
                return booleanValue;
            }
            boolean isMain = this.isMain;
            AppMethodBeat.o(82655);
            return isMain;
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82656);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081192375")) {
                byte byteValue = (Byte) change.ipc$dispatch("-2081192375", new Object[]{this});
                AppMethodBeat.o(82656);
                return byteValue;
            }
            AppMethodBeat.o(82656);
            // Type code 2; getType is final here and nothing extends this class.
            return 2;
        }

        public final int getSid() {
            AppMethodBeat.i(82657);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081162577")) {
                int intValue = (Integer) change.ipc$dispatch("-2081162577", new Object[]{this});
                AppMethodBeat.o(82657);
                return intValue;
            }
            int sid = this.sid;
            AppMethodBeat.o(82657);
            return sid;
        }

        public final int getNid() {
            AppMethodBeat.i(82659);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081132786")) {
                int intValue = (Integer) change.ipc$dispatch("-2081132786", new Object[]{this});
                AppMethodBeat.o(82659);
                return intValue;
            }
            int nid = this.nid;
            AppMethodBeat.o(82659);
            return nid;
        }

        public final int getBid() {
            AppMethodBeat.i(82661);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081102995")) {
                int intValue = (Integer) change.ipc$dispatch("-2081102995", new Object[]{this});
                AppMethodBeat.o(82661);
                return intValue;
            }
            int bid = this.bid;
            AppMethodBeat.o(82661);
            return bid;
        }

        public final int getCellAge() {
            AppMethodBeat.i(82665);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2081073204")) {
                int intValue = (Integer) change.ipc$dispatch("-2081073204", new Object[]{this});
                AppMethodBeat.o(82665);
                return intValue;
            }
            // Reads the age back through UnsignedUtil.toUnsignedShort, the same way the GSM-based
            // classes and HistoryCellNr do.
            int cellAge = UnsignedUtil.toUnsignedShort(this.cellAge);
            AppMethodBeat.o(82665);
            return cellAge;
        }

        @Override
        public final String toString() {
            AppMethodBeat.i(82669);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1856712862")) {
                String s = (String) change.ipc$dispatch("-1856712862", new Object[]{this});
                AppMethodBeat.o(82669);
                return s;
            }
            // Has no inherited text and starts directly with "HistoryCellCdma{"; a fresh entry
            // gives "HistoryCellCdma{isMain=false, sid=0, nid=0, bid=0, cellAge=0}".
            String s = "HistoryCellCdma{" +
                   "isMain=" + isMain +
                   ", sid=" + sid +
                   ", nid=" + nid +
                   ", bid=" + bid +
                   ", cellAge=" + cellAge +
                   "}";
            AppMethodBeat.o(82669);
            return s;
        }

        /**
         * Stores nid unchecked and independently of sid and bid; each identifier is set by its own
         * call, in any order.
         */
        public final void setNid(int nid) {
            AppMethodBeat.i(82660);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-93347643")) {
                change.ipc$dispatch("-93347643", new Object[]{this, nid});
                AppMethodBeat.o(82660);
                return;
            }
            this.nid = nid;
            AppMethodBeat.o(82660);
        }

        public final void setBid(int bid) {
            AppMethodBeat.i(82662);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-92424122")) {
                change.ipc$dispatch("-92424122", new Object[]{this, bid});
                AppMethodBeat.o(82662);
                return;
            }
            this.bid = bid;
            AppMethodBeat.o(82662);
        }

        public final void setCellAge(int cellAge) {
            AppMethodBeat.i(82667);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-91500601")) {
                change.ipc$dispatch("-91500601", new Object[]{this, cellAge});
                AppMethodBeat.o(82667);
                return;
            }
            // Same clamp as HistoryCellGsm.setCellAge. Because the bounds are tested in this
            // order, a value above MAX_CELL_AGE is cut down to that bound before the lower test
            // runs.
            if (cellAge > CellConstants.MAX_CELL_AGE) cellAge = CellConstants.MAX_CELL_AGE;
            if (cellAge < CellConstants.MIN_CELL_AGE) cellAge = CellConstants.MIN_CELL_AGE;
            this.cellAge = (short) cellAge;
            AppMethodBeat.o(82667);
        }

        /**
         * Stores sid as given; on the dispatch path the field is not written.
         */
        public final void setSid(int sid) {
            AppMethodBeat.i(82658);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-94271164")) {
                change.ipc$dispatch("-94271164", new Object[]{this, sid});
                AppMethodBeat.o(82658);
                return;
            }
            this.sid = sid;
            AppMethodBeat.o(82658);
        }
    }

    /**
     * HistoryCellGsm with type code 4; it adds no fields and keeps the inherited toString.
     */
    public static final class HistoryCellWcdma extends HistoryCellGsm {
        /**
         * Hides HistoryCellGsm's hook. Only getType below consults this one, while the inherited
         * accessors still consult HistoryCellGsm's.
         */
        private static transient IpChange $ipChange;

        @Override
        public final byte getType() {
            AppMethodBeat.i(82709);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1468822349")) {
                byte byteValue = (Byte) change.ipc$dispatch("1468822349", new Object[]{this});
                AppMethodBeat.o(82709);
                return byteValue;
            }
            AppMethodBeat.o(82709);
            // An entry with code 4 can still be cast to HistoryCellGsm to read lac, cellId and the
            // age.
            return 4;
        }
    }

    /**
     * HistoryCellGsm with type code 3 and its own text prefix; fields and accessors are inherited
     * unchanged.
     */
    public static final class HistoryCellLte extends HistoryCellGsm {
        /**
         * Hides HistoryCellGsm's hook. getType and toString here consult this one, and the
         * inherited methods consult the parent's.
         */
        private static transient IpChange $ipChange;

        @Override
        public final byte getType() {
            AppMethodBeat.i(82687);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-306185013")) {
                byte byteValue = (Byte) change.ipc$dispatch("-306185013", new Object[]{this});
                AppMethodBeat.o(82687);
                return byteValue;
            }
            AppMethodBeat.o(82687);
            return 3;
        }

        @Override
        public final String toString() {
            AppMethodBeat.i(82689);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1155112988")) {
                String s = (String) change.ipc$dispatch("-1155112988", new Object[]{this});
                AppMethodBeat.o(82689);
                return s;
            }
            // Prefixes "HistoryCellLte{}" to the parent text, so a fresh entry prints
            // "HistoryCellLte{}HistoryCellGsm{isMain=false, lac=0, cellId=0, cellAge=0}".
            String s = "HistoryCellLte{" +
                   "}" +
                   super.toString();
            AppMethodBeat.o(82689);
            return s;
        }
    }

    /**
     * Record for cells keyed by pci and a long nci, so nci values wider than an int are stored and
     * returned without narrowing. It declares no toString, so its text is the default Object form.
     */
    public static final class HistoryCellNr implements HistoryCell {
        private static transient IpChange $ipChange;
        /**
         * 标记该基站是否是主基站
         */
        private boolean isMain = false;
        /**
         * PCI
         */
        private int pci = 0;
        /**
         * NCI
         */
        private long nci = 0;
        /**
         * 基站年龄
         */
        private short cellAge = 0;

        /**
         * Third copy of the flag handling, kept separate because this class extends neither
         * HistoryCellGsm nor HistoryCellCdma.
         */
        public final void clearMain() {
            AppMethodBeat.i(82693);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581259106")) {
                change.ipc$dispatch("581259106", new Object[]{this});
                AppMethodBeat.o(82693);
                return;
            }
            isMain = false;
            AppMethodBeat.o(82693);
        }

        public final boolean isMain() {
            AppMethodBeat.i(82695);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581288901")) {
                boolean booleanValue = (Boolean) change.ipc$dispatch("581288901", new Object[]{this});
                AppMethodBeat.o(82695);
                return booleanValue;
            }
            boolean isMain = this.isMain;
            AppMethodBeat.o(82695);
            return isMain;
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82696);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581318668")) {
                byte byteValue = (Byte) change.ipc$dispatch("581318668", new Object[]{this});
                AppMethodBeat.o(82696);
                return byteValue;
            }
            AppMethodBeat.o(82696);
            // Type code 5, the highest of the five codes returned in this file.
            return 5;
        }

        public final int getPci() {
            AppMethodBeat.i(82697);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581348466")) {
                int intValue = (Integer) change.ipc$dispatch("581348466", new Object[]{this});
                AppMethodBeat.o(82697);
                return intValue;
            }
            int pci = this.pci;
            AppMethodBeat.o(82697);
            return pci;
        }

        public final long getNci() {
            AppMethodBeat.i(82699);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581378258")) {
                // The hook's result is cast to Long and unboxed, so for this key it must return a
                // non-null Long; an Integer here would throw.
                long longValue = (Long) change.ipc$dispatch("581378258", new Object[]{this});
                AppMethodBeat.o(82699);
                return longValue;
            }
            long nci = this.nci;
            AppMethodBeat.o(82699);
            return nci;
        }

        public final int getCellAge() {
            AppMethodBeat.i(82701);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "581408048")) {
                int intValue = (Integer) change.ipc$dispatch("581408048", new Object[]{this});
                AppMethodBeat.o(82701);
                return intValue;
            }
            int cellAge = UnsignedUtil.toUnsignedShort(this.cellAge);
            AppMethodBeat.o(82701);
            return cellAge;
        }

        public final void setCellAge(int cellAge) {
            AppMethodBeat.i(82703);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "840116066")) {
                change.ipc$dispatch("840116066", new Object[]{this, cellAge});
                AppMethodBeat.o(82703);
                return;
            }
            // Same bounds and the same test order as the other two setCellAge bodies, followed by
            // the same narrowing cast.
            if (cellAge > CellConstants.MAX_CELL_AGE) cellAge = CellConstants.MAX_CELL_AGE;
            if (cellAge < CellConstants.MIN_CELL_AGE) cellAge = CellConstants.MIN_CELL_AGE;
            this.cellAge = (short) cellAge;
            AppMethodBeat.o(82703);
        }

        public final void setPci(int pci) {
            AppMethodBeat.i(82698);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "839192545")) {
                change.ipc$dispatch("839192545", new Object[]{this, pci});
                AppMethodBeat.o(82698);
                return;
            }
            // Stores pci as given, with no range check.
            this.pci = pci;
            AppMethodBeat.o(82698);
        }

        public final void setNci(long nci) {
            AppMethodBeat.i(82700);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "839193506")) {
                change.ipc$dispatch("839193506", new Object[]{this, nci});
                AppMethodBeat.o(82700);
                return;
            }
            // On the dispatch path the long argument is boxed into a Long in the array handed to
            // the hook, and nci is not written here.
            this.nci = nci;
            AppMethodBeat.o(82700);
        }
    }

    /**
     * The only shared contract is the type code. Flags, identifiers and ages are declared on each
     * class, so callers need the concrete type to read them.
     */
    public interface HistoryCell {
        byte getType();
    }
}

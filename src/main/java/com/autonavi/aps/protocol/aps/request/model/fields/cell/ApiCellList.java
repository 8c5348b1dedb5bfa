/*
 * Holds a list of cell records, each of which reports a type byte and whether it is the main cell
 * through the CellStatus interface. The five nested classes each extend an existing cell model,
 * add a mainFlag that starts false and changes only through setMain, and answer getType by
 * returning their superclass's value. Every method first records entry with AppMethodBeat.i. Then,
 * if the static $ipChange patch object reports support for that method's key, it forwards the call
 * and its arguments through ipc$dispatch and returns that result; otherwise it runs its own body.
 * Each return path closes with AppMethodBeat.o using the same number as the entry, so the pair
 * stays balanced whichever branch runs.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
 * Stores elements as CellStatus, so callers can mix the nested cell kinds in one list and read
 * getType and isMain without knowing the concrete class. Only toString is overridden here; adding,
 * removing and ordering come unchanged from ArrayList, so nothing in this list limits how many
 * elements report isMain as true or rejects null elements.
 */
public final class ApiCellList extends ArrayList<ApiCellList.CellStatus> {
    /**
     * Patch hook checked only by the outer list's toString; each nested class declares its own
     * separate $ipChange, so a patch placed here does not reach their methods.
     */
    private static transient IpChange $ipChange;

    /**
     * Common view of a list element: in this file getType returns the kind byte inherited from
     * each cell's base model, and isMain returns the flag set through setMain.
     */
    public interface CellStatus {
        byte getType();

        boolean isMain();
    }

    /**
     * Adds a main-cell flag to WcdmaCell2; mainFlag and $ipChange are the only fields this class
     * declares, so all other cell data lives in the superclass.
     */
    public static final class WcdmaCell extends WcdmaCell2 implements CellStatus {
        private static transient IpChange $ipChange;
        /**
         * Starts false in the constructor and changes only through setMain; isMain and toString
         * read it.
         */
        private boolean mainFlag;

        public WcdmaCell() {
            this.mainFlag = false;
        }

        /**
         * Replaces the flag with no check against other elements of the list, so marking one cell
         * main does not clear the flag on another.
         */
        public final void setMain(boolean z) {
            AppMethodBeat.i(82781);
            IpChange ipChange = $ipChange;
            // When the patch object supports this key, the new value goes to ipc$dispatch and
            // mainFlag is left untouched; the early return still calls AppMethodBeat.o so entry
            // and exit stay paired.
            if (AndroidInstantRuntime.support(ipChange, "-166651249")) {
                ipChange.ipc$dispatch("-166651249", new Object[]{this, Boolean.valueOf(z)});
                AppMethodBeat.o(82781);
                return;
            }
            this.mainFlag = z;
            AppMethodBeat.o(82781);
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82784);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "548841776")) {
                // The dispatched result is cast to Byte and unboxed, so a patch must return a Byte
                // here; any other type would fail the cast at runtime.
                byte byteValue = ((Byte) ipChange.ipc$dispatch("548841776", new Object[]{this})).byteValue();
                AppMethodBeat.o(82784);
                return byteValue;
            }
            // The kind byte comes unchanged from WcdmaCell2; this override only adds the trace and
            // patch steps around it.
            byte type = super.getType();
            AppMethodBeat.o(82784);
            return type;
        }

        @Override
        public final String toString() {
            AppMethodBeat.i(82785);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2008577192")) {
                String str = (String) ipChange.ipc$dispatch("2008577192", new Object[]{this});
                AppMethodBeat.o(82785);
                return str;
            }
            // Produces the superclass text followed directly by isMain=true or isMain=false and a
            // closing brace, for example NewApiCellWcdma{<superclass text>isMain=true}; no
            // separator is inserted between the two parts here.
            StringBuilder sb = new StringBuilder("NewApiCellWcdma{");
            sb.append(super.toString());
            sb.append("isMain=");
            sb.append(this.mainFlag);
            sb.append("}");
            String sb2 = sb.toString();
            AppMethodBeat.o(82785);
            return sb2;
        }

        @Override
        public final boolean isMain() {
            AppMethodBeat.i(82782);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "548812009")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("548812009", new Object[]{this})).booleanValue();
                AppMethodBeat.o(82782);
                return booleanValue;
            }
            // Returns the flag alone; the element's position in the list plays no part.
            boolean z = this.mainFlag;
            AppMethodBeat.o(82782);
            return z;
        }
    }

    /**
     * The superclass is written fully qualified because the nested WcdmaCell above shadows the
     * simple name inside ApiCellList; this type extends the package-level WcdmaCell, and could not
     * extend the nested one, since that one is final.
     */
    public static final class LteCell extends com.autonavi.aps.protocol.aps.request.model.fields.cell.WcdmaCell implements CellStatus {
        private static transient IpChange $ipChange;
        /**
         * Separate from any state in the superclass; false until setMain(true) is called.
         */
        private boolean mainFlag;

        public LteCell() {
            this.mainFlag = false;
        }

        public final void setMain(boolean z) {
            AppMethodBeat.i(82775);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1909461584")) {
                ipChange.ipc$dispatch("-1909461584", new Object[]{this, Boolean.valueOf(z)});
                AppMethodBeat.o(82775);
                return;
            }
            this.mainFlag = z;
            AppMethodBeat.o(82775);
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82779);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-338661905")) {
                byte byteValue = ((Byte) ipChange.ipc$dispatch("-338661905", new Object[]{this})).byteValue();
                AppMethodBeat.o(82779);
                return byteValue;
            }
            // Returns whatever the package-level WcdmaCell reports. LteCell does not override
            // toString, so printing it gives the superclass text, without the main flag.
            byte type = super.getType();
            AppMethodBeat.o(82779);
            return type;
        }

        @Override
        public final boolean isMain() {
            AppMethodBeat.i(82776);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-338691672")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-338691672", new Object[]{this})).booleanValue();
                AppMethodBeat.o(82776);
                return booleanValue;
            }
            boolean z = this.mainFlag;
            AppMethodBeat.o(82776);
            return z;
        }
    }

    /**
     * Adds a main-cell flag to CdmaCell2, with the same setMain, isMain and getType pattern as the
     * other nested cells.
     */
    public static final class MainFlagCell extends CdmaCell2 implements CellStatus {
        private static transient IpChange $ipChange;
        private boolean mainFlag;

        public MainFlagCell() {
            // Runs the CdmaCell2 constructor first; mainFlag is reset to false only after it
            // returns.
            super();
            this.mainFlag = false;
        }

        public final void setMain(boolean z) {
            AppMethodBeat.i(82769);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "642695377")) {
                ipChange.ipc$dispatch("642695377", new Object[]{this, Boolean.valueOf(z)});
                AppMethodBeat.o(82769);
                return;
            }
            this.mainFlag = z;
            AppMethodBeat.o(82769);
        }

        @Override
        public final boolean isMain() {
            AppMethodBeat.i(82770);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1226195353")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1226195353", new Object[]{this})).booleanValue();
                AppMethodBeat.o(82770);
                return booleanValue;
            }
            boolean z = this.mainFlag;
            AppMethodBeat.o(82770);
            return z;
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82771);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1226165586")) {
                byte byteValue = ((Byte) ipChange.ipc$dispatch("-1226165586", new Object[]{this})).byteValue();
                AppMethodBeat.o(82771);
                return byteValue;
            }
            // Returns CdmaCell2's type byte unchanged.
            byte type = super.getType();
            AppMethodBeat.o(82771);
            return type;
        }
    }

    /**
     * Extends the CdmaCell shown in the second file, so its fields, setters and toString are the
     * ones defined there. Because toString is not overridden, a MainCdmaCell prints as
     * CdmaCell{...} without the main flag.
     */
    public static final class MainCdmaCell extends CdmaCell implements CellStatus {
        private static transient IpChange $ipChange;
        private boolean mainFlag;

        public MainCdmaCell() {
            this.mainFlag = false;
        }

        public final void setMain(boolean z) {
            AppMethodBeat.i(82753);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1452042003")) {
                ipChange.ipc$dispatch("1452042003", new Object[]{this, Boolean.valueOf(z)});
                AppMethodBeat.o(82753);
                return;
            }
            this.mainFlag = z;
            AppMethodBeat.o(82753);
        }

        @Override
        public final boolean isMain() {
            AppMethodBeat.i(82754);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1293764581")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1293764581", new Object[]{this})).booleanValue();
                AppMethodBeat.o(82754);
                return booleanValue;
            }
            boolean z = this.mainFlag;
            AppMethodBeat.o(82754);
            return z;
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82755);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1293794348")) {
                byte byteValue = ((Byte) ipChange.ipc$dispatch("1293794348", new Object[]{this})).byteValue();
                AppMethodBeat.o(82755);
                return byteValue;
            }
            // CdmaCell.getType returns 2 unless its own patch hook intercepts, so a MainCdmaCell
            // normally reports type 2 through CellStatus.
            byte type = super.getType();
            AppMethodBeat.o(82755);
            return type;
        }
    }

    /**
     * Shadows the package-level GsmCell, which is why the superclass is named in full; inside
     * ApiCellList the simple name GsmCell means this nested class.
     */
    public static final class GsmCell extends com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell implements CellStatus {
        private static transient IpChange $ipChange;
        /**
         * cid, lac2 and signal2 are declared here and start at Integer.MAX_VALUE,
         * Integer.MAX_VALUE and Short.MAX_VALUE until their setters run. Any same-named fields in
         * the superclass are separate and are not touched by these accessors.
         */
        private int cid;
        private boolean mainFlag;
        private int lac2 = Integer.MAX_VALUE;
        private short signal2 = Short.MAX_VALUE;

        public GsmCell() {
            // The field initializers for lac2 and signal2 run after super() returns and before the
            // assignments below, so all three defaults are in place once the constructor ends.
            super();
            this.mainFlag = false;
            this.cid = Integer.MAX_VALUE;
        }

        public final void setMain(boolean z) {
            AppMethodBeat.i(82756);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1100114958")) {
                ipChange.ipc$dispatch("-1100114958", new Object[]{this, Boolean.valueOf(z)});
                AppMethodBeat.o(82756);
                return;
            }
            this.mainFlag = z;
            AppMethodBeat.o(82756);
        }

        @Override
        public final boolean isMain() {
            AppMethodBeat.i(82757);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2113699034")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-2113699034", new Object[]{this})).booleanValue();
                AppMethodBeat.o(82757);
                return booleanValue;
            }
            boolean z = this.mainFlag;
            AppMethodBeat.o(82757);
            return z;
        }

        @Override
        public final byte getType() {
            AppMethodBeat.i(82765);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2113669267")) {
                byte byteValue = ((Byte) ipChange.ipc$dispatch("-2113669267", new Object[]{this})).byteValue();
                AppMethodBeat.o(82765);
                return byteValue;
            }
            byte type = super.getType();
            AppMethodBeat.o(82765);
            return type;
        }

        /**
         * Does not return the short as stored: it passes it through UnsignedUtil.toUnsignedShort
         * and returns that helper's int result.
         */
        public final int getSignal2() {
            AppMethodBeat.i(82758);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2113639469")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("-2113639469", new Object[]{this})).intValue();
                AppMethodBeat.o(82758);
                return intValue;
            }
            int unsignedShort = UnsignedUtil.toUnsignedShort(this.signal2);
            AppMethodBeat.o(82758);
            return unsignedShort;
        }

        public final void setSignal(int i) {
            AppMethodBeat.i(82760);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1100131295")) {
                ipChange.ipc$dispatch("-1100131295", new Object[]{this, Integer.valueOf(i)});
                AppMethodBeat.o(82760);
                return;
            }
            // clamp into the allowed range before storing as a short
            if (i > CellConstants.MAX_CELL_AGE) {
                i = CellConstants.MAX_CELL_AGE;
            }
            this.signal2 = (short) (i < CellConstants.MIN_CELL_AGE ? CellConstants.MIN_CELL_AGE : i);
            AppMethodBeat.o(82760);
        }

        /**
         * Reads the cid held in this nested class, which is Integer.MAX_VALUE until setCid runs.
         */
        public final int getCid() {
            AppMethodBeat.i(82761);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2113609678")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("-2113609678", new Object[]{this})).intValue();
                AppMethodBeat.o(82761);
                return intValue;
            }
            int i = this.cid;
            AppMethodBeat.o(82761);
            return i;
        }

        public final void setCid(int i) {
            AppMethodBeat.i(82762);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1099207774")) {
                ipChange.ipc$dispatch("-1099207774", new Object[]{this, Integer.valueOf(i)});
                AppMethodBeat.o(82762);
                return;
            }
            // No range check: any int, including a negative one, is stored as given.
            this.cid = i;
            AppMethodBeat.o(82762);
        }

        public final int getLac2() {
            AppMethodBeat.i(82763);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2113579887")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("-2113579887", new Object[]{this})).intValue();
                AppMethodBeat.o(82763);
                return intValue;
            }
            int i = this.lac2;
            AppMethodBeat.o(82763);
            return i;
        }

        /**
         * Stores any int without checks; until this runs, getLac2 returns Integer.MAX_VALUE.
         */
        public final void setLac2(int i) {
            AppMethodBeat.i(82764);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1098284253")) {
                ipChange.ipc$dispatch("-1098284253", new Object[]{this, Integer.valueOf(i)});
                AppMethodBeat.o(82764);
                return;
            }
            this.lac2 = i;
            AppMethodBeat.o(82764);
        }
    }

    @Override
    public final String toString() {
        AppMethodBeat.i(82787);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1355983130")) {
            String str = (String) ipChange.ipc$dispatch("-1355983130", new Object[]{this});
            AppMethodBeat.o(82787);
            return str;
        }
        // ArrayList.toString wraps each element's own toString in square brackets, separated by a
        // comma and a space. An empty list therefore prints NewApiCells{[]}, and a list holding
        // cells a and b prints NewApiCells{[a, b]}.
        StringBuilder sb = new StringBuilder("NewApiCells{");
        sb.append(super.toString());
        sb.append("}");
        String sb2 = sb.toString();
        AppMethodBeat.o(82787);
        return sb2;
    }
}

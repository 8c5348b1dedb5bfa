/*
 * A list of past location entries. Each HisLocCtx holds a deltaTime, a latitude and a longitude as
 * fixed-point integers, a radius, and a LocType classification. The setters normalise input as it
 * arrives. Coordinates are rounded to seven decimals and scaled by 1e7. deltaTime and radius are
 * capped at 65535, and a negative value leaves the previous one in place. LocType's private
 * setters drop out-of-range parts, so the defaults survive. encode then folds a LocType into one
 * 16-bit code through pack, whose three bit fields only stay apart because of those range checks.
 */
package com.autonavi.aps.protocol.aps.request.model.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Extends ArrayList directly, so order, nulls and duplicates follow ArrayList rules; nothing here
 * sorts or validates entries.
 */
public final class HistoryLocList extends ArrayList<HistoryLocList.HisLocCtx> {

    /**
     * Mutable holder whose numeric fields start at 0 and whose type starts null, so calling
     * encode(getType()) on an entry that was never given a type throws NullPointerException.
     */
    public static final class HisLocCtx {
        private static transient IpChange $ipChange;
        private int deltaTime = 0;
        private int lat = 0;
        private int lon = 0;
        private int radius = 0;
        private LocType type = null;

        public final int getDeltaTime() {
            AppMethodBeat.i(82470);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-622595215")) {
                int patched = (Integer) change.ipc$dispatch("-622595215", new Object[]{this});
                AppMethodBeat.o(82470);
                return patched;
            }
            int i = this.deltaTime;
            AppMethodBeat.o(82470);
            return i;
        }

        // Values above 65535 are clamped; negative values are ignored.
        public final void setDeltaTime(int deltaTime) {
            AppMethodBeat.i(82472);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2120552635")) {
                change.ipc$dispatch("-2120552635", new Object[]{this, deltaTime});
                AppMethodBeat.o(82472);
                return;
            }
            // For example, 70000 stores 65535, while -5 returns without writing and keeps the old
            // value, which is 0 on a new entry.
            if (deltaTime < 0 || deltaTime > 65535) {
                if (deltaTime > 65535) {
                    this.deltaTime = 65535;
                }
                AppMethodBeat.o(82472);
                return;
            }
            this.deltaTime = deltaTime;
            AppMethodBeat.o(82472);
        }

        public final int getLon() {
            AppMethodBeat.i(82473);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-622565424")) {
                int patched = (Integer) change.ipc$dispatch("-622565424", new Object[]{this});
                AppMethodBeat.o(82473);
                return patched;
            }
            int i = this.lon;
            AppMethodBeat.o(82473);
            return i;
        }

        // Stored as degrees * 1e7, rounded to 7 decimal places.
        public final void setLon(double lon) {
            AppMethodBeat.i(82476);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2120557440")) {
                change.ipc$dispatch("-2120557440", new Object[]{this, lon});
                AppMethodBeat.o(82476);
                return;
            }
            // BigDecimal.valueOf uses the double's shortest decimal string, and setScale(7, 4)
            // rounds with mode 4, ROUND_HALF_UP, before scaling. Math.round then absorbs binary
            // error from the multiplication. For example, 116.39748125 becomes 116.3974813 and
            // then 1163974813. The int cast keeps the exact value only up to about 214.7483647
            // degrees either way, since the int maximum is 2147483647.
            this.lon = (int) Math.round(BigDecimal.valueOf(lon).setScale(7, 4).doubleValue() * 1.0E7d);
            AppMethodBeat.o(82476);
        }

        public final int getLat() {
            AppMethodBeat.i(82475);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-622535633")) {
                int patched = (Integer) change.ipc$dispatch("-622535633", new Object[]{this});
                AppMethodBeat.o(82475);
                return patched;
            }
            int i = this.lat;
            AppMethodBeat.o(82475);
            return i;
        }

        // Stored as degrees * 1e7, rounded to 7 decimal places.
        public final void setLat(double lat) {
            AppMethodBeat.i(82478);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2119633919")) {
                change.ipc$dispatch("-2119633919", new Object[]{this, lat});
                AppMethodBeat.o(82478);
                return;
            }
            // Same conversion as setLon. For example, 39.9087202 stores 399087202. HALF_UP rounds
            // halves away from zero, so -33.86881975 becomes -33.8688198 and stores -338688198.
            this.lat = (int) Math.round(BigDecimal.valueOf(lat).setScale(7, 4).doubleValue() * 1.0E7d);
            AppMethodBeat.o(82478);
        }

        public final int getRadius() {
            AppMethodBeat.i(82479);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-622505842")) {
                int patched = (Integer) change.ipc$dispatch("-622505842", new Object[]{this});
                AppMethodBeat.o(82479);
                return patched;
            }
            int i = this.radius;
            AppMethodBeat.o(82479);
            return i;
        }

        // Values above 65535 are clamped; negative values are ignored.
        public final void setRadius(int radius) {
            AppMethodBeat.i(82480);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2119629114")) {
                change.ipc$dispatch("-2119629114", new Object[]{this, radius});
                AppMethodBeat.o(82480);
                return;
            }
            // Same rule as setDeltaTime: 100000 stores 65535, and -1 keeps the previous radius.
            if (radius < 0 || radius > 65535) {
                if (radius > 65535) {
                    this.radius = 65535;
                }
                AppMethodBeat.o(82480);
                return;
            }
            this.radius = radius;
            AppMethodBeat.o(82480);
        }

        public final LocType getType() {
            AppMethodBeat.i(82481);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1987421843")) {
                LocType patched = (LocType) change.ipc$dispatch("1987421843", new Object[]{this});
                AppMethodBeat.o(82481);
                return patched;
            }
            LocType locType = this.type;
            AppMethodBeat.o(82481);
            return locType;
        }

        public final void setType(LocType locType) {
            AppMethodBeat.i(82483);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1003679029")) {
                change.ipc$dispatch("1003679029", new Object[]{this, locType});
                AppMethodBeat.o(82483);
                return;
            }
            // Stores the reference as given, null included; LocType has no public setters, so
            // sharing it with the caller cannot change it later.
            this.type = locType;
            AppMethodBeat.o(82483);
        }

        // Bits 13-15: locType, bits 6-12: algType + 64, bits 0-5: algSubType.
        private static short pack(int locType, int algType, int algSubType) {
            AppMethodBeat.i(82484);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2035641758")) {
                short patched = (Short) change.ipc$dispatch("-2035641758", new Object[]{locType, algType, algSubType});
                AppMethodBeat.o(82484);
                return patched;
            }
            // Adding 64 shifts algType from -64..63 onto 0..127, so it fits seven bits. For
            // example, with locType 2, algType -1 and algSubType 5: (63 << 6) is 4032, 2 << 13 is
            // 16384, and OR-ing 5 gives 20421 (0x4FC5). The mask and short cast turn any locType
            // from 4 to 7 into a negative short.
            short s = (short) ((((algType + 64) << 6) | (locType << 13) | algSubType) & 65535);
            AppMethodBeat.o(82484);
            return s;
        }

        public static short encode(LocType locType) {
            AppMethodBeat.i(82485);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-804168495")) {
                short patched = (Short) change.ipc$dispatch("-804168495", new Object[]{locType});
                AppMethodBeat.o(82485);
                return patched;
            }
            // Relies on LocType's range checks to keep each part inside its bit field; a null
            // locType throws NullPointerException here.
            short pack = pack(locType.getLocType(), locType.getAlgType(), locType.getAlgSubType());
            AppMethodBeat.o(82485);
            return pack;
        }

        @Override
        public final String toString() {
            AppMethodBeat.i(82487);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1796589503")) {
                String patched = (String) change.ipc$dispatch("-1796589503", new Object[]{this});
                AppMethodBeat.o(82487);
                return patched;
            }
            // Prints the raw stored integers, so the coordinates appear scaled by 1e7 rather than
            // in degrees; a null type appears as "null".
            StringBuilder sb = new StringBuilder("HisLocCtx{deltaTime=");
            sb.append(this.deltaTime);
            sb.append(", lon=");
            sb.append(this.lon);
            sb.append(", lat=");
            sb.append(this.lat);
            sb.append(", radius=");
            sb.append(this.radius);
            sb.append(", type=");
            sb.append(this.type);
            sb.append('}');
            String result = sb.toString();
            AppMethodBeat.o(82487);
            return result;
        }

        public static final class LocType {
            private static transient IpChange $ipChange;
            private int algSubType = 0;
            /**
             * Defaults hold whenever the constructor gets an out-of-range part. For example,
             * LocType(0, 99, 0) keeps algType 63, which pack turns into 127 in bits 6-12, so it
             * encodes as 127 << 6 = 8128.
             */
            private int algType = 63;
            private int locType = 0;

            /**
             * Each argument goes through its range-checked setter, so invalid parts are dropped
             * silently instead of throwing. The setters are private, so a LocType cannot change
             * after construction.
             */
            public LocType(int locType, int algType, int algSubType) {
                AppMethodBeat.i(82449);
                setLocType(locType);
                setAlgType(algType);
                setAlgSubType(algSubType);
                AppMethodBeat.o(82449);
            }

            public final int getLocType() {
                AppMethodBeat.i(82451);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-287874002")) {
                    int patched = (Integer) change.ipc$dispatch("-287874002", new Object[]{this});
                    AppMethodBeat.o(82451);
                    return patched;
                }
                int i = this.locType;
                AppMethodBeat.o(82451);
                return i;
            }

            // Accepts 0..7; other values are ignored.
            private void setLocType(int locType) {
                AppMethodBeat.i(82453);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-334129624")) {
                    change.ipc$dispatch("-334129624", new Object[]{this, locType});
                    AppMethodBeat.o(82453);
                    return;
                }
                // Three bits: 0..7 fills bits 13-15 of the packed code exactly.
                if (locType >= 0 && locType <= 7) {
                    this.locType = locType;
                }
                AppMethodBeat.o(82453);
            }

            public final int getAlgType() {
                AppMethodBeat.i(82454);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-287844211")) {
                    int patched = (Integer) change.ipc$dispatch("-287844211", new Object[]{this});
                    AppMethodBeat.o(82454);
                    return patched;
                }
                int i = this.algType;
                AppMethodBeat.o(82454);
                return i;
            }

            // Accepts -64..63; other values are ignored.
            private void setAlgType(int algType) {
                AppMethodBeat.i(82456);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-333206103")) {
                    change.ipc$dispatch("-333206103", new Object[]{this, algType});
                    AppMethodBeat.o(82456);
                    return;
                }
                // After pack adds 64, this range becomes 0..127, which fills seven bits.
                if (algType >= -64 && algType <= 63) {
                    this.algType = algType;
                }
                AppMethodBeat.o(82456);
            }

            public final int getAlgSubType() {
                AppMethodBeat.i(82458);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-287814420")) {
                    int patched = (Integer) change.ipc$dispatch("-287814420", new Object[]{this});
                    AppMethodBeat.o(82458);
                    return patched;
                }
                int i = this.algSubType;
                AppMethodBeat.o(82458);
                return i;
            }

            // Accepts 0..63; other values are ignored.
            private void setAlgSubType(int algSubType) {
                AppMethodBeat.i(82460);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-332282582")) {
                    change.ipc$dispatch("-332282582", new Object[]{this, algSubType});
                    AppMethodBeat.o(82460);
                    return;
                }
                // Six bits for bits 0-5; 64 or more would reach into algType's lowest bit.
                if (algSubType >= 0 && algSubType <= 63) {
                    this.algSubType = algSubType;
                }
                AppMethodBeat.o(82460);
            }

            @Override
            public final String toString() {
                AppMethodBeat.i(82463);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2033615358")) {
                    String patched = (String) change.ipc$dispatch("2033615358", new Object[]{this});
                    AppMethodBeat.o(82463);
                    return patched;
                }
                StringBuilder sb = new StringBuilder("Type{locType=");
                sb.append(this.locType);
                sb.append(", algType=");
                sb.append(this.algType);
                sb.append(", algSubType=");
                sb.append(this.algSubType);
                sb.append('}');
                String result = sb.toString();
                AppMethodBeat.o(82463);
                return result;
            }
        }
    }
}

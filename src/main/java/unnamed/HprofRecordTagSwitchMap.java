/*
 * Holds a table indexed by HprofRecordTag ordinal. Class, instance, object-array and
 * primitive-array dumps map to 1 through 4.
 */
package unnamed;

import kshark.HprofRecordTag;

/** Switch lookup table for {@link HprofRecordTag} values. */
public final class HprofRecordTagSwitchMap {
    public static final int[] $SwitchMap$kshark$HprofRecordTag;

    static {
        // The array is sized to the full enum, so every tag has a slot, and tags not listed below
        // stay 0.
        $SwitchMap$kshark$HprofRecordTag = new int[HprofRecordTag.values().length];
        $SwitchMap$kshark$HprofRecordTag[HprofRecordTag.CLASS_DUMP.ordinal()] = 1;
        $SwitchMap$kshark$HprofRecordTag[HprofRecordTag.INSTANCE_DUMP.ordinal()] = 2;
        $SwitchMap$kshark$HprofRecordTag[HprofRecordTag.OBJECT_ARRAY_DUMP.ordinal()] = 3;
        $SwitchMap$kshark$HprofRecordTag[HprofRecordTag.PRIMITIVE_ARRAY_DUMP.ordinal()] = 4;
    }

}

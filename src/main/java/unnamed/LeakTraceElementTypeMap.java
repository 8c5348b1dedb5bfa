/*
 * Holds a table indexed by LeakTraceElement.Type ordinal. Instance field, static field, local and
 * array entry map to 1 through 4 in that order.
 */
package unnamed;

import kshark.LeakTraceElement;

/** Switch lookup table for {@link LeakTraceElement.Type} values. */
public final class LeakTraceElementTypeMap {
    public static final int[] $SwitchMap$kshark$LeakTraceElement$Type;

    static {
        // One slot exists per enum value, so any ordinal can be looked up, and a type not listed
        // reads as 0.
        $SwitchMap$kshark$LeakTraceElement$Type = new int[LeakTraceElement.Type.values().length];
        $SwitchMap$kshark$LeakTraceElement$Type[LeakTraceElement.Type.INSTANCE_FIELD.ordinal()] = 1;
        $SwitchMap$kshark$LeakTraceElement$Type[LeakTraceElement.Type.STATIC_FIELD.ordinal()] = 2;
        $SwitchMap$kshark$LeakTraceElement$Type[LeakTraceElement.Type.LOCAL.ordinal()] = 3;
        $SwitchMap$kshark$LeakTraceElement$Type[LeakTraceElement.Type.ARRAY_ENTRY.ordinal()] = 4;
    }
}

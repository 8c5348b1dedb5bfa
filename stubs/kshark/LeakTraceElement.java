// Stand-in for KOOM's leak analysis (kshark.LeakTraceElement): the kinds of reference in a leak
// trace that the app switches on.
package kshark;

public class LeakTraceElement {
    public enum Type {
        INSTANCE_FIELD,
        STATIC_FIELD,
        LOCAL,
        ARRAY_ENTRY
    }
}

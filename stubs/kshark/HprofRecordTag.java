// Stand-in for KOOM's heap-dump parser (kshark.HprofRecordTag): the kinds of heap-dump records
// that the app switches on.
package kshark;

public enum HprofRecordTag {
    CLASS_DUMP,
    INSTANCE_DUMP,
    OBJECT_ARRAY_DUMP,
    PRIMITIVE_ARRAY_DUMP
}

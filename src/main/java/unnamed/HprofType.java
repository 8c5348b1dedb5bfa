package unnamed;

/**
 * Kind of heap dump handed to the OOM monitor's uploader: ORIGIN is the dump as the VM wrote it,
 * STRIPPED one with the primitive array contents taken out.
 */
public enum HprofType {
    ORIGIN,
    STRIPPED
}

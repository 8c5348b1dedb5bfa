/*
 * Holds one process-wide mutable string flag in a public static field, starting as "1".
 */
package unnamed;

public class PatchFlags {

    public static String enabledFlag = "1";
}

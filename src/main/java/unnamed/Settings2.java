/*
 * Two shared int bounds with no logic; both start at 0.
 */
package unnamed;

public class Settings2 {
    public static int lowerBound;
    public static int upperBound;
}

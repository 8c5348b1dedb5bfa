/*
 * Holds three public string fields and has no behavior of its own.
 */
package unnamed;

public class ThreeStrings {

    public String first, second, third;
}

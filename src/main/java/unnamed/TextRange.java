/*
 * Plain mutable holder pairing a text with integer start and end; no bounds enforced.
 */
package unnamed;

public class TextRange {
    public int start;
    public int end;
    public String text;
}

package unnamed;

/**
 * A single text processor.
 */
public interface TextProcessor {
  /**
   * Returns the processed text.
   */
  String process(String text);

  /**
   * Returns true if this processor accepts the given text.
   */
  boolean accepts(String chunk);
}

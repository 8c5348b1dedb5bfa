/*
 * Holds one setting: an on/off flag, off by default, and optional text.
 */
package unnamed;

public class ConfigItem {
    public boolean enabled = false;
    public String text = null;
}

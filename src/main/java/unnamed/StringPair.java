/*
 * Holds a key string and a value string in public mutable fields, with plain getters.
 */
package unnamed;

public class StringPair {
    public String key, value;

    public StringPair(String k, String v) {
        this.key = k;
        this.value = v;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

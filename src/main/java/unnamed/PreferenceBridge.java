/*
 * Declares string-keyed setters for int, String and boolean values. The only getter reads an int.
 */
package unnamed;

import com.uc.webview.export.annotations.Interface;

@Interface
public interface PreferenceBridge {

    void setInt(String key, int value);
    void setString(String key, String value);

    void setBoolean(String key, boolean value);

    int getInt(String key);

}

/*
 * Callback interface that is handed a JsFunctionCallback object.
 */
package unnamed;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

public interface JsCallbackListener {
    void onCallback(JsFunctionCallback function);
}

/*
 * Interface for objects that take a JsFunctionCallback and report whether they are ready.
 */
package unnamed;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

/**
 * callback的功能处理接口
 */
public interface JsCallbackHandler extends BaseInterface {
	public boolean isReady();
	
	public void setCallback(JsFunctionCallback callback);
}

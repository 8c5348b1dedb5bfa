/*
 * Holds a JavaScript call's action name and the callback id used to reply.
 */
package unnamed;

public class JsCallRequest {
    public String action;
    public String callbackId;
}

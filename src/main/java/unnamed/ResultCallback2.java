/*
 * Reports success with three strings, or failure with an error code and message.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess(String first, String second, String third);

    void onFailure(int errorCode, String errorMessage);
}

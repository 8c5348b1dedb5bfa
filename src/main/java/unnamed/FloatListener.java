/*
 * Callback that receives three floats, passed as pitch, roll and yaw.
 */
package unnamed;

public interface FloatListener {
    void onValues(float pitch, float roll, float yaw);
}

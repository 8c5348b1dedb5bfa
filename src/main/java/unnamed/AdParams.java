/*
 * Holds settings for one ad: size and aspect ratio are fixed at construction, and the other fields
 * are mutable. Auto-close, retries, position and margins start with default values.
 */
package unnamed;

public class AdParams {
    public final int width;
    public final int height;
    public final float aspectRatio;
    public int duration;
    public String autoClose = "false";
    public int maxRetries = 3;
    public String label;
    public int priority;
    public String template;
    public int order;
    public String position = "front";
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public int marginBottom = 0;

    public AdParams(int width, int height, float aspectRatio) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }
}

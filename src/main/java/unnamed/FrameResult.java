/*
 * Frame rectangle given as left/top offset and size, with a validity test and aspect ratio.
 */
package unnamed;

public class FrameResult {
    public int left;
    public int top;
    public int frameWidth;
    public int frameHeight;

    /**
     * Invalid when either offset is exactly 0, a size isn't positive, or height exceeds width. For
     * example, 100x200 fails and 200x100 at (5,5) passes.
     */
    public boolean isInvalid() {
        return left == 0 || top == 0 || frameWidth <= 0 || frameHeight <= 0 || frameWidth < frameHeight;
    }

    /**
     * For example, 1920x1080 gives about 1.78; the result is 0 when height isn't positive.
     */
    public float getAspectRatio() {
        if (frameHeight > 0) {
            return frameWidth * 1.0f / frameHeight;
        }
        return 0.0F;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FrameResult{");
        builder.append("left=");
        builder.append(left);
        builder.append(", top=");
        builder.append(top);
        builder.append(", width=");
        builder.append(frameWidth);
        builder.append(", height=");
        builder.append(frameHeight);
        builder.append('}');
        return builder.toString();
    }
}

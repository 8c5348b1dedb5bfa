/*
 * Drawable that paints one Bitmap unscaled at the canvas origin and reports the bitmap's pixel
 * size as both its intrinsic and minimum size. The size is captured once in the constructor, and
 * is 0 by 0 for a null bitmap. Alpha and the color filter go through a single Paint that has
 * dithering and bitmap filtering turned on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScaledBitmapDrawable extends Drawable {
    public Bitmap bitmap;
    public int height;
    public Paint paint;
    public int width;

    public ScaledBitmapDrawable(Bitmap bitmap) {
        AppMethodBeat.i(57202);
        this.bitmap = bitmap;
        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = this.bitmap.getHeight();
        } else {
            this.width = 0;
            this.height = 0;
        }
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        AppMethodBeat.o(57202);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public int getMinimumWidth() {
        return this.width;
    }

    @Override
    public int getMinimumHeight() {
        return this.height;
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(57206);
        Bitmap bitmap = this.bitmap;
        // A null or recycled bitmap is skipped, because drawing a recycled Bitmap throws. The
        // drawable's bounds are not used, so the bitmap is drawn at 0,0.
        if (!(bitmap == null || bitmap.isRecycled())) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
        AppMethodBeat.o(57206);
    }

    @Override
    public void setAlpha(int alpha) {
        AppMethodBeat.i(57209);
        this.paint.setAlpha(alpha);
        AppMethodBeat.o(57209);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        AppMethodBeat.i(57210);
        this.paint.setColorFilter(colorFilter);
        AppMethodBeat.o(57210);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, which declares that the drawable may have transparent
        // pixels.
        return -3;
    }
}

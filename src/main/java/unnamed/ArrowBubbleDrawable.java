/*
 * Draws a speech-bubble shape: a rectangle, with or without rounded corners, carrying a triangular
 * arrow on one of its four sides. configure stores the geometry and colors, then buildArrowPath
 * picks one of eight path builders by direction and by how radius compares with strokeWidth, and
 * appends the outline to a Path. With a positive strokeWidth two outlines are built from the same
 * rectangle, one at full size and one inset by strokeWidth, and draw paints the full one first so
 * a band of fillColor shows around the inset shape painted in strokeColor. Geometry comes from the
 * RectF passed in, not from the Drawable's own bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ArrowBubbleDrawable extends Drawable {
    /**
     * Hook checked at the start of each method; when the runtime reports support for that method's
     * key, the call is forwarded to it with the arguments boxed into an array and the method's own
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Paints strokePath in strokeColor; when strokeWidth is positive it paints the inset shape
     * laid over fillPath.
     */
    public Paint strokePaint;
    /**
     * Always built; inset by strokeWidth on every side when strokeWidth is positive, otherwise the
     * full-size outline.
     */
    public Path strokePath;
    /**
     * Created in configure only when strokeWidth is positive, so it stays null otherwise; setAlpha
     * and setColorFilter check for that.
     */
    public Paint fillPaint;
    /**
     * Full-size outline painted underneath, built only when strokeWidth is positive.
     */
    public Path fillPath;
    /**
     * Rectangle every path coordinate is measured from; it is independent of the bounds set on the
     * Drawable.
     */
    public RectF bounds;
    /**
     * Sets the size of the arcTo ovals at the corners; zero or less selects the square-cornered
     * builders.
     */
    public float radius;
    /**
     * Besides insetting the outline, decides in configure and draw whether fillPath exists and is
     * painted.
     */
    public float strokeWidth;
    /**
     * Always a horizontal size: the arrow's depth for left and right arrows, its base span for top
     * and bottom arrows.
     */
    public float arrowWidth;
    /**
     * Always a vertical size: the base span for left and right arrows, the depth for top and
     * bottom arrows.
     */
    public float arrowHeight;
    /**
     * For top and bottom arrows, the x distance from bounds.left to the arrow base; for left and
     * right arrows it is used directly as the y of the base's upper end, without adding
     * bounds.top.
     */
    public float arrowOffset;

    /**
     * strokePath and strokePaint are created before configure because configure sets the paint's
     * color and appends to the path.
     */
    public ArrowBubbleDrawable(RectF bounds, float arrowWidth, float radius, float arrowHeight, float arrowOffset, float strokeWidth,
                               int fillColor, int strokeColor, int direction) {
        AppMethodBeat.i(79064);
        this.strokePath = new Path();
        // The default style fills, so both paths are drawn as filled shapes.
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.configure(bounds, arrowWidth, radius, arrowHeight, arrowOffset, strokeWidth, fillColor, strokeColor, direction);
        AppMethodBeat.o(79064);
    }

    /**
     * Stores every geometry field before building paths, since the builders read the fields rather
     * than the arguments.
     */
    public final void configure(RectF bounds, float arrowWidth, float radius, float arrowHeight, float arrowOffset, float strokeWidth,
                           int fillColor, int strokeColor, int direction) {
        AppMethodBeat.i(79067);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1361711388")) {
            change.ipc$dispatch("-1361711388", new Object[]{this, bounds, arrowWidth, radius, arrowHeight, arrowOffset, strokeWidth, fillColor, strokeColor, direction});
            AppMethodBeat.o(79067);
        } else {
            this.bounds = bounds;
            this.arrowWidth = arrowWidth;
            this.radius = radius;
            this.arrowHeight = arrowHeight;
            this.arrowOffset = arrowOffset;
            this.strokeWidth = strokeWidth;
            // strokeColor is applied in both branches; fillColor is only used when strokeWidth is
            // positive.
            this.strokePaint.setColor(strokeColor);
            // Example: strokeWidth 2 builds strokePath inset by 2 on each side plus fillPath at
            // full size; strokeWidth 0 builds only strokePath at full size, and fillPath stays
            // null if configure runs for the first time.
            if (strokeWidth > 0.0F) {
                this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.fillPaint.setColor(fillColor);
                this.fillPath = new Path();
                this.buildArrowPath(direction, this.strokePath, strokeWidth);
                this.buildArrowPath(direction, this.fillPath, 0.0F);
            } else {
                this.buildArrowPath(direction, this.strokePath, 0.0F);
            }

            AppMethodBeat.o(79067);
        }
    }

    /**
     * Directions 0 to 3 select left, top, right and bottom arrows; any other value appends
     * nothing. The rounded builder is used only when radius is positive and strokeWidth does not
     * exceed it: radius 8 with strokeWidth 4 or 0 gives rounded corners, while radius 8 with
     * strokeWidth 10 uses square corners, a case where radius − strokeWidth, the arc oval size,
     * would be negative.
     */
    public final void buildArrowPath(int direction, Path path, float strokeWidth) {
        AppMethodBeat.i(79083);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1976395022")) {
            change.ipc$dispatch("1976395022", new Object[]{this, direction, path, strokeWidth});
            AppMethodBeat.o(79083);
        } else {
            switch (direction) {
                case 0:
                    if (this.radius <= 0.0F) {
                        this.addLeftArrow(this.bounds, path, strokeWidth);
                    } else if (strokeWidth <= 0.0F || !(strokeWidth > this.radius)) {
                        this.addRoundedLeftArrow(this.bounds, path, strokeWidth);
                    } else {
                        this.addLeftArrow(this.bounds, path, strokeWidth);
                    }
                    break;
                case 1:
                    if (this.radius <= 0.0F) {
                        this.addTopArrow(this.bounds, path, strokeWidth);
                    } else if (strokeWidth <= 0.0F || !(strokeWidth > this.radius)) {
                        this.addRoundedTopArrow(this.bounds, path, strokeWidth);
                    } else {
                        this.addTopArrow(this.bounds, path, strokeWidth);
                    }
                    break;
                case 2:
                    if (this.radius <= 0.0F) {
                        this.addRightArrow(this.bounds, path, strokeWidth);
                    } else if (strokeWidth <= 0.0F || !(strokeWidth > this.radius)) {
                        this.addRoundedRightArrow(this.bounds, path, strokeWidth);
                    } else {
                        this.addRightArrow(this.bounds, path, strokeWidth);
                    }
                    break;
                case 3:
                    if (this.radius <= 0.0F) {
                        this.addBottomArrow(this.bounds, path, strokeWidth);
                    } else if (strokeWidth <= 0.0F || !(strokeWidth > this.radius)) {
                        this.addRoundedBottomArrow(this.bounds, path, strokeWidth);
                    } else {
                        this.addBottomArrow(this.bounds, path, strokeWidth);
                    }
            }

            AppMethodBeat.o(79083);
        }
    }

    /**
     * Traces the body clockwise from its top-left corner, which sits arrowWidth right of
     * bounds.left, and comes back up its left edge with a detour out to the tip. Every body edge
     * is pulled in by strokeWidth.
     */
    public final void addLeftArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79085);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2138459346")) {
            change.ipc$dispatch("2138459346", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79085);
        } else {
            path.moveTo(bounds.left + this.arrowWidth + strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - strokeWidth, bounds.bottom - strokeWidth);
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, bounds.bottom - strokeWidth);
            // Example with bounds 0,0,100,50, arrowWidth 10, arrowOffset 15, arrowHeight 20 and
            // strokeWidth 0: the left edge runs up x=10 from y=50 to 35, out to the tip at (0,25),
            // back to (10,15), then up to (10,0).
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, this.arrowOffset + this.arrowHeight - strokeWidth / 2.0F);
            // The tip is inset by twice strokeWidth from bounds.left, while the ends of the arrow
            // base are pulled in by half strokeWidth.
            path.lineTo(bounds.left + strokeWidth + strokeWidth, this.arrowOffset + this.arrowHeight / 2.0F);
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, this.arrowOffset + strokeWidth / 2.0F);
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, bounds.top + strokeWidth);
            path.close();
            AppMethodBeat.o(79085);
        }
    }

    /**
     * Same walk as addLeftArrow with a quarter arc at each body corner. Each arc oval spans radius
     * − strokeWidth on a side, so the curve's own radius is half that; radius 8 with strokeWidth 0
     * gives a curve of radius 4. arcTo joins the previous point to each arc's start with a
     * straight segment, so edge ends need not meet the arcs exactly.
     */
    public final void addRoundedLeftArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79084);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1889453878")) {
            change.ipc$dispatch("1889453878", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79084);
        } else {
            path.moveTo(bounds.left + this.arrowWidth + this.radius + strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - this.radius - strokeWidth, bounds.top + strokeWidth);
            // Angles are degrees measured clockwise from the positive x axis in screen
            // coordinates: 270 starts at the oval's top, and each 90-degree sweep turns one corner
            // clockwise.
            path.arcTo(new RectF(bounds.right - this.radius, bounds.top + strokeWidth, bounds.right - strokeWidth, bounds.top + this.radius), 270.0F, 90.0F);
            path.lineTo(bounds.right - strokeWidth, bounds.bottom - this.radius - strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius, bounds.bottom - this.radius, bounds.right - strokeWidth, bounds.bottom - strokeWidth), 0.0F, 90.0F);
            path.lineTo(bounds.left + this.arrowWidth + this.radius + strokeWidth, bounds.bottom - strokeWidth);
            path.arcTo(new RectF(bounds.left + this.arrowWidth + strokeWidth, bounds.bottom - this.radius, this.radius + bounds.left + this.arrowWidth, bounds.bottom - strokeWidth), 90.0F, 90.0F);
            // The notch's y values come straight from arrowOffset, with no bounds.top added.
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, this.arrowOffset + this.arrowHeight - strokeWidth / 2.0F);
            path.lineTo(bounds.left + strokeWidth + strokeWidth, this.arrowOffset + this.arrowHeight / 2.0F);
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, this.arrowOffset + strokeWidth / 2.0F);
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, bounds.top + this.radius + strokeWidth);
            path.arcTo(new RectF(bounds.left + this.arrowWidth + strokeWidth, bounds.top + strokeWidth, this.radius + bounds.left + this.arrowWidth, bounds.top + this.radius), 180.0F, 90.0F);
            path.close();
            AppMethodBeat.o(79084);
        }
    }

    /**
     * The body starts arrowHeight below bounds.top; the path runs left to right along its top
     * edge, rising to the tip at x = left + arrowOffset + arrowWidth/2 and y = top +
     * 2·strokeWidth, then goes clockwise round the body back to the start.
     */
    public final void addTopArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79088);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1461102518")) {
            change.ipc$dispatch("-1461102518", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79088);
        } else {
            // Example with bounds 0,0,100,60, arrowOffset 20, arrowWidth 16, arrowHeight 10 and
            // strokeWidth 0: the arrow base runs from (20,10) to (36,10) and the tip is at (28,0).
            path.moveTo(bounds.left + this.arrowOffset + strokeWidth, bounds.top + this.arrowHeight + strokeWidth);
            // With strokeWidth 0 this repeats the start point; otherwise it steps left by half
            // strokeWidth to the base's left end.
            path.lineTo(bounds.left + this.arrowOffset + strokeWidth / 2.0F, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.left + this.arrowWidth / 2.0F + this.arrowOffset, bounds.top + strokeWidth + strokeWidth);
            path.lineTo(bounds.left + this.arrowWidth + this.arrowOffset - strokeWidth / 2.0F, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.right - strokeWidth, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.right - strokeWidth, bounds.bottom - strokeWidth);
            path.lineTo(bounds.left + strokeWidth, bounds.bottom - strokeWidth);
            path.lineTo(bounds.left + strokeWidth, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + strokeWidth, bounds.top + this.arrowHeight + strokeWidth);
            path.close();
            AppMethodBeat.o(79088);
        }
    }

    /**
     * Rounded form of addTopArrow; the top corner arcs sit below the arrowHeight band, where the
     * body begins.
     */
    public final void addRoundedTopArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79087);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1972185790")) {
            change.ipc$dispatch("1972185790", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79087);
        } else {
            // min keeps the start point from lying right of the arrow base when arrowOffset is
            // smaller than radius; arrowOffset 4 and radius 8 start at left + 4 + strokeWidth.
            path.moveTo(bounds.left + Math.min(this.arrowOffset, this.radius) + strokeWidth, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + strokeWidth / 2.0F, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.left + this.arrowWidth / 2.0F + this.arrowOffset, bounds.top + strokeWidth + strokeWidth);
            path.lineTo(bounds.left + this.arrowWidth + this.arrowOffset - strokeWidth / 2.0F, bounds.top + this.arrowHeight + strokeWidth);
            path.lineTo(bounds.right - this.radius - strokeWidth, bounds.top + this.arrowHeight + strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius, bounds.top + this.arrowHeight + strokeWidth, bounds.right - strokeWidth, this.radius + bounds.top + this.arrowHeight), 270.0F, 90.0F);
            path.lineTo(bounds.right - strokeWidth, bounds.bottom - this.radius - strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius, bounds.bottom - this.radius, bounds.right - strokeWidth, bounds.bottom - strokeWidth), 0.0F, 90.0F);
            path.lineTo(bounds.left + this.radius + strokeWidth, bounds.bottom - strokeWidth);
            path.arcTo(new RectF(bounds.left + strokeWidth, bounds.bottom - this.radius, this.radius + bounds.left, bounds.bottom - strokeWidth), 90.0F, 90.0F);
            path.lineTo(bounds.left + strokeWidth, bounds.top + this.arrowHeight + this.radius + strokeWidth);
            path.arcTo(new RectF(bounds.left + strokeWidth, bounds.top + this.arrowHeight + strokeWidth, this.radius + bounds.left, this.radius + bounds.top + this.arrowHeight), 180.0F, 90.0F);
            path.close();
            AppMethodBeat.o(79087);
        }
    }

    /**
     * Mirror of addLeftArrow: the body ends arrowWidth left of bounds.right, and the tip sits at x
     * = right − 2·strokeWidth, y = arrowOffset + arrowHeight/2.
     */
    public final void addRightArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79092);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "598400035")) {
            change.ipc$dispatch("598400035", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79092);
        } else {
            path.moveTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, this.arrowOffset + strokeWidth / 2.0F);
            path.lineTo(bounds.right - strokeWidth - strokeWidth, this.arrowOffset + this.arrowHeight / 2.0F);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, this.arrowOffset + this.arrowHeight - strokeWidth / 2.0F);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, bounds.bottom - strokeWidth);
            path.lineTo(bounds.left + strokeWidth, bounds.bottom - strokeWidth);
            path.lineTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
            path.close();
            AppMethodBeat.o(79092);
        }
    }

    /**
     * Rounded form of addRightArrow; the right-hand arcs are shifted left by arrowWidth so they
     * round the body, not the arrow.
     */
    public final void addRoundedRightArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79089);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1392255493")) {
            change.ipc$dispatch("1392255493", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79089);
        } else {
            path.moveTo(bounds.left + this.radius + strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - this.radius - this.arrowWidth - strokeWidth, bounds.top + strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius - this.arrowWidth, bounds.top + strokeWidth, bounds.right - this.arrowWidth - strokeWidth, bounds.top + this.radius), 270.0F, 90.0F);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, this.arrowOffset + strokeWidth / 2.0F);
            path.lineTo(bounds.right - strokeWidth - strokeWidth, this.arrowOffset + this.arrowHeight / 2.0F);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, this.arrowOffset + this.arrowHeight - strokeWidth / 2.0F);
            path.lineTo(bounds.right - this.arrowWidth - strokeWidth, bounds.bottom - this.radius - strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius - this.arrowWidth, bounds.bottom - this.radius, bounds.right - this.arrowWidth - strokeWidth, bounds.bottom - strokeWidth), 0.0F, 90.0F);
            path.lineTo(bounds.left + this.arrowWidth + strokeWidth, bounds.bottom - strokeWidth);
            path.arcTo(new RectF(bounds.left + strokeWidth, bounds.bottom - this.radius, this.radius + bounds.left, bounds.bottom - strokeWidth), 90.0F, 90.0F);
            // No lineTo comes before this arc, so the straight segment arcTo adds to reach its
            // start forms the body's left edge.
            path.arcTo(new RectF(bounds.left + strokeWidth, bounds.top + strokeWidth, this.radius + bounds.left, bounds.top + this.radius), 180.0F, 90.0F);
            path.close();
            AppMethodBeat.o(79089);
        }
    }

    /**
     * The body ends arrowHeight above bounds.bottom; the bottom edge runs right to left and drops
     * to the tip at y = bottom − 2·strokeWidth, x = left + arrowOffset + arrowWidth/2.
     */
    public final void addBottomArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79096);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "252603886")) {
            change.ipc$dispatch("252603886", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79096);
        } else {
            path.moveTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - strokeWidth, bounds.bottom - this.arrowHeight - strokeWidth);
            path.lineTo(bounds.left + this.arrowWidth + this.arrowOffset - strokeWidth / 2.0F, bounds.bottom - this.arrowHeight - strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + this.arrowWidth / 2.0F, bounds.bottom - strokeWidth - strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + strokeWidth / 2.0F, bounds.bottom - this.arrowHeight - strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + strokeWidth, bounds.bottom - this.arrowHeight - strokeWidth);
            path.lineTo(bounds.left + strokeWidth, bounds.bottom - this.arrowHeight - strokeWidth);
            path.lineTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
            path.close();
            AppMethodBeat.o(79096);
        }
    }

    /**
     * Rounded form of addBottomArrow; the bottom arcs are lifted by arrowHeight so they round the
     * body above the arrow.
     */
    public final void addRoundedBottomArrow(RectF bounds, Path path, float strokeWidth) {
        AppMethodBeat.i(79095);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-737490534")) {
            change.ipc$dispatch("-737490534", new Object[]{this, bounds, path, strokeWidth});
            AppMethodBeat.o(79095);
        } else {
            path.moveTo(bounds.left + this.radius + strokeWidth, bounds.top + strokeWidth);
            path.lineTo(bounds.right - this.radius - strokeWidth, bounds.top + strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius, bounds.top + strokeWidth, bounds.right - strokeWidth, bounds.top + this.radius), 270.0F, 90.0F);
            path.lineTo(bounds.right - strokeWidth, bounds.bottom - this.arrowHeight - this.radius - strokeWidth);
            path.arcTo(new RectF(bounds.right - this.radius, bounds.bottom - this.radius - this.arrowHeight, bounds.right - strokeWidth, bounds.bottom - this.arrowHeight - strokeWidth), 0.0F, 90.0F);
            path.lineTo(bounds.left + this.arrowWidth + this.arrowOffset - strokeWidth / 2.0F, bounds.bottom - this.arrowHeight - strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + this.arrowWidth / 2.0F, bounds.bottom - strokeWidth - strokeWidth);
            path.lineTo(bounds.left + this.arrowOffset + strokeWidth / 2.0F, bounds.bottom - this.arrowHeight - strokeWidth);
            // min stops the bottom edge at the arrow's left end when arrowOffset is smaller than
            // radius, matching the start point of addRoundedTopArrow.
            path.lineTo(bounds.left + Math.min(this.radius, this.arrowOffset) + strokeWidth, bounds.bottom - this.arrowHeight - strokeWidth);
            path.arcTo(new RectF(bounds.left + strokeWidth, bounds.bottom - this.radius - this.arrowHeight, this.radius + bounds.left, bounds.bottom - this.arrowHeight - strokeWidth), 90.0F, 90.0F);
            path.lineTo(bounds.left + strokeWidth, bounds.top + this.radius + strokeWidth);
            path.arcTo(new RectF(bounds.left + strokeWidth, bounds.top + strokeWidth, this.radius + bounds.left, bounds.top + this.radius), 180.0F, 90.0F);
            path.close();
            AppMethodBeat.o(79095);
        }
    }

    /**
     * Order matters: fillPath goes down first so the inset strokePath lands on top; the other
     * order would hide the inset shape. fillPath is only drawn when strokeWidth is positive, the
     * same test configure uses to create it.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        AppMethodBeat.i(79070);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1073283241")) {
            change.ipc$dispatch("-1073283241", new Object[]{this, canvas});
            AppMethodBeat.o(79070);
        } else {
            if (this.strokeWidth > 0.0F) {
                canvas.drawPath(this.fillPath, this.fillPaint);
            }

            canvas.drawPath(this.strokePath, this.strokePaint);
            AppMethodBeat.o(79070);
        }
    }

    /**
     * Applies to both paints; fillPaint is null when strokeWidth was not positive at configure
     * time.
     */
    @Override
    public void setAlpha(int alpha) {
        AppMethodBeat.i(79073);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1192398413")) {
            change.ipc$dispatch("1192398413", new Object[]{this, alpha});
            AppMethodBeat.o(79073);
        } else {
            this.strokePaint.setAlpha(alpha);
            if (this.fillPaint != null) {
                this.fillPaint.setAlpha(alpha);
            }
            AppMethodBeat.o(79073);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        AppMethodBeat.i(79075);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-27592623")) {
            change.ipc$dispatch("-27592623", new Object[]{this, colorFilter});
            AppMethodBeat.o(79075);
        } else {
            this.strokePaint.setColorFilter(colorFilter);
            if (this.fillPaint != null) {
                this.fillPaint.setColorFilter(colorFilter);
            }
            AppMethodBeat.o(79075);
        }
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT: the corners and the space around the arrow leave parts of the
     * rectangle uncovered.
     */
    @Override
    public int getOpacity() {
        AppMethodBeat.i(79072);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "225155024")) {
            int intValue = (Integer) change.ipc$dispatch("225155024", new Object[]{this});
            AppMethodBeat.o(79072);
            return intValue;
        } else {
            AppMethodBeat.o(79072);
            return -3;
        }
    }

    /**
     * Only hands the new bounds to the superclass; the paths keep the coordinates taken from the
     * configured RectF.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        AppMethodBeat.i(79068);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1996403125")) {
            change.ipc$dispatch("-1996403125", new Object[]{this, bounds});
            AppMethodBeat.o(79068);
        } else {
            super.onBoundsChange(bounds);
            AppMethodBeat.o(79068);
        }
    }

    /**
     * The cast truncates toward zero, so a width of 99.7 reports 99.
     */
    @Override
    public int getIntrinsicWidth() {
        AppMethodBeat.i(79078);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1855948716")) {
            int intValue = (Integer) change.ipc$dispatch("-1855948716", new Object[]{this});
            AppMethodBeat.o(79078);
            return intValue;
        } else {
            int width = (int) this.bounds.width();
            AppMethodBeat.o(79078);
            return width;
        }
    }

    /**
     * Truncated like the width, from the configured RectF.
     */
    @Override
    public int getIntrinsicHeight() {
        AppMethodBeat.i(79081);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1033505455")) {
            int intValue = (Integer) change.ipc$dispatch("1033505455", new Object[]{this});
            AppMethodBeat.o(79081);
            return intValue;
        } else {
            int height = (int) this.bounds.height();
            AppMethodBeat.o(79081);
            return height;
        }
    }

}

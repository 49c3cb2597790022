/*
 * Paints soft shadows with gradients. setShadowColor derives start, middle and end colors from one
 * base color through Td.k. drawCornerShadow fills a pie-shaped arc with a radial gradient, and
 * drawEdgeShadow fills a rectangle with a linear gradient. Both apply the given matrix between
 * save and restore and change the RectF they receive.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowDrawable {
    public final Paint basePaint = new Paint();
    public final Paint radialPaint;
    public final Paint linearPaint;
    public final Paint clearPaint = new Paint();
    public final Path shadowPath = new Path();
    public int startColor;
    public int middleColor;
    public int endColor;

    /**
     * These gradient arrays are static and shared by all instances; every draw call rewrites the
     * entries it needs before building its shader.
     */
    public final static float[] linearStops = new float[]{0.0f, .5f, 1f};
    public final static int[] linearColors = new int[3];
    public final static float[] radialStops = new float[]{0.0f, 0.0f, .5f, 1f};
    public final static int[] radialColors = new int[4];

    public ShadowDrawable(int color) {
        setShadowColor(color);
        clearPaint.setColor(Color.TRANSPARENT);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public ShadowDrawable() {
        this(Color.BLACK);
    }

    public void drawCornerShadow(Canvas canvas, Matrix matrix, RectF bounds, int elevation, float startAngle, float sweepAngle) {
        boolean drawInsideBounds;
        // A negative sweep selects the inside case: colors run in reverse order, and no path or
        // clip is built.
        if(sweepAngle < 0) {
            drawInsideBounds = true;
        }
        else {
            drawInsideBounds = false;
        }

        Path arcPath = this.shadowPath;
        if(drawInsideBounds) {
            radialColors[0] = 0;
            radialColors[1] = this.endColor;
            radialColors[2] = this.middleColor;
            radialColors[3] = this.startColor;
        }
        else {
            // For the outside case, a wedge of the original bounds is built first, then the bounds
            // are widened by elevation on every side so the gradient reaches past the shape.
            arcPath.rewind();
            arcPath.moveTo(bounds.centerX(), bounds.centerY());
            arcPath.arcTo(bounds, startAngle, sweepAngle);
            arcPath.close();
            bounds.inset(((float)(-elevation)), ((float)(-elevation)));
            radialColors[0] = 0;
            radialColors[1] = this.startColor;
            radialColors[2] = this.middleColor;
            radialColors[3] = this.endColor;
        }

        float radius = bounds.width() / 2f;
        // Returns early for zero or negative radius, which also keeps the division below from
        // using zero.
        if (radius <= 0f) {
            return;
        }
        // Example: width 40 after widening gives radius 20; elevation 4 gives startRatio 0.8, so
        // the stops are 0, 0.8, 0.9 and 1, and the inner 80% is transparent.
        float startRatio = 1f - (((float)elevation)) / radius;
        radialStops[1] = startRatio;
        radialStops[2] = startRatio + (1f - startRatio) / 2f;

        RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius,  radialColors, radialStops, Shader.TileMode.CLAMP);
        this.radialPaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales vertically so that the circular gradient stretches into an ellipse when the
        // bounds are not square.
        canvas.scale(1f, bounds.height() / bounds.width());
        if(!drawInsideBounds) {
            // DIFFERENCE clips out the original wedge, so the shadow shows only outside the shape.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, this.clearPaint);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, this.radialPaint);
        canvas.restore();
    }

    // Draws the one fading rectangle above the region.
    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF bounds, int elevation) {
        // The bottom grows by elevation and then everything shifts up by elevation, so only the
        // top moves: top 10, bottom 30 and elevation 5 become top 5, bottom 30.
        bounds.bottom += ((float)elevation);
        bounds.offset(0, 0 - elevation);
        // Colors run from end at the top to start at the bottom, so the strongest color sits
        // against the region.
        linearColors[0] = this.endColor;
        linearColors[1] = this.middleColor;
        linearColors[2] = this.startColor;
        LinearGradient rectPaint = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
        this.linearPaint.setShader(rectPaint);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, this.linearPaint);
        canvas.restore();
    }

    public Paint getPaint() {
        return this.basePaint;
    }

    public void setShadowColor(int shadowColor) {
        // The base paint takes the start color, the strongest of the three.
        this.startColor = Td.k(shadowColor, 68);
        this.middleColor = Td.k(shadowColor, 20);
        this.endColor = Td.k(shadowColor, 0);
        this.basePaint.setColor(this.startColor);
    }
}

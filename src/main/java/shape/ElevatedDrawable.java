/*
 * Fills its bounds with one anti-aliased paint whose shadow layer reflects the combined elevation.
 * setElevation stores a changed value and calls updateElevation, which derives the shadow from
 * State's own and parent elevation and requests a redraw. draw then paints with whatever shadow is
 * current. Alpha and color filter changes go to the same paint and also redraw.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import elevation.OverlayProvider;

/** A filled rectangle whose shadow grows with its own elevation plus its parents'. */
public class ElevatedDrawable extends Drawable {
    private static final int SHADOW_COLOR = 0x44000000;

    public final State state = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Elevation inputs. */
    public static final class State {
        public OverlayProvider overlay;
        public float elevation;
        public float parentElevation;
    }

    public ElevatedDrawable(int fillColor) {
        paint.setColor(fillColor);
    }

    public void setElevation(float elevation) {
        // Skips the shadow rebuild and the redraw when the value is unchanged.
        if (state.elevation != elevation) {
            state.elevation = elevation;
            updateElevation();
        }
    }

    /** Sizes the shadow from the total elevation (own plus parents') and redraws. */
    public void updateElevation() {
        // For example, own 4 plus parent 0 gives z 4, which means a blur radius of 3 and a
        // downward offset of 1.
        float z = state.elevation + state.parentElevation;
        if (z > 0) {
            paint.setShadowLayer(z * 0.75f, 0, z * 0.25f, SHADOW_COLOR);
        } else {
            paint.clearShadowLayer();
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

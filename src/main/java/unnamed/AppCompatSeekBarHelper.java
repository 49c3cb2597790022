/*
 * Adds tick-mark support to a SeekBar on top of the x6 base. c reads the thumb, tick mark and tick
 * tint from styled attributes, then tints the tick mark. drawTickMarks draws one mark per step
 * across the track. refreshDrawableState and jumpDrawableToCurrentState keep the mark's drawable
 * state in step with the seek bar. Tinting applies only to the tint values that the attributes
 * actually supplied.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AppCompatSeekBarHelper extends x6 {

    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    /**
     * These flags record whether a tint attribute was present, so applyTickTint changes the
     * drawable only when one was set.
     */
    public boolean hasTickTintList = false;
    public boolean hasTickTintMode = false;
    public Drawable tickMark;
    public final SeekBar seekBar;

    public AppCompatSeekBarHelper(SeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public void c(AttributeSet attrs, int defStyleAttr) {
        super.c(attrs, defStyleAttr);

        Ka0 a = Ka0.v(seekBar.getContext(), attrs,
                FZ.T, defStyleAttr, 0);
        Le0.j0(seekBar,
                seekBar.getContext(), FZ.T, attrs, a.r(), defStyleAttr, 0);

        // The thumb is replaced only when the attribute gives one, so the seek bar's default thumb
        // stays otherwise.
        Drawable drawableThumb = a.h(FZ.U);
        if (drawableThumb != null) {
            seekBar.setThumb(drawableThumb);
        }

        // Runs before the tint fields are read, so the tint it applies uses the earlier values;
        // applyTickTint is called again below once the tints are known.
        setTickMark(a.g(FZ.V));

        if (a.s(FZ.X)) {
            tickTintMode = tl.e(a.k(FZ.X, -1),
                    tickTintMode);
            hasTickTintMode = true;
        }

        if (a.s(FZ.W)) {
            tickTintList = a.c(FZ.W);
            hasTickTintList = true;
        }

        a.x();
        applyTickTint();
    }

    public final void applyTickTint() {
        if (tickMark != null && (hasTickTintList || hasTickTintMode)) {
            // mutate() keeps the tint from reaching other drawables that share state loaded from
            // the same resource.
            tickMark = kl.r(tickMark.mutate());
            if (hasTickTintList) {
                kl.o(tickMark, tickTintList);
            }
            if (hasTickTintMode) {
                kl.p(tickMark, tickTintMode);
            }
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            int count = seekBar.getMax();
            // The count is the seek bar's max: a max of 0 or 1 draws no marks.
            if (count > 1) {
                int w = tickMark.getIntrinsicWidth();
                int h = tickMark.getIntrinsicHeight();
                // A negative intrinsic size (no intrinsic size) falls back to a half-size of 1,
                // giving a 2×2 box centred on each point.
                int halfW = (w >= 0) ? w / 2 : 1;
                int halfH = (h >= 0) ? h / 2 : 1;
                tickMark.setBounds(-halfW, -halfH, halfW, halfH);
                // Example: width 220, padding 10 on each side and max 4 give spacing 50, so 5
                // marks are drawn at 0, 50, …, 200 past the left padding, including both ends.
                float spacing = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()))
                        / (float) count;
                // The translations below move the canvas; restoring to this count undoes them for
                // later drawing.
                int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    tickMark.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public void refreshDrawableState() {
        final Drawable d = tickMark;
        // The seek bar is invalidated only when setState reports that the drawable's appearance
        // changed.
        if (d != null && d.isStateful() && d.setState(seekBar.getDrawableState())) {
            seekBar.invalidateDrawable(d);
        }
    }

    public void jumpDrawableToCurrentState() {
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    public void setTickMark(Drawable tickMark) {
        // The old drawable's callback is cleared so it stops invalidating this seek bar.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            // Passes the layout direction so direction-aware drawables mirror in right-to-left
            // layouts.
            kl.m(tickMark, seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            applyTickTint();
        }
        seekBar.invalidate();
    }
}

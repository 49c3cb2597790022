/*
 * Glyph checks go through the nested HasGlyphCheck to Paint.hasGlyph, which reports whether the
 * paint's font can render the string. glyphSlot holds a separate value per thread.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintGlyphs {

    public static final ThreadLocal glyphSlot = new ThreadLocal();

    public static boolean hasGlyph(Paint paint, String glyph) {
        return HasGlyphCheck.hasGlyph(paint, glyph);
    }

    public abstract static class HasGlyphCheck {
        public static boolean hasGlyph(Paint paint, String glyph) {
            return paint.hasGlyph(glyph);
        }
    }

}

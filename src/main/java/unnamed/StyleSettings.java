/*
 * Immutable holder for the layout values copied from the constructor arguments.
 */
package unnamed;

public final class StyleSettings {

    /**
     * Most arguments are plain ints, so swapping two of them still compiles and silently stores
     * the wrong values. Callers must follow this exact order: width, height, color, margin,
     * padding, flags, gravity, scale, offsets, then min and max width.
     */
    public StyleSettings(StyleSource style, int id, StyleType type, int i, int width, int height, int color, int margin, int padding, int flags, int gravity, float scale, int offsetX, int offsetY, int minWidth, int maxWidth){
        this.id = id;
        this.type = type;
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.padding = padding;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.flags = flags;
        this.gravity = gravity;
    }
    public final int id;
    public final StyleType type;
    public final int width;
    public final int height;
    public final int margin;
    public final int padding;
    public final float scale;
    public final int offsetX;
    public final int offsetY;
    public final int minWidth;
    public final int maxWidth;
    public final int flags;
    public final int gravity;
}

/*
 * Holds an integer level and horizontal and vertical scale factors, all fixed at construction.
 */
package unnamed;

public class Metrics {
    public final int level;
    public final float scaleX;
    public final float scaleY;

    public Metrics(int level, float scaleX, float scaleY) {
        this.level = level;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}

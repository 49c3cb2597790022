// Stand-ins for androidx and appcompat internals, which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.SeekBar;
import java.io.File;
import java.util.Locale;
import java.util.Set;

class AccessibilityNode {
    public void performAction(int p0, Bundle p1) { }
}

class ArraySearch {
    public static int binarySearch(Object p0, Object p1, int p2) { return 0; }
}

class BasicPool {
    BasicPool(int p0) { }
    public boolean offer(Object instance) { return false; }
    public Object acquire() { return null; }
}

class DataStoreFiles {
    public static java.io.File fileFor(Context p0, String p1) { return null; }
}

class DirectionHeuristic {
    public boolean isRtl(CharSequence p0, int p1, int p2) { return false; }
}

class DirectionHeuristics {
    /**
     * These fields are never set here and stay null; the androidx heuristics are ready-made
     * instances.
     */
    public static DirectionHeuristic FIRST_STRONG_LTR;
    public static DirectionHeuristic LTR;
    public static DirectionHeuristic RTL;
}

class FZ {
    public static int[] T;
    public static int U;
    public static int V;
    public static int W;
    public static int X;
}

interface FeatureCheck {
    default String getName() { return null; }
    default boolean isGranted() { return false; }
}

class FeatureSets {
    public static boolean contains(Set p0, String p1) { return false; }
}

class FeatureSource {
    public static FeatureSourceGet get() { return null; }
}

class FeatureSourceGet {
    public Object[] features() { return null; }
}

class IntKeyedArray {
    public Object hasGarbage;
    public int[] keys;
    public int size;
    public Object[] values;
}

class Ka0 {
    public Object r() { return null; }
    public void x() { }
    public static Ka0 v(Context p0, AttributeSet p1, Object p2, int p3, int p4) { return null; }
    public android.graphics.drawable.Drawable h(Object p0) { return null; }
    public android.graphics.drawable.Drawable g(Object p0) { return null; }
    public boolean s(Object p0) { return false; }
    public Object k(Object p0, int p1) { return null; }
    public android.content.res.ColorStateList c(Object p0) { return null; }
}

class LayoutDirections {
    /**
     * Always 0, the left-to-right value, even for right-to-left locales, which the androidx call
     * reports as 1.
     */
    public static int fromLocale(Locale p0) { return 0; }
}

class Le0 {
    public static void j0(SeekBar p0, Context p1, Object p2, AttributeSet p3, Object p4, int p5, int p6) { }
}

class ParameterChecks {
    /**
     * Returns the reference even when it is null, where the androidx Preconditions.checkNotNull
     * throws NullPointerException.
     */
    public static <T> T checkNotNull(T reference, Object message) { return reference; }
}

class Td {
    public static int k(int p0, int p1) { return 0; }
}

class kl {
    public static android.graphics.drawable.Drawable r(Drawable p0) { return null; }
    public static boolean o(Drawable p0, ColorStateList p1) { return false; }
    public static void p(Drawable p0, PorterDuff.Mode p1) { }
    public static void m(Drawable p0, int p1) { }
}

class tl {
    public static android.graphics.PorterDuff.Mode e(Object p0, PorterDuff.Mode p1) { return null; }
}

class x6 {
    x6(SeekBar p0) { }
    public void c(AttributeSet attrs, int defStyleAttr) { }
}

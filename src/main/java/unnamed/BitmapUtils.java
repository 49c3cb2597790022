package unnamed;

import android.graphics.Bitmap;

/**
 * Pictures prepared for upload.
 */
public final class BitmapUtils {
    private static final int MAX_SIDE = 1024;

    private BitmapUtils() {
    }

    /** Scales the picture down so that its longer side is at most 1024 pixels; null stays null. */
    public static Bitmap resize(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // At 1024 pixels or below, the same bitmap object is returned.
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        // For example, 4000x3000 gives a scale of 0.256 and a result of 1024x768.
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}

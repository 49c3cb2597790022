/*
 * Static helpers for converting pixels to density-independent units, for hex encoding and decoding
 * of byte arrays, and for checking the calling thread, display metrics and strings.
 */
package unnamed;

import android.os.Looper;
import android.util.DisplayMetrics;

public abstract class CommonUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Divides by the screen density and rounds to the nearest whole number, so 300 px at density
     * 2.0 gives 150; ar plays no part in the result.
     */
    public static long pxToDp(double px, int ar, DisplayMetrics dm) {
        double wp = px / dm.density;
        return Math.round(wp);
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes in 0..255, so 0xA5 splits into index 10 ('a')
            // and index 5 ('5').
            int b = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[b >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[b & 0xF];
        }
        return new String(chars);
    }

    public static boolean isMainThread() {
        // Threads without a looper get null from myLooper and so report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean hasDensity(DisplayMetrics dm) {
        // False for null metrics or zero density, the case in which pxToDp would divide by zero.
        return dm != null && dm.density != 0;
    }

    public static byte[] fromHex(String s) {
        byte[] retval;

        int len = s.length();
        // Odd lengths are rejected because each byte takes two characters; an empty string yields
        // an empty array.
        if(len %2 == 0) {
            retval = new byte[len/2];

            for (int i=0; i<len; i+=2) {
                retval[i/2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i+1), 16));
            }
        } else {
            throw new IllegalArgumentException("String must be of even-length");
        }

        return retval;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}

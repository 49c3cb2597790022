// Stand-ins for the Picasso request-handler internals (package-private in the served Picasso, so out of reach from this package), which the bundled SDK files in src/main/java/unnamed call
// under these names: no served package has them. Only the members those files call; the bodies do nothing
// and answer null, zero or false (these files have no job of their own).
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.FileNotFoundException;

class ImageUtils {
    public static android.content.res.Resources getResources(Context p0, Request p1) { return null; }
    public static int getResourceId(Resources p0, Request p1) { return 0; }
}

class Request {
    public int resourceId;
    public Object targetHeight;
    public Object targetWidth;
    public android.net.Uri uri;
    public Object getKey() { return null; }
}

class RequestHandler {
    public boolean canHandleRequest(Request data) { return false; }
    public RequestHandler.Result load(Request data, int networkPolicy) throws FileNotFoundException { return null; }
    public static android.graphics.BitmapFactory.Options createBitmapOptions(Request p0) { return null; }
    /**
     * Always false here; Picasso answers true when the options ask to decode bounds only.
     */
    public static boolean requiresInSampleSize(BitmapFactory.Options p0) { return false; }
    public static void calculateInSampleSize(Object p0, Object p1, BitmapFactory.Options p2, Request p3) { }
    static class Result {
        Result(Bitmap p0, Object p1) { }
    }
}

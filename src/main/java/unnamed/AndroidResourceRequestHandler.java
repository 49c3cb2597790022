/*
 * Picasso request handler that decodes bitmaps from Android app resources. It accepts a request
 * that carries a nonzero resource id or an android.resource URI. It resolves the Resources and the
 * id through ImageUtils and reports the result as loaded from disk.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;

public class AndroidResourceRequestHandler extends RequestHandler {
  public final Context context;

  public AndroidResourceRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandleRequest(Request data) {
    // A nonzero id is enough on its own, so the URI scheme is checked only when no id is set.
    if (data.resourceId != 0) {
      return true;
    }
    return "android.resource".equals(data.uri.getScheme());
  }

  @Override
  public RequestHandler.Result load(Request data, int networkPolicy) throws FileNotFoundException {
    Resources resources = ImageUtils.getResources(context, data);
    int id = ImageUtils.getResourceId(resources, data);
    return new RequestHandler.Result(decodeResource(resources, id, data), Picasso.LoadedFrom.DISK);
  }

  public static Bitmap decodeResource(Resources resources, int id, Request data) {
    final BitmapFactory.Options options = RequestHandler.createBitmapOptions(data);
    // When a sample size is needed, the resource is decoded twice. The first pass fills the
    // options so calculateInSampleSize can size against the target width and height, and the
    // second pass produces the returned bitmap.
    if (RequestHandler.requiresInSampleSize(options)) {
      BitmapFactory.decodeResource(resources, id, options);
      RequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, options, data);
    }
    return BitmapFactory.decodeResource(resources, id, options);
  }
}

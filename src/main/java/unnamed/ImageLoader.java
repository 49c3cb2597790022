package unnamed;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader: it hands on to Picasso, which fetches, caches and shows the pictures.
 */
public final class ImageLoader {
    /**
     * Only static methods; no instance is ever made.
     */
    private ImageLoader() {
    }

    public static Picasso get() {
        return Picasso.get();
    }

    /**
     * Another name for get(); it returns the same Picasso.
     */
    public static Picasso getInstance() {
        return get();
    }
}

/*
 * Parses a JSON array of size objects into ImageSize values, one per object in array order,
 * reading width, height and the fluid-height flag.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageSize {

    public final int width;
    public final int height;
    public final boolean fluidHeight;

    public ImageSize(int width, int height, boolean fluidHeight) {
        this.width = width;
        this.height = height;
        this.fluidHeight = fluidHeight;
    }

    /**
     * The reader must be positioned at the start of an array. A key missing from an object keeps
     * its default, so {"width":300} yields 300 by 0 with fluidHeight false. Unknown keys are
     * skipped, and an empty array gives an empty list.
     */
    public static List readSizes(JsonReader reader) throws IOException {
        final List sizes = new ArrayList<ImageSize>();
        reader.beginArray();
        while (reader.hasNext()) {
            int width = 0;
            int height = 0;
            boolean fluidHeight = false;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("width".equals(name)) {
                    width = reader.nextInt();
                } else if ("height".equals(name)) {
                    height = reader.nextInt();
                } else if ("is_fluid_height".equals(name))  {
                    fluidHeight = reader.nextBoolean();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            sizes.add(new ImageSize(width, height, fluidHeight));
        }
        reader.endArray();
        return sizes;
    }
}

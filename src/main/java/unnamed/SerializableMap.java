/*
 * Converts a subclass's map to text and back using Java serialization wrapped in Base64. toString
 * serializes whatever toMap returns, and decodeMap reverses that encoding.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class SerializableMap {
    public abstract HashMap toMap();
    /**
     * Null or empty input returns null without decoding. IO and class-loading failures are logged
     * and also yield null, so callers cannot tell a failure from missing input.
     */
    public static HashMap decodeMap(String encodedMap) {
        try {
            // if we have parameters to decode
            if (!TextUtils.isEmpty(encodedMap)) {
                // decode map into byte array
                final byte[] stream = Base64.decode(encodedMap.getBytes(), Base64.DEFAULT);
                // and create readable object from it
                final ByteArrayInputStream byteStream = new ByteArrayInputStream(stream);
                final ObjectInputStream reader = new ObjectInputStream(byteStream);

                // Content that deserializes to something other than a HashMap throws
                // ClassCastException, which this catch does not handle.
                return (HashMap) reader.readObject();
            }
        }catch (IOException | ClassNotFoundException e) { Log.d(TAG, "decode object failure"); }

        // in case of errors, return null
        return null;
    }

    public static final String TAG = "zB0";

    @Override
    public final String toString() {
        try {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final ObjectOutputStream writer = new ObjectOutputStream(stream);
            // Non-serializable map contents raise an IOException here, which makes toString return
            // null.
            writer.writeObject(toMap());
            writer.close();
            // Base64.DEFAULT inserts line breaks into the output, and decodeMap's DEFAULT decode
            // accepts them.
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) { return null; }
    }

}

/*
 * Stores SessionConfigs as UTF-8 JSON text. writeTo encodes the whole object with the default JSON
 * format and writes the bytes; readFrom reads the whole stream back and decodes it. getDefault
 * supplies a config whose five fields are all null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SessionConfigSerializer implements DataSerializer {
    public static final SessionConfigSerializer INSTANCE = new SessionConfigSerializer();
    /**
     * One shared instance, returned by every getDefault call.
     */
    public static final SessionConfigs DEFAULT_CONFIG = new SessionConfigs(null, null, null, null, null);

    @Override
    public Object writeTo(Object value, OutputStream output,  SuspendContext context) throws IOException {
        return write((SessionConfigs) value, output, context);
    }
    @Override
    public Object readFrom(InputStream input, SuspendContext context) throws DataCorruptionException {
        try {
            JsonFormat json = JsonFormat.DEFAULT;
            String jsonData = TextCodec.decodeUtf8(StreamUtils.readBytes(input));
            json.serializersModule();

            return (SessionConfigs) json.decodeFromString(SessionConfigs.Companion.serializer(), jsonData);

        } catch (Exception e) {
            // Any failure while reading, decoding or parsing becomes a DataCorruptionException
            // that keeps the original exception as its cause.
            throw new DataCorruptionException("Cannot parse session configs", e);
        }
    }

    @Override
    public SessionConfigs getDefault() {
        return DEFAULT_CONFIG;
    }

    public Object write(SessionConfigs sessionConfig, OutputStream output, SuspendContext context) throws IOException {
        output.write(TextCodec.encodeUtf8(JsonFormat.DEFAULT.encodeToString(SessionConfigs.Companion.serializer(), sessionConfig)));
        return UnitResult.INSTANCE;
    }

}

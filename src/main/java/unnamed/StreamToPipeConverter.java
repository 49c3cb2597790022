package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class StreamToPipeConverter implements Converter {
    public StreamToPipeConverter(ConverterFactory factory) {
    }

    @Override
    public final ConvertedResult convert(Object obj) throws IOException {
        InputStream inputStream = (InputStream) obj;
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        ParcelFileDescriptor readEnd = pipe[0];
        ParcelFileDescriptor writeEnd = pipe[1];
        // The stream is copied into the write end in the background; callers read from the read end.
        BackgroundExecutors.DEFAULT.execute(new PipeWriter(inputStream, writeEnd));
        // Only the read end is returned; the background writer owns the write end.
        return EmptyResult.of(readEnd);
    }
}

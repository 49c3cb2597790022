/*
 * Part of the backend stand-in (see BackendServer): one HTTP answer.
 */
package backend;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply text(String text) {
        return new Reply(HttpURLConnection.HTTP_OK, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object json) {
        return new Reply(HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply png(byte[] png) {
        return new Reply(HttpURLConnection.HTTP_OK, "image/png", png);
    }

    static Reply notFound() {
        return new Reply(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
    }
}

package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's one HTTP helper: GET, form POST and multipart upload to the backend. Each call returns the
 * response body, or null when the request fails. When the system property {@code mygamedb.backend}
 * is set (e.g. {@code http://127.0.0.1:8080}), it replaces the scheme and host of every URL.
 */
public final class UrlBuilder {
    /**
     * The property is read on every request, so setting or clearing it takes effect on the next
     * call.
     */
    public static final String BACKEND_PROPERTY = "mygamedb.backend";

    private UrlBuilder() {
    }

    /** GET. */
    public static String fetch(String url) {
        try {
            // An I/O error, a timeout and any status other than 200 all give null, and callers
            // cannot tell these apart.
            return read(open(url));
        } catch (IOException e) {
            return null;
        }
    }

    /** POST of a form body ({@code a=1&b=2}). */
    public static String post(String url, String body) {
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is sent exactly as given, so callers must URL-encode keys and values
                // first.
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return read(connection);
        } catch (IOException e) {
            return null;
        }
    }

    /** A named text field of a multipart upload. */
    public static final class HttpParam {
        public final String name;
        public final String value;

        public HttpParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Multipart upload of a picture (field "picture", JPEG) with the member's credentials, the action
     * flag ({@code action=true}) and the given fields.
     */
    public static String uploadPicture(String url, int memberId, String memberPass, Bitmap picture, String action,
                                       HttpParam[] params) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture is JPEG at quality 90, held whole in memory before sending.
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return upload(url, memberId, memberPass, action, Arrays.asList(params), "picture", "picture.jpg", "image/jpeg",
                jpeg.toByteArray());
    }

    /**
     * Multipart upload of a save file (field "file") of a collection entry, with its comment, as
     * {@code uploadSave=true}.
     */
    public static String buildWithFile(String url, int memberId, String memberPass, int gameCollectionId, String comment,
                                       byte[] data, String fileName) {
        List<HttpParam> fields = new ArrayList<>();
        fields.add(new HttpParam("gameCollectionId", Integer.toString(gameCollectionId)));
        // String.valueOf turns a null comment into the text "null".
        fields.add(new HttpParam("comment", String.valueOf(comment)));
        return upload(url, memberId, memberPass, "uploadSave", fields, "file", fileName, "application/octet-stream", data);
    }

    private static String upload(String url, int memberId, String memberPass, String action, List<HttpParam> params,
                                 String fileField, String fileName, String contentType, byte[] data) {
        // A new boundary is made per call from nanoTime. No field value or file content may
        // contain it, or the parts split wrongly.
        String boundary = "----mygamedb" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        List<HttpParam> fields = new ArrayList<>(params);
        // Each insert at index 0 goes before the previous one, so the order becomes memberId,
        // memberPass, the action flag, then the given fields.
        fields.add(0, new HttpParam(action, "true"));
        fields.add(0, new HttpParam("memberPass", memberPass));
        fields.add(0, new HttpParam("memberId", Integer.toString(memberId)));
        StringBuilder text = new StringBuilder();
        // Names and values are written unescaped, so they must not contain quotes or line breaks.
        for (HttpParam field : fields) {
            text.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(field.name)
                    .append("\"\r\n\r\n").append(field.value).append("\r\n");
        }
        // The file part comes last. Its header is UTF-8 text, and the raw bytes follow it
        // unchanged.
        text.append("--").append(boundary)
                .append("\r\nContent-Disposition: form-data; name=\"").append(fileField).append("\"; filename=\"")
                .append(fileName).append("\"\r\nContent-Type: ").append(contentType).append("\r\n\r\n");
        byte[] head = text.toString().getBytes(StandardCharsets.UTF_8);
        body.write(head, 0, head.length);
        body.write(data, 0, data.length);
        // The CRLF ends the file data, and the boundary with two trailing dashes closes the body.
        byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(end, 0, end.length);
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            return read(connection);
        } catch (IOException e) {
            return null;
        }
    }

    static String rebase(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return backend.replaceAll("/+$", "") + rest;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(rebase(url)).openConnection();
        // The limits are 15 s to connect and 30 s for each read. A timeout throws an IOException,
        // which the public calls turn into null.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try {
            // Only 200 counts. Other 2xx answers, such as 201 or 204, also give null and their
            // body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The loop runs while read returns more than 0; -1 marks the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8, whatever charset the response declares.
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // The connection is disconnected on every path, including the non-200 return and read
            // errors.
            connection.disconnect();
        }
    }
}

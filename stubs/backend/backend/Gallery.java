/*
 * Part of the backend stand-in (see BackendServer): the members' picture galleries (list, upload, edit of the
 * comment, delete), with their seed pictures, served as placeholders under /pictures/.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Gallery {
    private static final int MAX_PICTURE_BYTES = 2 * 1024 * 1024;

    /** A picture of a member's gallery; comment is null when none. */
    public static final class Picture {
        public final int id;
        public final int memberId;
        public final String url;
        public final String date;
        public String comment;

        Picture(int id, int memberId, String url, String date, String comment) {
            this.id = id;
            this.memberId = memberId;
            this.url = url;
            this.date = date;
            this.comment = comment;
        }
    }

    private Gallery() {
    }

    /** Each member starts with one to three pictures, the second one without a comment. */
    static void seed(Store store) {
        for (Store.Member member : store.members) {
            for (int i = 1; i <= member.id % 3 + 1; i++) {
                int id = store.gallery.size() + 1;
                store.gallery.add(new Picture(id, member.id, store.baseUrl + "/pictures/gallery-" + id + ".png",
                        String.format("2024-%02d-%02d", i, member.id), i == 2 ? null : "Picture " + i + " of " + member.username));
            }
        }
    }

    static Reply route(Store store, Map<String, String> p, Multipart.FilePart file) throws JSONException {
        if (p.containsKey("getElementsAndPages")) {
            return Reply.json(list(store, p));
        }
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (member == null) {
            return Reply.text("FATAL_ERROR");
        }
        if (p.containsKey("uploadPicture")) {
            return Reply.text(upload(store, member, p, file));
        }
        Picture picture = picture(store, member, p.get("pictureId"));
        if (picture == null) {
            return Reply.text("FATAL_ERROR");
        }
        if (p.containsKey("deletePicture")) {
            store.gallery.remove(picture);
            return Reply.text("OK");
        }
        if (p.containsKey("editElement")) {
            picture.comment = "null".equals(p.get("comment")) ? null : p.get("comment");
            return Reply.text("OK");
        }
        return Reply.notFound();
    }

    private static JSONObject list(Store store, Map<String, String> p) throws JSONException {
        List<Picture> pictures = new ArrayList<>();
        for (Picture picture : store.gallery) {
            if (String.valueOf(picture.memberId).equals(p.get("memberId"))) {
                pictures.add(picture);
            }
        }
        int offset = Math.min(Math.max(0, Integer.parseInt(p.getOrDefault("offset", "0"))), pictures.size());
        int limit = Integer.parseInt(p.getOrDefault("limit", "-1"));
        int end = limit < 0 ? pictures.size() : Math.min(pictures.size(), offset + limit);
        JSONArray elements = new JSONArray();
        for (Picture picture : pictures.subList(offset, end)) {
            elements.put(new JSONObject().put("id", picture.id).put("picture", picture.url).put("date", picture.date)
                    .put("comment", picture.comment == null ? JSONObject.NULL : picture.comment));
        }
        return new JSONObject().put("total", pictures.size()).put("elements", elements);
    }

    private static String upload(Store store, Store.Member member, Map<String, String> p, Multipart.FilePart file) {
        if (file == null) {
            return "FATAL_ERROR";
        }
        byte[] b = file.bytes;
        boolean png = b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpeg = b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff;
        if (!png && !jpeg) {
            return "NOT_AN_IMAGE";
        } else if (b.length > MAX_PICTURE_BYTES) {
            return "TOO_HEAVY";
        }
        String name = "uploaded-" + (store.uploadedPictures.size() + 1) + ".jpg";
        store.uploadedPictures.put(name, b);
        String comment = p.get("comment");
        store.gallery.add(new Picture(store.nextId(), member.id, store.baseUrl + "/pictures/" + name,
                java.time.LocalDate.now().toString(), "null".equals(comment) ? null : comment));
        return "OK";
    }

    private static Picture picture(Store store, Store.Member member, String id) {
        for (Picture picture : store.gallery) {
            if (picture.memberId == member.id && String.valueOf(picture.id).equals(id)) {
                return picture;
            }
        }
        return null;
    }
}

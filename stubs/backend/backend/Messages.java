/*
 * Part of the backend stand-in (see BackendServer): private-message subjects, their messages and who has
 * read them.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Messages {
    static final String TODAY = "2026-12-14";
    private static final String FATAL = "FATAL_ERROR";

    private Messages() {
    }

    /** bruno asks alice (unread by her), alice and chloe talked (read), emma greets alice (unread). */
    static void seed(Store store) {
        subject(store, 3, 2, "Trade?", false, "Would you trade your Nova 64?");
        Store.Subject talk = subject(store, 2, 4, "Pocket Nova games", true, "Which games do you still miss?");
        talk.messages.add("Only Frost Knight.");
        talk.authors.add(4);
        talk.dates.add("2026-11-03");
        subject(store, 6, 2, "Hello", false, "Welcome to the site!");
    }

    private static Store.Subject subject(Store store, int from, int to, String title, boolean seen, String text) {
        Store.Subject subject = new Store.Subject(store.nextId(), from, to, title);
        subject.messages.add(text);
        subject.authors.add(from);
        subject.dates.add("2026-11-0" + (store.subjects.size() + 1));
        subject.recipientSeen = seen;
        store.subjects.add(subject);
        return subject;
    }

    static Reply route(Store store, Map<String, String> p) throws JSONException {
        Store.Member me = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (p.containsKey("sendNewSubject")) {
            return Reply.text(Accounts.sendNewSubject(store, p));
        }
        if (me == null) {
            return Reply.text(FATAL);
        }
        if (p.containsKey("getSubjectsAndPages")) {
            List<JSONObject> mine = new ArrayList<>();
            for (int i = store.subjects.size() - 1; i >= 0; i--) {
                Store.Subject s = store.subjects.get(i);
                if (s.senderId == me.id || s.recipientId == me.id) {
                    mine.add(new JSONObject().put("id", s.id).put("title", s.title).put("senderId", s.senderId)
                            .put("recipientId", s.recipientId).put("senderUsername", store.member(s.senderId).username)
                            .put("recipientUsername", store.member(s.recipientId).username)
                            .put("lastDateMessage", s.dates.get(s.dates.size() - 1))
                            .put("member_sender_seen", s.senderSeen ? 1 : 0).put("member_receiver_seen", s.recipientSeen ? 1 : 0));
                }
            }
            return Reply.json(Members.page(mine, p));
        }
        if (p.containsKey("deleteSubjects")) {
            List<String> ids = Arrays.asList(p.getOrDefault("subjectsId", "").split(","));
            store.subjects.removeIf(s -> ids.contains(String.valueOf(s.id)) && (s.senderId == me.id || s.recipientId == me.id));
            return Reply.text("");
        }
        Store.Subject subject = null;
        for (Store.Subject s : store.subjects) {
            if (String.valueOf(s.id).equals(p.get("subjectId")) && (s.senderId == me.id || s.recipientId == me.id)) {
                subject = s;
            }
        }
        if (subject == null) {
            return Reply.text(FATAL);
        }
        if (p.containsKey("getMessages")) {
            if (subject.senderId == me.id) {
                subject.senderSeen = true;
            } else {
                subject.recipientSeen = true;
            }
            JSONArray messages = new JSONArray();
            for (int i = 0; i < subject.messages.size(); i++) {
                messages.put(new JSONObject().put("senderUsername", store.member(subject.authors.get(i)).username)
                        .put("message", subject.messages.get(i)).put("date", subject.dates.get(i)));
            }
            return Reply.json(messages);
        }
        if (p.containsKey("sendMessage")) {
            subject.messages.add(p.get("messageText"));
            subject.authors.add(me.id);
            subject.dates.add(TODAY);
            subject.senderSeen = subject.senderId == me.id;
            subject.recipientSeen = subject.recipientId == me.id;
            return Reply.text("OK");
        }
        return Reply.notFound();
    }
}

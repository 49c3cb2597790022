/*
 * Part of the backend stand-in (see BackendServer): log in, log out and private messages.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class Accounts {
    private Accounts() {
    }

    static String logIn(Store store, Map<String, String> p) {
        String username = p.getOrDefault("username", "");
        for (Store.Member member : store.members) {
            if (member.username.equalsIgnoreCase(username) && member.password.equals(p.get("password"))) {
                try {
                    return new JSONObject().put("id", member.id).put("username", member.username)
                            .put("picture", member.picture).put("token", member.token).toString();
                } catch (JSONException e) {
                    return "FATAL_ERROR";
                }
            }
        }
        return "NO_MATCH_PSEUDO_PASSWORD";
    }

    static String logOut(Store store, Map<String, String> p) {
        Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
        return member != null && member.token.equals(p.get("token")) ? "OK" : "FATAL_ERROR";
    }

    static String sendNewSubject(Store store, Map<String, String> p) {
        Store.Member sender = store.authenticate(p.get("memberId"), p.get("memberPass"));
        Store.Member recipient = store.member(Integer.parseInt(p.getOrDefault("recipientId", "-1")));
        if (sender == null || recipient == null) {
            return "FATAL_ERROR";
        }
        Store.Subject subject = new Store.Subject(store.nextId(), sender.id, recipient.id, p.get("subjectText"));
        subject.messages.add(p.get("messageText"));
        subject.authors.add(sender.id);
        subject.dates.add(Messages.TODAY);
        store.subjects.add(subject);
        return "OK";
    }
}

/*
 * Part of the backend stand-in (see BackendServer): a member's own profile form, its currencies, its
 * changes, its picture and the deletion of the account.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Profiles {
    /** Form parameter -> profile field. */
    private static final String[][] FIELDS = {{"nom", "name"}, {"prenom", "firstname"}, {"dateNaiss", "birthdate"},
            {"siteWeb", "website"}, {"youtube", "youtube"}, {"twitter", "twitter"}, {"instagram", "instagram"},
            {"facebook", "facebook"}, {"origin", "origin"}, {"xboxLive", "xbox_live"}, {"steam", "steam"},
            {"battle", "battle"}, {"psn", "psn"}, {"epicGames", "epic_games"}, {"nintendo", "nintendo"},
            {"comment", "comment"}, {"mail", "mail"}, {"mp", "send_mail_for_mp"}, {"privateProfile", "private_profile"},
            {"hideGames", "hide_games_after_add"}, {"devise", "price_devise_id"},
            {"allowDuplicateGames", "allow_duplicate_game"}, {"allowDuplicatePlatforms", "allow_duplicate_platform"},
            {"allowDuplicateAccessories", "allow_duplicate_accessory"}, {"showProfileOnSale", "on_sale_visible"},
            {"notificationMembersExchange", "notification_members_exchange"},
            {"sendNotificationFriendAddElement", "send_notification_friend_add_element"}};
    private static final String[] FLAGS = {"send_mail_for_mp", "hide_games_after_add", "allow_duplicate_game",
            "allow_duplicate_platform", "allow_duplicate_accessory", "on_sale_visible", "notification_members_exchange",
            "private_profile", "inscription_google", "send_notification_friend_add_element", "price_devise_id"};
    private static final String[] CURRENCIES = {"EUR", "USD", "GBP", "JPY"};

    private Profiles() {
    }

    /** The settings of the profile form, added to each seeded profile. */
    static void seed(Map<String, String> profile, Store.Member member) {
        for (String flag : FLAGS) {
            profile.put(flag, "0");
        }
        profile.put("price_devise_id", "1");
        profile.put("send_mail_for_mp", "1");
        profile.put("mail", member.username + "@mygamedb.example");
    }

    static Reply route(Store store, Map<String, String> p, Map<String, Multipart.FilePart> files) throws JSONException {
        if (p.containsKey("getProfilInformation")) {
            return Members.profile(store, p);
        }
        if (p.containsKey("getDevises")) {
            JSONArray currencies = new JSONArray();
            for (int i = 0; i < CURRENCIES.length; i++) {
                currencies.put(new JSONObject().put("id", i + 1).put("devise_code", CURRENCIES[i]));
            }
            return Reply.json(currencies);
        }
        if (p.containsKey("deleteProfile")) {
            Store.Member member = store.authenticate(p.get("memberId"), p.get("memberPass"));
            if (member == null) {
                return Reply.text("NO_MATCH_PSEUDO_PASSWORD");
            }
            store.members.remove(member);
            return Reply.text("OK");
        }
        Store.Member me = store.authenticate(p.get("memberId"), p.get("memberPass"));
        if (me == null) {
            return Reply.text("FATAL_ERROR");
        }
        Map<String, String> profile = store.profiles.get(me.id);
        if (p.containsKey("getProfilEditInformation")) {
            JSONObject form = new JSONObject().put("username", me.username);
            for (Map.Entry<String, String> field : profile.entrySet()) {
                form.put(field.getKey(), field.getValue());
            }
            for (String flag : FLAGS) {
                form.put(flag, Integer.parseInt(profile.get(flag)));
            }
            return Reply.json(form);
        }
        if (p.containsKey("uploadProfilePicture")) {
            Reply upload = Games.uploadPicture(store, p, files.get("picture"));
            String body = new String(upload.body, StandardCharsets.UTF_8);
            if (!body.startsWith("[")) {
                return upload;
            }
            profile.put("picture", new JSONArray(body).getString(1));
            return Reply.text("OK");
        }
        if (p.containsKey("editProfil")) {
            return Reply.text(edit(store, me, profile, p));
        }
        return Reply.notFound();
    }

    private static String edit(Store store, Store.Member me, Map<String, String> profile, Map<String, String> p) {
        String mail = p.getOrDefault("mail", "");
        String username = p.getOrDefault("username", "").trim();
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "ERROR_MAIL";
        }
        for (Store.Member other : store.members) {
            if (other != me && mail.equalsIgnoreCase(store.profiles.get(other.id).get("mail"))) {
                return "SAME_MAIL";
            }
            if (other != me && other.username.equalsIgnoreCase(username)) {
                return "SAME_PSEUDO";
            }
        }
        if (!p.getOrDefault("pass", "").equals(p.getOrDefault("pass2", ""))) {
            return "NO_MATCH_PASSWORDS";
        }
        for (String[] field : FIELDS) {
            String value = p.getOrDefault(field[0], "");
            profile.put(field[1], value.isEmpty() ? "null" : value);
        }
        if (!username.isEmpty()) {
            me.username = username;
        }
        if (!p.getOrDefault("pass", "").isEmpty()) {
            me.password = p.get("pass");
        }
        return "OK";
    }
}

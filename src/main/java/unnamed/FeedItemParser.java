/*
 * Turns one JSON feed entry into a typed feed item. parseItem builds the member info, then checks
 * the optional fields in a fixed order (award, game, platform, gallery, accessory). The first
 * field that is not the text "null" goes to its factory method. The factories wrap the values as
 * given, except awards, whose image URL is derived from the id, and games, whose missing cover
 * becomes a real null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedItemParser {

    public static FeedItem parseItem(JSONObject object) throws JSONException {
        MemberInfo member = new MemberInfo.Builder()
                .setName(object.getString("username"))
                .setId(object.getInt("member_id"))
                .build();

        String date = object.getString("date");

        // getString returns the text "null" for a null value, so that text marks an absent field;
        // a missing key throws JSONException instead, so each key checked before the match must be
        // present.
        if (!object.getString("award_id").equals("null")) {
            return createAwardItem(member, date, object.getInt("award_id"), object.getString("award_name"));
        } else if (!object.getString("game_name").equals("null")) {
            return createGameItem(member, date, object.getString("default_cover"), object.getString("game_name"));
        } else if (!object.getString("platform_name").equals("null")) {
            return createPlatformItem(member, date, object.getString("platform_picture"), object.getString("platform_name"));
        } else if (!object.getString("gallery_picture").equals("null")) {
            return createGalleryItem(member, date, object.getString("gallery_picture"));
        } else if (!object.getString("accessory_name").equals("null")) {
            return createAccessoryItem(member, date, object.getString("accessory_picture"), object.getString("accessory_name"));
        }

        return null; // Return null if no valid item is found
    }

    public static AccessoryItem createAccessoryItem(MemberInfo member, String date, String picture, String name) {
        return new AccessoryItem(member, date, picture, name);
    }

    public static AwardItem createAwardItem(MemberInfo member, String date, int awardId, String name) {
        // Ids map to one of five trophy images: 7 % 5 = 2 gives trophee2, while 10 % 5 = 0 is
        // shown as trophee5.
        int trophyIndex = awardId % 5;
        String url = "https://app.example/public/images/trophee/trophee" + (trophyIndex == 0 ? 5 : trophyIndex) + ".png";
        return new AwardItem(member, date, url, name);
    }

    public static GameItem createGameItem(MemberInfo member, String date, String cover, String name) {
        // A game entry may still carry the text "null" as its cover, which is stored as null.
        String s = cover.equals("null") ? null : cover;
        return new GameItem(member, date, s, name);
    }

    public static GalleryItem createGalleryItem(MemberInfo member, String date, String picture) {
        return new GalleryItem(member, date, picture);
    }

    public static PlatformItem2 createPlatformItem(MemberInfo member, String date, String picture, String name) {
        return new PlatformItem2(member, date, picture, name);
    }
}

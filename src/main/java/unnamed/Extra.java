/*
 * Maps a numeric edition id to a display name and a list of integer platform ids, both assigned by
 * the constructor's switch. Ids 24, 26–28 and 31–36 get a fixed name with an empty list. Any id
 * without a case, such as 1 or 25, takes the localized default name with an empty list. Every
 * branch builds a fresh ArrayList, so no two instances share a list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Extra extends TypedItem {

    /**
     * A raw List of Integer ids; it is final, so every switch branch must assign it exactly once
     * before the constructor ends.
     */
    public final List platformIds;

    /**
     * The context is read only in the default branch, to get the fallback name.
     */
    public Extra(Context context, int id) {
        super();

        String name;

        List idsList;

        // Each branch sets name and platformIds and then breaks; no case falls through into the
        // next.
        switch (id) {
            // Ids [6, 7, 81, 46], the same list as case 29 under a different name.
            case 2:
                {
                    name = "Platinum";
                    // Arrays.asList returns a fixed-size view; copying it into an ArrayList makes
                    // the stored list resizable.
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{6, 7, 81, 46}));
                    platformIds = idsList;
                    break;
                }
            case 3:
                {
                    name = "Essentials";
                    // Order is kept as written: getPlatformIds for id 3 yields [81, 141, 46, 105].
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{81, 141, 46, 105}));
                    platformIds = idsList;
                    break;
                }
            case 4:
                {
                    name = "PlayStation Hits";
                    // singletonList is immutable; the ArrayList copy again gives a mutable
                    // one-element list.
                    idsList = new ArrayList((List) Collections.singletonList(141));
                    platformIds = idsList;
                    break;
                }
            case 5:
                {
                    // Case 2's ids with 105 appended.
                    name = "The Best";
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{6, 7, 81, 46, 105}));
                    platformIds = idsList;
                    break;
                }
            // Cases 6 to 9, 37, 40 and 41 all carry the single platform id 6 and differ only in
            // name.
            case 6:
                {
                    name = "The Best for Family";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            case 7:
                {
                    name = "PS One Books";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            case 8:
                {
                    name = "Value Series";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            case 9:
                {
                    name = "White Label";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            case 10:
                {
                    // Cases 10 and 11 both carry only id 8.
                    name = "Sega All Stars";
                    idsList = new ArrayList((List) Collections.singletonList(8));
                    platformIds = idsList;
                    break;
                }
            case 11:
                {
                    name = "Dreamcast Collection";
                    idsList = new ArrayList((List) Collections.singletonList(8));
                    platformIds = idsList;
                    break;
                }
            case 12:
                {
                    name = "Nintendo Selects";
                    // None of these three ids appears in any other case's list.
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{82, 132, 101}));
                    platformIds = idsList;
                    break;
                }
            case 13:
                {
                    // Cases 13 and 14 carry identical five-id lists; for example, new Extra(ctx,
                    // 14) gives "Player's Choice" with [14, 10, 12, 15, 9].
                    name = "Le Choix des Joueurs";
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{14, 10, 12, 15, 9}));
                    platformIds = idsList;
                    break;
                }
            case 14:
                {
                    name = "Player's Choice";
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{14, 10, 12, 15, 9}));
                    platformIds = idsList;
                    break;
                }
            case 15:
                {
                    // Cases 15 and 19 share [13, 69]; cases 16, 17, 18 and 20 carry 13 alone, and
                    // case 21 carries 69 alone.
                    name = "Platinum Hits";
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{13, 69}));
                    platformIds = idsList;
                    break;
                }
            case 16:
                {
                    name = "Best of Platinum Hits";
                    idsList = new ArrayList((List) Collections.singletonList(13));
                    platformIds = idsList;
                    break;
                }
            case 17:
                {
                    name = "Platinum Family Hits";
                    idsList = new ArrayList((List) Collections.singletonList(13));
                    platformIds = idsList;
                    break;
                }
            case 18:
                {
                    name = "Best of Platinum Family Hits";
                    idsList = new ArrayList((List) Collections.singletonList(13));
                    platformIds = idsList;
                    break;
                }
            case 19:
                {
                    name = "Classics";
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{13, 69}));
                    platformIds = idsList;
                    break;
                }
            case 20:
                {
                    name = "Best of Classics";
                    idsList = new ArrayList((List) Collections.singletonList(13));
                    platformIds = idsList;
                    break;
                }
            case 21:
                {
                    name = "Platinum Collection";
                    idsList = new ArrayList((List) Collections.singletonList(69));
                    platformIds = idsList;
                    break;
                }
            case 22:
                {
                    name = "Greatest Hits";
                    // Same name as case 29 but a different list, so the name alone does not
                    // identify an edition; the id does.
                    idsList = new ArrayList((List) Collections.singletonList(Integer.valueOf(142)));
                    platformIds = idsList;
                    break;
                }
            case 23:
                {
                    name = "Big-box";
                    // Ids 2 and 74 appear in no other case; 3 also appears in case 39.
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{2, 3, 74}));
                    platformIds = idsList;
                    break;
                }
            case 24:
                name = "Crowdfunding";
                platformIds = new ArrayList();
                break;
            // Id 25 has no case and falls to the default branch.
            case 26:
                name = "Bundle";
                platformIds = new ArrayList();
                break;
            case 27:
                name = "Promotional";
                platformIds = new ArrayList();
                break;
            case 28:
                name = "Budget / Economical";
                platformIds = new ArrayList();
                break;
            case 29:
                {
                    name = "Greatest Hits";
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{6, 7, 81, 46}));
                    platformIds = idsList;
                    break;
                }
            case 30:
                {
                    name = "Limited Run Games";
                    // The only list that contains 203.
                    idsList = new ArrayList((List) Arrays.asList(new Integer[]{141, 105, 203}));
                    platformIds = idsList;
                    break;
                }
            case 31:
                name = "Special";
                platformIds = new ArrayList();
                break;
            case 32:
                name = "Limited";
                platformIds = new ArrayList();
                break;
            case 33:
                name = "Day One";
                platformIds = new ArrayList();
                break;
            case 34:
                name = "Collector";
                platformIds = new ArrayList();
                break;
            case 35:
                name = "Game of the Year";
                platformIds = new ArrayList();
                break;
            case 36:
                name = "Steelbook";
                platformIds = new ArrayList();
                break;
            case 37:
                {
                    name = "Simple 1500 Series";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            case 38:
                {
                    // Unlike case 37, which carries 6, this case carries 7.
                    name = "Simple 2000 Series";
                    idsList = new ArrayList((List) Collections.singletonList(7));
                    platformIds = idsList;
                    break;
                }
            case 39:
                {
                    name = "Hits Collection";
                    idsList = new ArrayList((List) Collections.singletonList(3));
                    platformIds = idsList;
                    break;
                }
            case 40:
                {
                    name = "Collection Légendes";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            case 41:
                {
                    name = "Play it";
                    idsList = new ArrayList((List) Collections.singletonList(6));
                    platformIds = idsList;
                    break;
                }
            // Reached for any unlisted id, including 0, 25, negative ids and any id above 41.
            default:
                // Every other branch tolerates a null context, but this one fails with
                // NullPointerException.
                name = context.getString(StringRes.default_edition);
                platformIds = new ArrayList();
                break;
        }
        // name and id are not declared here, so they come from TypedItem; both are set after the
        // switch has chosen the name.
        this.name = name;
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller alter this
     * instance's ids.
     */
    public List getPlatformIds() {
        return this.platformIds;
    }
}

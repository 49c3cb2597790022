/*
 * Screen configuration holding a list of member offers and an Action, created only through the
 * nested builder. The builder gathers the items by parsing a flat comma-separated string, the
 * Action from a category and name, and a GameCoverBuilder that goes to the BaseItem constructor.
 * build hands the builder to the constructor, which copies each field through the static getters;
 * the items list is shared, not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScreenConfig extends BaseItem {
    public final List items;
    public final Action config;

    public List getMemberOffers() {
        return this.items;
    }

    public Action getPlatform() {
        return this.config;
    }

    public ScreenConfig(ScreenConfigBuilder builder) {
        super(ScreenConfigBuilder.getListener(builder));
        this.items = ScreenConfigBuilder.getItems(builder);
        this.config = ScreenConfigBuilder.getConfig(builder);
    }

    public static class ScreenConfigBuilder {
        public List items;
        public Action config;
        public BaseItem.GameCoverBuilder listener;

        public static List getItems(ScreenConfigBuilder builder) {
            return builder.items;
        }

        public static BaseItem.GameCoverBuilder getListener(ScreenConfigBuilder builder) {
            return builder.listener;
        }

        public static Action getConfig(ScreenConfigBuilder builder) {
            return builder.config;
        }

        public ScreenConfig build() {
            return new ScreenConfig(this);
        }

        /**
         * Reads comma-separated groups of four fields: member id, member name, a float value and a text.
         */
        public ScreenConfigBuilder parseItems(String itemsStr) {

            // An empty string yields no items, since splitting it would give one empty part that
            // fails integer parsing; for example "7,alpha,2.5,note" yields one offer. Parts must
            // come in full groups of four, or an ArrayIndexOutOfBoundsException is thrown, and
            // non-numeric id or value fields throw NumberFormatException.
            String[] parts = itemsStr.isEmpty() ? new String[0] : itemsStr.split(",");
            List<MemberOffer> result = new ArrayList<>();

            for (int i = 0; i < parts.length; i += 4) {
                result.add(new MemberOffer(new MemberInfo.Builder().setId(Integer.parseInt(parts[i])).setName(parts[i + 1]).build(), Float.parseFloat(parts[i + 2]), parts[i + 3]));
            }

            items = result;
            return this;
        }

        public ScreenConfigBuilder setListener(BaseItem.GameCoverBuilder listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Arguments come as category then name, while Action takes name then category.
         */
        public ScreenConfigBuilder setConfig(int category, String name) {
            this.config = new Action(name, category);
            return this;
        }
    }
}

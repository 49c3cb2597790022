/*
 * Extends AccessoryBase with a list of MemberOffer entries, assembled through the nested Builder.
 * The builder receives an AccessoryBase builder through setBase and its entries through
 * parseItems, which reads a comma-separated string. build passes the builder to the constructor,
 * which hands the base builder to the superclass and stores the builder's list reference as its
 * own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemSpec extends AccessoryBase {
    public final List items;

    /**
     * The second argument is never read; this constructor only forwards to the single-argument
     * one.
     */
    public ItemSpec(ItemSpec.Builder builder, ItemSpecAccess unused) {
        this(builder);
    }

    public List getItems() {
        return this.items;
    }

    public ItemSpec(ItemSpec.Builder builder) {
        super(ItemSpec.Builder.getBase(builder));
        this.items = ItemSpec.Builder.getItems(builder);
    }

    public static class Builder {
        public AccessoryBase.AccessoryBaseBuilder baseBuilder;
        public List items;

        public static List getItems(ItemSpec.Builder builder) {
            return builder.items;
        }

        public static AccessoryBase.AccessoryBaseBuilder getBase(ItemSpec.Builder builder) {
            return builder.baseBuilder;
        }

        public ItemSpec build() {
            return new ItemSpec(this, null);
        }

        // Tokens come in groups of four: member id, member name, value, text.
        public ItemSpec.Builder parseItems(String raw) {
            // An empty input must give zero tokens, because "".split(",") would return one empty
            // token and parseInt would fail on it. For example, "3,abc,2.5,x" gives one offer with
            // id 3, name abc, value 2.5 and text x.
            String[] tokens = raw.isEmpty() ? new String[0] : raw.split(",");
            int index = 0;
            List entries = new ArrayList();

            // A token count that is not a multiple of four throws ArrayIndexOutOfBoundsException,
            // which also happens when the last text is empty, since split drops trailing empty
            // tokens. Non-numeric ids or values throw NumberFormatException.
            while (index < tokens.length) {
                entries.add(new MemberOffer(
                        new MemberInfo.Builder()
                                .setId(Integer.parseInt(tokens[index]))
                                .setName(tokens[index + 1])
                                .build(),
                        Float.parseFloat(tokens[index + 2]),
                        tokens[index + 3]
                ));
                index += 4;
            }

            // Replaces any previously parsed entries instead of appending to them.
            this.items = entries;
            return this;
        }

        public ItemSpec.Builder setBase(AccessoryBase.AccessoryBaseBuilder base) {
            this.baseBuilder = base;
            return this;
        }
    }
}

/*
 * Lite message holding a label, an enabled flag, a state code and a list of items, with presence
 * bits in bitField. One shared default instance is created in the static block and registered by
 * class through registerDefault. dispatch serves the message runtime's requests by code.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends LiteMessage implements ResultHolder {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField;
    private String label;
    private boolean enabled;
    private int state;
    private ProtoList items;

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        registerDefault(ItemListMessage.class, instance);
    }

    /**
     * label starts as an empty string and items as an empty list, so a fresh message never returns
     * null from getLabel or getItems.
     */
    public ItemListMessage() {
        this.label = "";
        this.items = emptyProtoList();
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * method is shifted down by one: 1 returns byte 1, 3 returns the schema from buildMessageInfo,
     * 4 a new empty message, 5 a new MessageBuilder, 6 the default instance; any other code, such
     * as 2, throws NullPointerException.
     */
    @Override
    public final Object dispatch(int method, Object methodContext, Object resultType) {
        int index = method - 1;
        if (index != 0) {
            if (index == 2) {
                Object objects[] = new Object[]{"", "", StateVerifier.INSTANCE, "", "", ""};
                return buildMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            } else if (index != 3) {
                if (index == 4) {
                    return new MessageBuilder(null);
                } else if (index == 5) {
                    return DEFAULT_INSTANCE;
                } else {
                    throw null;
                }
            } else {
                return new ItemListMessage();
            }
        } else {
            return (byte) 1;
        }
    }

    public final boolean hasBit1() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasBit2() {
        return (this.bitField & 2) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasBit4() {
        return (this.bitField & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List getItems() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * A converted value of 0 is reported as 1, so this getter never returns 0.
     */
    public final int getStateOrDefault() {
        int state = StateUtils.toState(this.state);
        if (state == 0) {
            return 1;
        }
        return state;
    }
}

/*
 * A collection entry that extends ElementData and can travel through a Parcel. Instances come
 * either from ElementBuilder.build, which fills missing option objects with defaults before
 * calling the private constructor, or from CREATOR, which reads them back through the Parcel
 * constructor. writeToParcel and the Parcel constructor must stay in step: the six ElementData
 * values come first, then this class's fields, with sortOrder last. Only note and sortOrder can
 * change after construction.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CollectionElement extends ElementData implements Parcelable {
    /**
     * Taken from the builder's mode, which is 1 unless setMode is called.
     */
    private final int index;
    private final String name;
    private final CategoryOption media;
    /**
     * Read through getBadgeSlot, which returns the builder's style; it stays null when setStyle is
     * never called.
     */
    private final RegionOption style;
    /**
     * Read through getFooterSlot, which returns the builder's scale; it stays -1 when setScale is
     * never called.
     */
    private final float scale;
    private final GoalOption colors;
    /**
     * Not final, so setSortOrder can change it. It starts as the builder's visibility, which is -1
     * by default.
     */
    private int sortOrder;
    private final ConditionOption header;
    private final String titleText;
    private final float rating;
    private final String subtitle;
    private final PriorityOption layout;
    private final ConditionOption footer;
    private final ConditionOption badge;
    private final String tag;
    private String note;

    /**
     * Private, so build is the only way to reach it from the builder. By then colors, header,
     * footer, badge and layout are non-null, while media, style and the strings may still be null.
     * The builder's listener, returned by getScale, goes to ElementData's constructor.
     */
    private CollectionElement(ElementBuilder builder) {
        super(ElementBuilder.getScale(builder));

        this.index = ElementBuilder.getMode(builder);
        this.name = ElementBuilder.getName(builder);
        this.media = ElementBuilder.getMedia(builder);
        this.style = ElementBuilder.getBadgeSlot(builder);
        this.scale = ElementBuilder.getFooterSlot(builder);
        this.colors = ElementBuilder.getColors(builder);
        this.sortOrder = ElementBuilder.getVisibility(builder);
        this.header = ElementBuilder.getHeader(builder);
        this.titleText = ElementBuilder.getTitleText(builder);
        this.rating = ElementBuilder.getRating(builder);
        this.note = ElementBuilder.getNote(builder);
        this.subtitle = ElementBuilder.getSubtitle(builder);
        this.layout = ElementBuilder.getLayout(builder);
        this.footer = ElementBuilder.getFooter(builder);
        this.badge = ElementBuilder.getBadge(builder);
        this.tag = ElementBuilder.getTag(builder);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reading one out of order would
     * shift every later value into the wrong field. sortOrder is read last even though it is
     * declared earlier, matching the write order.
     */
    protected CollectionElement(Parcel in) {
        // These are the six ElementData values, in the order written at the top of writeToParcel:
        // two strings, an int, a ConstructorInfo, an int and a string. The first two strings and
        // the ConstructorInfo must be non-null, or requireNonNull throws NullPointerException.
        super(Objects.requireNonNull(in.readString()), Objects.requireNonNull(in.readString()), in.readInt(), (ConstructorInfo) Objects.requireNonNull(in.readValue(ConstructorInfo.class.getClassLoader())), in.readInt(), in.readString());
        index = in.readInt();
        name = in.readString();
        // media and style are not null-checked, because the builder leaves them null when they are
        // not set.
        media = (CategoryOption) in.readValue(CategoryOption.class.getClassLoader());
        style = (RegionOption) in.readValue(RegionOption.class.getClassLoader());
        scale = in.readFloat();
        // Elements made by build always have these option objects, so a parcel written from one
        // passes these checks. A parcel holding null here fails with NullPointerException.
        colors = (GoalOption) Objects.requireNonNull(in.readValue(GoalOption.class.getClassLoader()));
        header = (ConditionOption) Objects.requireNonNull(in.readValue(ConditionOption.class.getClassLoader()));
        titleText = in.readString();
        rating = in.readFloat();
        note = in.readString();
        subtitle = in.readString();
        layout = (PriorityOption) Objects.requireNonNull(in.readValue(PriorityOption.class.getClassLoader()));
        footer = (ConditionOption) Objects.requireNonNull(in.readValue(ConditionOption.class.getClassLoader()));
        badge = (ConditionOption) Objects.requireNonNull(in.readValue(ConditionOption.class.getClassLoader()));
        tag = in.readString();
        sortOrder = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public float getRating() {
        return rating;
    }

    public GoalOption getColors() {
        return colors;
    }

    public String getNote() {
        return note;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public PriorityOption getLayout() {
        return layout;
    }

    public float getScale() {
        return scale;
    }

    public RegionOption getStyle() {
        return style;
    }

    public String getTag() {
        return tag;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(super.getKey());
        dest.writeString(super.getLabel());
        dest.writeInt(super.getType());
        // writeValue records each value's type along with it, which is why the reader passes a
        // class loader to readValue.
        dest.writeValue(super.getInfo());
        dest.writeInt(super.getCount());
        dest.writeString(super.getPicture());
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeValue(media);
        dest.writeValue(style);
        dest.writeFloat(scale);
        dest.writeValue(colors);
        dest.writeValue(header);
        dest.writeString(titleText);
        dest.writeFloat(rating);
        dest.writeString(note);
        dest.writeString(subtitle);
        dest.writeValue(layout);
        dest.writeValue(footer);
        dest.writeValue(badge);
        dest.writeString(tag);
        // Written last, and the Parcel constructor reads it last too.
        dest.writeInt(sortOrder);
    }

    /**
     * The Parcelable framework looks up this static field to recreate elements, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CollectionElement> CREATOR = new Creator<>() {
        @Override
        public CollectionElement createFromParcel(Parcel in) {
            return new CollectionElement(in);
        }

        @Override
        public CollectionElement[] newArray(int size) {
            return new CollectionElement[size];
        }
    };

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public ConditionOption getHeader() {
        return header;
    }

    public ConditionOption getFooter() {
        return footer;
    }

    public ConditionOption getBadge() {
        return badge;
    }

    public CategoryOption getMedia() {
        return media;
    }

    @SuppressWarnings("unused")
    public static class ElementBuilder {
        private ElementDataBuilder listener;
        private int mode;
        private String name;
        private CategoryOption media;
        private RegionOption style;
        private float scale;
        private GoalOption colors;
        private int visibility;
        private ConditionOption header;
        private String titleText;
        private float rating;
        private PriorityOption layout;
        private String note;
        private String subtitle;
        private ConditionOption footer;
        private ConditionOption badge;
        private String tag;

        public ElementBuilder() {
            this.listener = null;
            // mode starts at 1, and scale, visibility and rating start at -1. These are the values
            // an element gets when the matching setter is never called.
            this.mode = 1;
            this.name = null;
            this.media = null;
            this.style = null;
            this.scale = -1;
            this.colors = null;
            this.visibility = -1;
            this.header = null;
            this.titleText = null;
            this.rating = -1;
            this.layout = null;
            this.note = null;
            this.subtitle = null;
            this.footer = null;
            this.badge = null;
            this.tag = null;
        }

        public ElementBuilder setRating(float rating) {
            this.rating = rating;
            return this;
        }

        public ElementBuilder setColors(GoalOption colors) {
            this.colors = colors;
            return this;
        }

        public ElementBuilder setListener(ElementDataBuilder listener) {
            this.listener = listener;
            return this;
        }

        // Notes mentioning the wishlist are stored with "collection" instead
        public ElementBuilder setNote(String note) {
            // Both null and the literal text "null" clear the note, so setNote("null") stores null
            // rather than the four-letter string.
            if (note == null || note.equals("null")) this.note = null;
            else {
                this.note = note.replace("wishlist", "collection");
            }
            return this;
        }

        public ElementBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public ElementBuilder setLayout(PriorityOption layout) {
            this.layout = layout;
            return this;
        }

        public ElementBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public ElementBuilder setStyle(RegionOption style) {
            this.style = style;
            return this;
        }

        public ElementBuilder setTag(String tag) {
            // Follows the same rule as setNote: the literal "null" becomes a real null, and any
            // other value is stored unchanged.
            if (tag == null || tag.equals("null")) this.tag = null;
            else this.tag = tag;
            return this;
        }

        /**
         * Only colors, header, footer, badge and layout get defaults, each built from the context
         * with the argument 1; media and style stay null if unset. The defaults are stored back
         * into the builder, so a second build reuses the same objects instead of creating new
         * ones.
         */
        public CollectionElement build(Context context) {
            if (this.colors == null) this.colors = new GoalOption(context, 1);
            if (this.header == null) this.header = new ConditionOption(context, 1);
            if (this.footer == null) this.footer = new ConditionOption(context, 1);
            if (this.badge == null) this.badge = new ConditionOption(context, 1);
            if (this.layout == null) this.layout = new PriorityOption(context, 1);
            return new CollectionElement(this);
        }

        public ElementBuilder setTitleText(String titleText) {
            if (titleText == null || titleText.equals("null")) this.titleText = null;
            else this.titleText = titleText;
            return this;
        }

        public ElementBuilder setSubtitle(String subtitle) {
            if (subtitle == null || subtitle.equals("null")) this.subtitle = null;
            else this.subtitle = subtitle;
            return this;
        }

        public ElementBuilder setName(String name) {
            if (name == null || name.equals("null")) this.name = null;
            else this.name = name;
            return this;
        }

        public ElementBuilder setHeader(ConditionOption header) {
            this.header = header;
            return this;
        }

        public ElementBuilder setFooter(ConditionOption footer) {
            this.footer = footer;
            return this;
        }

        public ElementBuilder setBadge(ConditionOption badge) {
            this.badge = badge;
            return this;
        }

        public ElementBuilder setMedia(CategoryOption media) {
            this.media = media;
            return this;
        }

        public ElementBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * These static accessors let the private constructor read the builder's fields. Each
         * returns the field as it is, including null or -1.
         */
        public static String getTitleText(ElementBuilder builder) {
            return builder.titleText;
        }

        public static String getName(ElementBuilder builder) {
            return builder.name;
        }

        public static String getSubtitle(ElementBuilder builder) {
            return builder.subtitle;
        }

        public static ConditionOption getHeader(ElementBuilder builder) {
            return builder.header;
        }

        public static ConditionOption getFooter(ElementBuilder builder) {
            return builder.footer;
        }

        public static ConditionOption getBadge(ElementBuilder builder) {
            return builder.badge;
        }

        public static CategoryOption getMedia(ElementBuilder builder) {
            return builder.media;
        }

        public static int getMode(ElementBuilder builder) {
            return builder.mode;
        }

        public static float getRating(ElementBuilder builder) {
            return builder.rating;
        }

        public static GoalOption getColors(ElementBuilder builder) {
            return builder.colors;
        }

        /**
         * Returns the listener, which the element's constructor passes on to ElementData.
         */
        public static ElementDataBuilder getScale(ElementBuilder builder) {
            return builder.listener;
        }

        public static String getNote(ElementBuilder builder) {
            return builder.note;
        }

        public static int getVisibility(ElementBuilder builder) {
            return builder.visibility;
        }

        public static PriorityOption getLayout(ElementBuilder builder) {
            return builder.layout;
        }

        public static float getFooterSlot(ElementBuilder builder) {
            return builder.scale;
        }

        public static RegionOption getBadgeSlot(ElementBuilder builder) {
            return builder.style;
        }

        public static String getTag(ElementBuilder builder) {
            return builder.tag;
        }
    }
}

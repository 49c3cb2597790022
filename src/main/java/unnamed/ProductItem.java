/*
 * Holds an item's data on top of BaseItem. The item is created either through the nested
 * ItemBuilder or rebuilt from an Android Parcel. The builder gathers raw values and turns the
 * literal string "null" into null for text fields. build fills missing option objects with
 * Context-made defaults, then the builder-taking constructor copies each value across, several of
 * them into differently named fields. writeToParcel and the Parcel constructor must keep one
 * identical field order; subtitle, tag, rating, order and selected are not written, so they come
 * back as null, 0 or false. After construction the saves list and its count change through
 * addSave, removeSave and setSave.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ProductItem extends BaseItem implements Parcelable {

    /**
     * Non-null once built or unparcelled: build supplies a default and the Parcel constructor
     * rejects null; the same holds for icon, the three condition buttons, banner, decoration and
     * extra.
     */
    public final StatusOption layout;
    /**
     * Set by the builder's setAction or setActionObject with no default, yet the Parcel
     * constructor requires it non-null, as it does header and footer, so these three must be set
     * before parcelling.
     */
    public final Action action;
    public final SupportOption header;
    public final float spacing;
    public final String imageUrl;
    public final CategoryOption footer;
    public final RegionOption banner;
    /**
     * From the builder every "wishlist" in it has become "collection"; setUploadedPicture can
     * replace it later.
     */
    public String url;
    /**
     * Defaults to -1 in the builder unless setWeight ran; ratio defaults to -1 the same way, while
     * spacing defaults to 0.
     */
    public final float weight;
    public final GoalOption icon;
    /**
     * For a built item this is the builder's rules list itself, not a copy, holding only rules
     * whose platform id matched the action's id when addRules ran; after unparcelling it is a
     * fresh list.
     */
    public final List options;
    /**
     * May be null: build supplies no default and the Parcel constructor reads it without
     * requireNonNull.
     */
    public final GameCover rule;
    /**
     * Filled from the builder's columns, 1 unless set; returned by getTitleToDisplayId.
     */
    public final int size;
    /**
     * Returned by getBarcode and replaceable through setTitle.
     */
    public String title;
    public final String code;
    /**
     * Filled from the builder's padding, not from the builder's maxCount, which goes to order
     * instead.
     */
    public final int maxCount;
    public final ConditionOption primaryButton;
    public final String description;
    public final float ratio;
    /**
     * Builder default 0; returned by getPercentageCompleted.
     */
    public final int quantity;
    public final String caption;
    public final PriorityOption decoration;
    public final Extra extra;
    public final String note;
    public final ConditionOption secondaryButton;
    public final ConditionOption tertiaryButton;
    /**
     * Filled from the builder's label, not the builder's subtitle; not parcelled, so null after
     * unparcelling.
     */
    public String subtitle = null;
    /**
     * Counter kept beside items by addSave and removeSave; a built item starts with the builder's
     * count but an empty list, so the two can differ.
     */
    public int itemCount;
    /**
     * Saves list; always empty right after building from the builder, and an ArrayList in both
     * constructors.
     */
    public final List items;
    /**
     * Builder default 0; returned by getCopies.
     */
    public final int index;
    /**
     * Filled from the builder's span, 0 unless set; returned by getDuration.
     */
    public final int count;
    /**
     * The builder's subItems list itself when built; MemberInfo entries read from the parcel
     * otherwise.
     */
    public final List extras;
    /**
     * Filled from the builder's subtitle and returned by getTags.
     */
    public final String keyword;
    /**
     * tag and rating are not parcelled, so both are null after unparcelling.
     */
    public String tag = null;
    public Integer rating = null;
    public final String sku;
    public final String comment;
    /**
     * Starts as the builder's maxCount, -1 unless set; not parcelled, so 0 after unparcelling.
     */
    public int order;
    /**
     * The builder's enabled flag, later changed by setCoversLoaded; parcelled as the string "true"
     * or "false".
     */
    public boolean promoted;
    /**
     * True when built with itemCount 0, always false after unparcelling, then whatever
     * setSavesLoaded sets; reported by hasSaves.
     */
    public boolean selected;

    public String getComment() {
        return this.comment;
    }

    public String getAcquisitionLocation() {
        return this.caption;
    }

    /**
     * Returns title, so setTitle changes what this reports.
     */
    public String getBarcode() {
        return this.title;
    }

    public GameCover getChosenCover() {
        return this.rule;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public ConditionOption getCondition() {
        return this.primaryButton;
    }

    public ConditionOption getBoxCondition() {
        return this.secondaryButton;
    }

    public ConditionOption getManualCondition() {
        return this.tertiaryButton;
    }

    public CategoryOption getContent() {
        return this.footer;
    }

    public int getCopies() {
        return this.index;
    }

    /**
     * Returns the live list; for a built item, changes through it also show in the builder's rules
     * list.
     */
    public List getCovers() {
        return this.options;
    }

    public String getCustomTitle() {
        return this.sku;
    }

    public int getDuration() {
        return this.count;
    }

    public Extra getEdition() {
        return this.extra;
    }

    public int getOrder() {
        return this.order;
    }

    public GoalOption getGoal() {
        return this.icon;
    }

    public String getTag() {
        return this.tag;
    }

    public Integer getRating() {
        return this.rating;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public int getPercentageCompleted() {
        return this.quantity;
    }

    public String getUploadedPicture() {
        return this.url;
    }

    public Action getAction() {
        return this.action;
    }

    /**
     * Returns the live extras list, shared with the builder's subItems for a built item.
     */
    public List getPlayedWith() {
        return this.extras;
    }

    public int getTitleToDisplayId() {
        return this.size;
    }

    public PriorityOption getPriority() {
        return this.decoration;
    }

    public String getPurchasingDate() {
        return this.description;
    }

    public float getPrice() {
        return this.weight;
    }

    public float getRate() {
        return this.spacing;
    }

    public RegionOption getRegion() {
        return this.banner;
    }

    public String getReview() {
        return this.code;
    }

    /**
     * Live list: adding or removing through it leaves itemCount unchanged, since only addSave and
     * removeSave adjust the count.
     */
    public List getSaves() {
        return this.items;
    }

    public StatusOption getStatus() {
        return this.layout;
    }

    public SupportOption getHeader() {
        return this.header;
    }

    public String getTags() {
        return this.keyword;
    }

    public String getNote() {
        return this.note;
    }

    /**
     * Returns promoted, not anything derived from the covers list.
     */
    public boolean hasCovers() {
        return this.promoted;
    }

    /**
     * Returns selected, not anything derived from the saves list.
     */
    public boolean hasSaves() {
        return this.selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoversLoaded(boolean promoted) {
        this.promoted = promoted;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSavesLoaded(boolean selected) {
        this.selected = selected;
    }

    public void setUploadedPicture(String url) {
        this.url = url;
    }

    /**
     * Replaces the entry at position i and leaves itemCount unchanged; i must lie in
     * 0..items.size()-1 or ArrayList throws IndexOutOfBoundsException.
     */
    public void setSave(int i, GameSave gameSave) {
        this.items.set(i, gameSave);
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    public float getEstimatedPrice() {
        return this.ratio;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each value is written in the exact order the Parcel constructor reads it back; adding,
        // removing or moving one write needs the same change there, or every later field is read
        // from the wrong bytes.
        parcel.writeInt(super.getId());
        parcel.writeString(super.getName());
        parcel.writeString(super.getReleaseDate());
        parcel.writeString(super.getAlternativeTitle());
        parcel.writeString(super.getEuropeanTitle());
        parcel.writeString(super.getFrenchTitle());
        // writeValue tags the value with its type; the reader passes the result to requireNonNull,
        // so a null type here makes unparcelling throw.
        parcel.writeValue(super.getType());
        parcel.writeInt(super.getOwnerCount());
        parcel.writeString(super.getJapaneseTitle());
        parcel.writeString(super.getDefaultCover());
        parcel.writeString(super.getDefaultCoverBig());
        // From here on, subtitle, tag, rating, order and selected are never written.
        parcel.writeInt(this.index);
        parcel.writeInt(this.count);
        parcel.writeValue(this.layout);
        parcel.writeValue(this.action);
        parcel.writeValue(this.header);
        parcel.writeFloat(this.spacing);
        parcel.writeString(this.imageUrl);
        parcel.writeValue(this.footer);
        parcel.writeValue(this.banner);
        parcel.writeString(this.url);
        parcel.writeFloat(this.weight);
        parcel.writeValue(this.icon);
        // Written with writeList and read with readArrayList, so a null list comes back as an
        // empty list.
        parcel.writeList(this.options);
        parcel.writeValue(this.rule);
        parcel.writeInt(this.size);
        parcel.writeString(this.title);
        parcel.writeString(this.code);
        parcel.writeInt(this.maxCount);
        parcel.writeValue(this.primaryButton);
        parcel.writeString(this.description);
        parcel.writeFloat(this.ratio);
        parcel.writeInt(this.quantity);
        parcel.writeString(this.caption);
        parcel.writeValue(this.decoration);
        parcel.writeValue(this.extra);
        parcel.writeString(this.note);
        parcel.writeValue(this.secondaryButton);
        parcel.writeValue(this.tertiaryButton);
        parcel.writeString(this.keyword);
        parcel.writeString(this.sku);
        parcel.writeInt(this.itemCount);
        // Null saves or extras lists read back as empty lists, as the comment on options
        // describes.
        parcel.writeList(this.items);
        parcel.writeList(this.extras);
        // Sent as the string "true" or "false"; the reader compares it with "true".
        parcel.writeString(Boolean.valueOf(this.promoted).toString());
        parcel.writeString(this.comment);
    }

    public void addSave(GameSave gameSave, boolean incrementCount) {
        // With incrementCount false only the list grows; with true an itemCount of 2 also becomes
        // 3.
        this.items.add(gameSave);
        if (incrementCount) {
            this.itemCount++;
        }
    }

    public void removeSave(GameSave gameSave) {
        // Removes the first equal entry only; itemCount drops by one even when the save wasn't in
        // the list, so 0 becomes -1 in that case.
        this.items.remove(gameSave);
        this.itemCount--;
    }

    /**
     * The marker only selects this overload and is ignored; CREATOR passes null.
     */
    public ProductItem(Parcel parcel, ParcelMarker parcelMarker) {
        this(parcel);
    }

    public ProductItem(Parcel parcel) {
        // Java evaluates arguments left to right, so the eleven base values are read in the order
        // writeToParcel wrote them; the third and seventh must be non-null or requireNonNull
        // throws a NullPointerException.
        super(parcel.readInt(), parcel.readString(), Objects.requireNonNull(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), (Metadata) Objects.requireNonNull(parcel.readValue(Metadata.class.getClassLoader())), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        // Not parcelled, so every unparcelled item reports false here whatever itemCount is.
        this.selected = false;
        this.index = parcel.readInt();
        this.count = parcel.readInt();
        this.layout = (StatusOption) Objects.requireNonNull(parcel.readValue(StatusOption.class.getClassLoader()));
        this.action = (Action) Objects.requireNonNull(parcel.readValue(Action.class.getClassLoader()));
        this.header = (SupportOption) Objects.requireNonNull(parcel.readValue(SupportOption.class.getClassLoader()));
        this.spacing = parcel.readFloat();
        this.imageUrl = parcel.readString();
        this.footer = (CategoryOption) Objects.requireNonNull(parcel.readValue(CategoryOption.class.getClassLoader()));
        this.banner = (RegionOption) Objects.requireNonNull(parcel.readValue(RegionOption.class.getClassLoader()));
        this.url = parcel.readString();
        this.weight = parcel.readFloat();
        this.icon = (GoalOption) Objects.requireNonNull(parcel.readValue(GoalOption.class.getClassLoader()));
        // Elements are cast one by one into a fresh ArrayList, so an element of another type
        // throws ClassCastException here.
        ArrayList readArrayList = parcel.readArrayList(GameCover.class.getClassLoader());
        this.options = new ArrayList();
        if (readArrayList != null) {
            Iterator it = readArrayList.iterator();
            while (it.hasNext()) {
                this.options.add((GameCover) it.next());
            }
        }
        // Unlike the option fields, a null rule is accepted and survives the round trip.
        this.rule = (GameCover) parcel.readValue(GameCover.class.getClassLoader());
        this.size = parcel.readInt();
        this.title = parcel.readString();
        this.code = parcel.readString();
        this.maxCount = parcel.readInt();
        this.primaryButton = (ConditionOption) Objects.requireNonNull(parcel.readValue(ConditionOption.class.getClassLoader()));
        this.description = parcel.readString();
        this.ratio = parcel.readFloat();
        this.quantity = parcel.readInt();
        this.caption = parcel.readString();
        this.decoration = (PriorityOption) Objects.requireNonNull(parcel.readValue(PriorityOption.class.getClassLoader()));
        this.extra = (Extra) Objects.requireNonNull(parcel.readValue(Extra.class.getClassLoader()));
        this.note = parcel.readString();
        this.secondaryButton = (ConditionOption) Objects.requireNonNull(parcel.readValue(ConditionOption.class.getClassLoader()));
        this.tertiaryButton = (ConditionOption) Objects.requireNonNull(parcel.readValue(ConditionOption.class.getClassLoader()));
        this.keyword = parcel.readString();
        this.sku = parcel.readString();
        this.itemCount = parcel.readInt();
        // A null saves list comes back empty; extras below are handled the same way.
        ArrayList readArrayList2 = parcel.readArrayList(GameSave.class.getClassLoader());
        this.items = new ArrayList();
        if (readArrayList2 != null) {
            Iterator it2 = readArrayList2.iterator();
            while (it2.hasNext()) {
                this.items.add((GameSave) it2.next());
            }
        }
        ArrayList readArrayList3 = parcel.readArrayList(MemberInfo.class.getClassLoader());
        this.extras = new ArrayList();
        if (readArrayList3 != null) {
            Iterator it3 = readArrayList3.iterator();
            while (it3.hasNext()) {
                this.extras.add((MemberInfo) it3.next());
            }
        }
        // Anything other than the string "true", null included, gives false.
        this.promoted = "true".equals(parcel.readString());
        this.comment = parcel.readString();
    }

    /**
     * Collects values through chained setters that each return this; build then turns them into a
     * ProductItem. The ProductItem constructor reads every value through the static accessors
     * below, so renaming a field here means updating that mapping as well.
     */
    public static class ItemBuilder {
        /**
         * Handed to BaseItem's constructor when the item is built.
         */
        public BaseItem.GameCoverBuilder callback;
        /**
         * Filled only by addRules; becomes the item's options list by reference.
         */
        public final List rules;
        /**
         * Becomes the item's count.
         */
        public int span;
        public StatusOption layout;
        public Action action;
        public SupportOption header;
        public String imageUrl;
        public CategoryOption footer;
        public RegionOption banner;
        public String url;
        public float weight;
        public GoalOption icon;
        public float spacing;
        public Extra extra;
        public GameCover rule;
        /**
         * Becomes the item's size; 1 unless set.
         */
        public int columns;
        public String title;
        public String code;
        /**
         * Becomes the item's maxCount.
         */
        public int padding;
        public ConditionOption primaryButton;
        public ConditionOption secondaryButton;
        public ConditionOption tertiaryButton;
        public String description;
        public int quantity;
        public String caption;
        /**
         * Becomes the item's order, not its maxCount; -1 unless set.
         */
        public int maxCount;
        public float ratio;
        public PriorityOption decoration;
        public String note;
        /**
         * Becomes the item's keyword, not its subtitle.
         */
        public String subtitle;
        public Integer rating;
        /**
         * Becomes the item's subtitle.
         */
        public String label;
        public String tag;
        /**
         * Filled by setSubItemsFromString and addSubItems; becomes the item's extras by reference.
         */
        public final List subItems;
        public String sku;
        public String comment;
        public int itemCount;
        public int index;
        /**
         * Becomes the item's promoted flag.
         */
        public boolean enabled;


        /**
         * Sets weight, ratio and maxCount to -1, columns to 1, and the other numbers to 0 and
         * objects to null; sku, comment and callback keep Java's null default.
         */
        public ItemBuilder() {
            this.rules = new ArrayList();
            this.subItems = new ArrayList();
            this.index = 0;
            this.span = 0;
            this.layout = null;
            this.action = null;
            this.header = null;
            this.extra = null;
            this.icon = null;
            this.spacing = 0.0f;
            this.imageUrl = null;
            this.footer = null;
            this.banner = null;
            this.url = null;
            this.weight = -1.0f;
            this.ratio = -1.0f;
            this.rule = null;
            this.columns = 1;
            this.maxCount = -1;
            this.title = null;
            this.code = null;
            this.padding = 0;
            this.primaryButton = null;
            this.secondaryButton = null;
            this.tertiaryButton = null;
            this.description = null;
            this.quantity = 0;
            this.caption = null;
            this.decoration = null;
            this.note = null;
            this.subtitle = null;
            this.rating = null;
            this.label = null;
            this.tag = null;
            this.itemCount = 0;
            this.enabled = false;
        }

        /**
         * These static accessors are how the ProductItem constructor reads builder state; some
         * feed item fields with different names.
         */
        public static List getSubItems(ItemBuilder itemBuilder) {
            return itemBuilder.subItems;
        }

        public static int getColumns(ItemBuilder itemBuilder) {
            return itemBuilder.columns;
        }

        public static PriorityOption getDecoration(ItemBuilder itemBuilder) {
            return itemBuilder.decoration;
        }

        public static String getDescription(ItemBuilder itemBuilder) {
            return itemBuilder.description;
        }

        public static float getWeight(ItemBuilder itemBuilder) {
            return itemBuilder.weight;
        }

        public static float getSpacing(ItemBuilder itemBuilder) {
            return itemBuilder.spacing;
        }

        public static RegionOption getBanner(ItemBuilder itemBuilder) {
            return itemBuilder.banner;
        }

        public static String getCode(ItemBuilder itemBuilder) {
            return itemBuilder.code;
        }

        public static StatusOption getLayout(ItemBuilder itemBuilder) {
            return itemBuilder.layout;
        }

        public static SupportOption getHeader(ItemBuilder itemBuilder) {
            return itemBuilder.header;
        }

        public static String getSubtitle(ItemBuilder itemBuilder) {
            return itemBuilder.subtitle;
        }

        public static String getNote(ItemBuilder itemBuilder) {
            return itemBuilder.note;
        }

        public static String getCaption(ItemBuilder itemBuilder) {
            return itemBuilder.caption;
        }

        public static String getTitle(ItemBuilder itemBuilder) {
            return itemBuilder.title;
        }

        public static GameCover getRule(ItemBuilder itemBuilder) {
            return itemBuilder.rule;
        }

        public static String getImageUrl(ItemBuilder itemBuilder) {
            return itemBuilder.imageUrl;
        }

        public static ConditionOption getPrimaryButton(ItemBuilder itemBuilder) {
            return itemBuilder.primaryButton;
        }

        public static ConditionOption getSecondaryButton(ItemBuilder itemBuilder) {
            return itemBuilder.secondaryButton;
        }

        public static ConditionOption getTertiaryButton(ItemBuilder itemBuilder) {
            return itemBuilder.tertiaryButton;
        }

        public static CategoryOption getFooter(ItemBuilder itemBuilder) {
            return itemBuilder.footer;
        }

        public static int getIndex(ItemBuilder itemBuilder) {
            return itemBuilder.index;
        }

        public static List getRules(ItemBuilder itemBuilder) {
            return itemBuilder.rules;
        }

        public static boolean getEnabled(ItemBuilder itemBuilder) {
            return itemBuilder.enabled;
        }

        public static String getSku(ItemBuilder itemBuilder) {
            return itemBuilder.sku;
        }

        public static int getSpan(ItemBuilder itemBuilder) {
            return itemBuilder.span;
        }

        public static Extra getExtra(ItemBuilder itemBuilder) {
            return itemBuilder.extra;
        }

        public static float getRatio(ItemBuilder itemBuilder) {
            return itemBuilder.ratio;
        }

        public static int getMaxCount(ItemBuilder itemBuilder) {
            return itemBuilder.maxCount;
        }

        /**
         * Despite its name this returns icon; getCallback2 returns callback.
         */
        public static GoalOption getCallback(ItemBuilder itemBuilder) {
            return itemBuilder.icon;
        }

        public static String getTag(ItemBuilder itemBuilder) {
            return itemBuilder.tag;
        }

        public static Integer getRating(ItemBuilder itemBuilder) {
            return itemBuilder.rating;
        }

        public static String getLabel(ItemBuilder itemBuilder) {
            return itemBuilder.label;
        }

        public static int getPadding(ItemBuilder itemBuilder) {
            return itemBuilder.padding;
        }

        public static int getItemCount(ItemBuilder itemBuilder) {
            return itemBuilder.itemCount;
        }

        public static BaseItem.GameCoverBuilder getCallback2(ItemBuilder itemBuilder) {
            return itemBuilder.callback;
        }

        public static int getQuantity(ItemBuilder itemBuilder) {
            return itemBuilder.quantity;
        }

        public static String getUrl(ItemBuilder itemBuilder) {
            return itemBuilder.url;
        }

        public static Action getAction(ItemBuilder itemBuilder) {
            return itemBuilder.action;
        }

        public ItemBuilder setHeader(SupportOption header) {
            this.header = header;
            return this;
        }

        /**
         * Like the other text setters here, maps both null and the literal string "null" to null;
         * any other string, empty ones included, is kept unchanged.
         */
        public ItemBuilder setSubtitle(String rawSubtitle) {
            if (rawSubtitle == null || rawSubtitle.equals("null")) {
                this.subtitle = null;
            } else {
                this.subtitle = rawSubtitle;
            }
            return this;
        }

        public ItemBuilder setNote(String rawNote) {
            if (rawNote == null || rawNote.equals("null")) {
                this.note = null;
            } else {
                this.note = rawNote;
            }
            return this;
        }

        public ProductItem build(Context context) {
            // Each null among layout, icon, the three condition buttons, banner, decoration and
            // extra gets a new option built from the context; the defaults are stored in the
            // builder, so a second build reuses them. action, header, footer and rule are left as
            // they are.
            if (this.layout == null) {
                this.layout = new StatusOption(context, 2);
            }
            if (this.icon == null) {
                this.icon = new GoalOption(context, 1);
            }
            if (this.primaryButton == null) {
                this.primaryButton = new ConditionOption(context, 1);
            }
            if (this.secondaryButton == null) {
                this.secondaryButton = new ConditionOption(context, 1);
            }
            if (this.tertiaryButton == null) {
                this.tertiaryButton = new ConditionOption(context, 1);
            }
            if (this.banner == null) {
                this.banner = new RegionOption(context, 1);
            }
            if (this.decoration == null) {
                this.decoration = new PriorityOption(context, 1);
            }
            if (this.extra == null) {
                this.extra = new Extra(context, 1);
            }
            // The null marker only selects the constructor overload.
            return new ProductItem(this, null);
        }

        public ItemBuilder setComment(String rawComment) {
            if (rawComment == null || rawComment.equals("null")) {
                this.comment = null;
            } else {
                this.comment = rawComment;
            }
            return this;
        }

        public ItemBuilder setCaption(String rawCaption) {
            if (rawCaption == null || rawCaption.equals("null")) {
                this.caption = null;
            } else {
                this.caption = rawCaption;
            }
            return this;
        }

        public ItemBuilder setTitle(String rawTitle) {
            if (rawTitle == null || rawTitle.equals("null")) {
                this.title = null;
            } else {
                this.title = rawTitle;
            }
            return this;
        }

        public ItemBuilder setRule(GameCover rule) {
            this.rule = rule;
            return this;
        }

        public ItemBuilder setRuleFromStrings(String idStr, String action, int periodType, String nameStr) {
            // idStr and action must not be null, since equals is called on them; a non-numeric
            // idStr makes Integer.parseInt throw NumberFormatException.
            if (idStr.equals("null") || action.equals("null")) {
                this.rule = null;
            } else {
                // GameCover takes action first, then nameStr, the parsed id and periodType.
                this.rule = new GameCover(action, nameStr, Integer.parseInt(idStr), periodType);
            }
            return this;
        }

        public ItemBuilder setImageUrl(String rawImageUrl) {
            if (rawImageUrl == null || rawImageUrl.equals("null")) {
                this.imageUrl = null;
            } else {
                this.imageUrl = rawImageUrl;
            }
            return this;
        }

        public ItemBuilder setSku(String rawSku) {
            if (rawSku == null || rawSku.equals("null")) {
                this.sku = null;
            } else {
                this.sku = rawSku;
            }
            return this;
        }

        public ItemBuilder setPrimaryButton(ConditionOption primaryButton) {
            this.primaryButton = primaryButton;
            return this;
        }

        public ItemBuilder setSecondaryButton(ConditionOption secondaryButton) {
            this.secondaryButton = secondaryButton;
            return this;
        }

        public ItemBuilder setTertiaryButton(ConditionOption tertiaryButton) {
            this.tertiaryButton = tertiaryButton;
            return this;
        }

        public ItemBuilder setFooter(CategoryOption footer) {
            this.footer = footer;
            return this;
        }

        public ItemBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        // Keeps only the rules that belong to the current action type.
        public ItemBuilder addRules(List list) {
            for (GameCover gameCover : (List<GameCover>) list) {
                // action must be set through setAction or setActionObject before this call, or
                // this.action is null and the call throws; matches are appended, so repeated calls
                // accumulate rules.
                if (gameCover.getPlatformId() == this.action.getId()) {
                    this.rules.add(gameCover);
                }
            }
            return this;
        }

        public ItemBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ItemBuilder setSpan(int span) {
            this.span = span;
            return this;
        }

        public ItemBuilder setExtra(Extra extra) {
            this.extra = extra;
            return this;
        }

        public ItemBuilder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public ItemBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public ItemBuilder setIcon(GoalOption icon) {
            this.icon = icon;
            return this;
        }

        public ItemBuilder setTag(String tag) {
            if (tag == null || tag.equals("null")) {
                this.tag = null;
            } else {
                this.tag = tag;
            }
            return this;
        }

        public ItemBuilder setRating(Integer rating) {
            this.rating = rating;
            return this;
        }

        public ItemBuilder setRatingFromString(String ratingStr) {
            // Text that isn't a valid int, such as "4.5", makes Integer.parseInt throw
            // NumberFormatException.
            if (ratingStr == null || ratingStr.equals("null")) {
                this.rating = null;
            } else {
                this.rating = Integer.parseInt(ratingStr);
            }
            return this;
        }

        public ItemBuilder setLabel(String label) {
            if (label == null || label.equals("null")) {
                this.label = null;
            } else {
                this.label = label;
            }
            return this;
        }

        public ItemBuilder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public ItemBuilder setItemCount(int itemCount) {
            // With 0 the built item starts with selected set to true.
            this.itemCount = itemCount;
            return this;
        }

        public ItemBuilder setCallback(BaseItem.GameCoverBuilder callback) {
            this.callback = callback;
            return this;
        }

        public ItemBuilder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public ItemBuilder setUrl(String rawUrl) {
            if (rawUrl == null || rawUrl.equals("null")) {
                this.url = null;
            } else {
                // Replaces every occurrence, so "a/wishlist/1" becomes "a/collection/1".
                this.url = rawUrl.replace("wishlist", "collection");
            }
            return this;
        }

        public ItemBuilder setAction(int actionType, String link) {
            // Replaces any earlier action; Action receives the link first and the type second.
            this.action = new Action(link, actionType);
            return this;
        }

        public ItemBuilder setActionObject(Action action) {
            this.action = action;
            return this;
        }


        // Parses a comma-separated list of alternating id and name values.
        public ItemBuilder setSubItemsFromString(String rawString) {
            // Appends without clearing; "5,red,9,blue" adds (5, "red") and (9, "blue"). An odd
            // number of values makes split[i + 1] throw ArrayIndexOutOfBoundsException, and a
            // non-numeric id makes parseInt throw.
            if (!"null".equals(rawString) && rawString != null) {
                String[] split = rawString.split(",");
                for (int i = 0; i < split.length; i += 2) {
                    this.subItems.add(new MemberInfo.Builder().setId(Integer.parseInt(split[i])).setName(split[i + 1]).build());
                }
            }
            return this;
        }

        public ItemBuilder addSubItems(List list) {
            this.subItems.addAll(list);
            return this;
        }

        public ItemBuilder setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public ItemBuilder setDecoration(PriorityOption decoration) {
            this.decoration = decoration;
            return this;
        }

        public ItemBuilder setDescription(String str) {
            if (str == null || str.equals("null")) {
                this.description = null;
            } else {
                this.description = str;
            }
            return this;
        }

        public ItemBuilder setWeight(float weight) {
            this.weight = weight;
            return this;
        }

        public ItemBuilder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public ItemBuilder setBanner(RegionOption banner) {
            this.banner = banner;
            return this;
        }

        public ItemBuilder setCode(String str) {
            if (str == null || str.equals("null")) {
                this.code = null;
            } else {
                this.code = str;
            }
            return this;
        }

        public ItemBuilder setLayout(StatusOption layout) {
            this.layout = layout;
            return this;
        }

    }

    /**
     * Android rebuilds items through this creator, which runs the Parcel constructor; newArray
     * returns an array of nulls of the requested length.
     */
    public static final Parcelable.Creator<ProductItem> CREATOR = new Parcelable.Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel parcel) {
            return new ProductItem(parcel, null);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };

    /**
     * The marker only selects this overload and is ignored; build passes null.
     */
    public ProductItem(ItemBuilder itemBuilder, ParcelMarker parcelMarker) {
        this(itemBuilder);
    }

    public ProductItem(ItemBuilder itemBuilder) {
        // Base-class state comes from the builder's callback, which may be null if setCallback
        // never ran.
        super(ItemBuilder.getCallback2(itemBuilder));
        this.selected = false;
        this.index = ItemBuilder.getIndex(itemBuilder);
        this.count = ItemBuilder.getSpan(itemBuilder);
        this.layout = ItemBuilder.getLayout(itemBuilder);
        this.action = ItemBuilder.getAction(itemBuilder);
        this.header = ItemBuilder.getHeader(itemBuilder);
        this.spacing = ItemBuilder.getSpacing(itemBuilder);
        this.imageUrl = ItemBuilder.getImageUrl(itemBuilder);
        this.footer = ItemBuilder.getFooter(itemBuilder);
        this.banner = ItemBuilder.getBanner(itemBuilder);
        this.url = ItemBuilder.getUrl(itemBuilder);
        this.weight = ItemBuilder.getWeight(itemBuilder);
        this.ratio = ItemBuilder.getRatio(itemBuilder);
        // getCallback returns the builder's icon.
        this.icon = ItemBuilder.getCallback(itemBuilder);
        // Shares the builder's list, so later addRules calls on the same builder change this
        // item's options.
        this.options = ItemBuilder.getRules(itemBuilder);
        this.rule = ItemBuilder.getRule(itemBuilder);
        this.size = ItemBuilder.getColumns(itemBuilder);
        // The builder's maxCount seeds order here, while its padding becomes maxCount below.
        this.order = ItemBuilder.getMaxCount(itemBuilder);
        this.title = ItemBuilder.getTitle(itemBuilder);
        this.code = ItemBuilder.getCode(itemBuilder);
        this.maxCount = ItemBuilder.getPadding(itemBuilder);
        this.primaryButton = ItemBuilder.getPrimaryButton(itemBuilder);
        this.secondaryButton = ItemBuilder.getSecondaryButton(itemBuilder);
        this.tertiaryButton = ItemBuilder.getTertiaryButton(itemBuilder);
        this.description = ItemBuilder.getDescription(itemBuilder);
        this.quantity = ItemBuilder.getQuantity(itemBuilder);
        this.caption = ItemBuilder.getCaption(itemBuilder);
        this.decoration = ItemBuilder.getDecoration(itemBuilder);
        this.extra = ItemBuilder.getExtra(itemBuilder);
        this.note = ItemBuilder.getNote(itemBuilder);
        // The builder's label fills subtitle, and its subtitle fills keyword below.
        this.subtitle = ItemBuilder.getLabel(itemBuilder);
        this.rating = ItemBuilder.getRating(itemBuilder);
        this.tag = ItemBuilder.getTag(itemBuilder);
        this.keyword = ItemBuilder.getSubtitle(itemBuilder);
        this.sku = ItemBuilder.getSku(itemBuilder);
        this.itemCount = ItemBuilder.getItemCount(itemBuilder);
        this.items = new ArrayList();
        // Overrides the false set above: a built item with itemCount 0 reports hasSaves true; any
        // other count gives false.
        this.selected = this.itemCount == 0;
        // Shares the builder's subItems list rather than copying it.
        this.extras = ItemBuilder.getSubItems(itemBuilder);
        this.promoted = ItemBuilder.getEnabled(itemBuilder);
        this.comment = itemBuilder.comment;
    }
}

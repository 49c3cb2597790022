package unnamed;

/**
 * The view ids that code reads through this holder's name; each field is the one of ResourceIds under that name.
 */
public abstract class ViewIds {
    public static int ad_view = ResourceIds.ad_view;
    public static int add_picture_button = ResourceIds.add_picture_button;
    public static int cancel_button = ResourceIds.cancel_button;
    public static int change_picture_button = ResourceIds.change_picture_button;
    public static int columns_action = ResourceIds.columns_action;
    public static int delete_button = ResourceIds.delete_button;
    public static int edit_button = ResourceIds.edit_button;
    public static int form_container = ResourceIds.form_container;
    public static int menu_group = ResourceIds.menu_group;
    public static int move_to_collection_button = ResourceIds.move_to_collection_button;
    public static int name_text = ResourceIds.name_text;
    public static int picture_image = ResourceIds.picture_image;
    public static int premium_hint = ResourceIds.premium_hint;
    public static int refresh_action = ResourceIds.refresh_action;
    public static int save_button = ResourceIds.save_button;
    public static int settings_action = ResourceIds.settings_action;
    public static int sort_action = ResourceIds.sort_action;
}

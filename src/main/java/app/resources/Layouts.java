/*
 * Holds integer identifiers for layouts, following the same pattern as the drawable list: public
 * static final int fields whose values share the upper bits 0x7f0c and rise by field order. Fields
 * set inline are compile-time constants copied into callers. The blank finals get their values in
 * the closing static block, which runs the first time any of them is read. Together they cover
 * 0x7f0c0000 to 0x7f0c001b without gaps, then carry on with scattered values up to 0x7f0c0055.
 */
package app.resources;

public final class Layouts {
    /**
     * This field is a blank final set to 0x7f0c0000 in the static block, so it cannot serve as a
     * switch case label, unlike the inline abc_action_bar_up_container.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 0x7f0c0001;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 0x7f0c0004;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 0x7f0c0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
    public static final int abc_alert_dialog_material = 0x7f0c0009;
    public static final int abc_alert_dialog_title_material = 0x7f0c000a;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 0x7f0c0014;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 0x7f0c001a;
    public static final int abc_tooltip;
    /**
     * custom_dialog takes 0x7f0c001e, which sits just after the contiguous run that ends at
     * abc_tooltip's 0x7f0c001b.
     */
    public static final int custom_dialog = 0x7f0c001e;
    public static final int notification_action = 0x7f0c0032;
    public static final int notification_action_tombstone = 0x7f0c0033;
    public static final int notification_template_custom_big = 0x7f0c003a;
    public static final int notification_template_icon_group = 0x7f0c003b;
    public static final int notification_template_part_chronometer = 0x7f0c003f;
    public static final int notification_template_part_time = 0x7f0c0040;
    public static final int select_dialog_item_material = 0x7f0c0051;
    public static final int select_dialog_multichoice_material = 0x7f0c0052;
    public static final int select_dialog_singlechoice_material = 0x7f0c0053;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Every blank final above has to be assigned exactly once here, or the class will not
        // compile. The static block runs before any non-inline field can be read, so no caller
        // ever sees these fields unset.
        abc_action_bar_title_item = 0x7f0c0000;
        abc_action_menu_item_layout = 0x7f0c0002;
        abc_action_menu_layout = 0x7f0c0003;
        abc_action_mode_close_item_material = 0x7f0c0005;
        abc_cascading_menu_item_layout = 0x7f0c000b;
        abc_dialog_title_material = 0x7f0c000c;
        abc_expanded_menu_layout = 0x7f0c000d;
        abc_list_menu_item_checkbox = 0x7f0c000e;
        abc_list_menu_item_icon = 0x7f0c000f;
        abc_list_menu_item_layout = 0x7f0c0010;
        abc_list_menu_item_radio = 0x7f0c0011;
        abc_popup_menu_header_item_layout = 0x7f0c0012;
        abc_popup_menu_item_layout = 0x7f0c0013;
        abc_screen_simple = 0x7f0c0015;
        abc_screen_simple_overlay_action_mode = 0x7f0c0016;
        abc_screen_toolbar = 0x7f0c0017;
        abc_search_dropdown_item_icons_2line = 0x7f0c0018;
        abc_search_view = 0x7f0c0019;
        abc_tooltip = 0x7f0c001b;
        // support_simple_spinner_dropdown_item gets 0x7f0c0055, the largest value in this class.
        // It is the only blank final that lies outside the 0x7f0c0000..0x7f0c001b run.
        support_simple_spinner_dropdown_item = 0x7f0c0055;
    }
}

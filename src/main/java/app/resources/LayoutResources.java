/*
 * Holds named int constants in the same form as the drawable table: static final fields only, with
 * no methods or state. All values share the upper 16 bits 0x7f0a, which differs from the drawable
 * table's 0x7f06, so no value here equals a drawable value.
 */
package app.resources;

public final class LayoutResources {

    /**
     * The first 28 constants run consecutively from 0x7f0a0000 to 0x7f0a001b.
     */
    public final static int abc_action_bar_title_item = 0x7f0a0000;
    public final static int abc_action_bar_up_container = 0x7f0a0001;
    public final static int abc_action_menu_item_layout = 0x7f0a0002;
    public final static int abc_action_menu_layout = 0x7f0a0003;
    public final static int abc_action_mode_bar = 0x7f0a0004;
    public final static int abc_action_mode_close_item_material = 0x7f0a0005;
    public final static int abc_activity_chooser_view = 0x7f0a0006;
    public final static int abc_activity_chooser_view_list_item = 0x7f0a0007;
    public final static int abc_alert_dialog_button_bar_material = 0x7f0a0008;
    public final static int abc_alert_dialog_material = 0x7f0a0009;
    public final static int abc_alert_dialog_title_material = 0x7f0a000a;
    public final static int abc_cascading_menu_item_layout = 0x7f0a000b;
    public final static int abc_dialog_title_material = 0x7f0a000c;
    public final static int abc_expanded_menu_layout = 0x7f0a000d;
    public final static int abc_list_menu_item_checkbox = 0x7f0a000e;
    public final static int abc_list_menu_item_icon = 0x7f0a000f;
    public final static int abc_list_menu_item_layout = 0x7f0a0010;
    public final static int abc_list_menu_item_radio = 0x7f0a0011;
    public final static int abc_popup_menu_header_item_layout = 0x7f0a0012;
    public final static int abc_popup_menu_item_layout = 0x7f0a0013;
    public final static int abc_screen_content_include = 0x7f0a0014;
    public final static int abc_screen_simple = 0x7f0a0015;
    public final static int abc_screen_simple_overlay_action_mode = 0x7f0a0016;
    public final static int abc_screen_toolbar = 0x7f0a0017;
    public final static int abc_search_dropdown_item_icons_2line = 0x7f0a0018;
    public final static int abc_search_view = 0x7f0a0019;
    public final static int abc_select_dialog_material = 0x7f0a001a;
    public final static int abc_tooltip = 0x7f0a001b;
    /**
     * Values jump from 0x7f0a001b to 0x7f0a0021, a step of 6, so the offset between neighbouring
     * fields cannot be assumed to be 1.
     */
    public final static int custom_dialog = 0x7f0a0021;
    /**
     * A second jump, from 0x7f0a0021 to 0x7f0a002b, is a step of 10; from here the values again
     * rise by 1 per line.
     */
    public final static int notification_action = 0x7f0a002b;
    public final static int notification_action_tombstone = 0x7f0a002c;
    public final static int notification_template_custom_big = 0x7f0a002d;
    public final static int notification_template_icon_group = 0x7f0a002e;
    public final static int notification_template_part_chronometer = 0x7f0a002f;
    public final static int notification_template_part_time = 0x7f0a0030;
    public final static int select_dialog_item_material = 0x7f0a0031;
    public final static int select_dialog_multichoice_material = 0x7f0a0032;
    public final static int select_dialog_singlechoice_material = 0x7f0a0033;
    /**
     * Largest value in the class, 0x7f0a0034. Like every field here it is a compile-time constant,
     * so callers compiled against an older number keep that number until they are rebuilt.
     */
    public final static int support_simple_spinner_dropdown_item = 0x7f0a0034;
};

/*
 * Holds int constants that name layout resources, so code can inflate a layout or set a content
 * view by name instead of a bare number. Every value, in decimal or hex, starts with 0x7f03: the
 * package byte 0x7f, then one type byte, as Android resource IDs do. The class has no state and no
 * behavior. A constant is right only while it equals the ID that the packaged resource table gives
 * that layout. A wrong value makes LayoutInflater load another layout or throw
 * Resources.NotFoundException.
 */
package com.velsavex.corephoto;

public final class LayoutRes {
    /**
     * splash_camera, 2130903143, is 0x7f030000 plus 103, which is 0x7f030067. Worked the same way,
     * the decimal entries take offsets 0x19 to 0x27, 0x38 to 0x4e except 0x4b, and then 0x5e,
     * 0x67, 0x68, 0x6a and 0x6b.
     */
    public static final int splash_camera = 2130903143;
    public static final int toolbar_camera_preview = 2130903146;
    public static final int toolbar_photo_editor = 2130903147;
    /**
     * frag_home is 2130903100, or 0x7f03003c, and it sits among activity layouts in the
     * declaration order, so the order of the lines says nothing about the order of the IDs.
     */
    public static final int frag_home = 2130903100;
    public static final int frag_template = 2130903102;
    public static final int activity_home = 2130903071;
    public static final int activity_home_header = 2130903072;
    public static final int activity_photo = 2130903075;
    public static final int fragment_photo = 2130903103;
    public static final int item_photo = 2130903114;
    public static final int dialog_guide = 2130903096;
    public static final int include_photo_editor_btns = 2130903109;
    public static final int include_home_toolbar = 2130903108;
    public static final int frag_editor_text = 2130903099;
    public static final int include_top_toolbar = 2130903111;
    public static final int include_editor_text_list = 2130903106;
    public static final int activity_editor = 2130903067;
    public static final int include_photo_editor_line = 2130903110;
    public static final int frag_editor_sticker = 2130903097;
    public static final int item_selector_photo = 2130903118;
    public static final int include_editor_text_shadow = 2130903107;
    public static final int include_editor_text_font = 2130903105;
    public static final int include_editor_text_color = 2130903104;
    public static final int activity_multi_photo_selector = 2130903074;
    public static final int activity_gift = 2130903070;
    public static final int activity_photo_crop = 2130903076;
    public static final int item_promo_app = 2130903116;
    public static final int frag_multi_photo_selector = 2130903101;
    public static final int activity_camera = 2130903066;
    public static final int activity_editor_and_camera_settings = 2130903068;
    public static final int activity_promo_app = 2130903078;
    public static final int splash_home = 2130903144;
    public static final int activity_gallery = 2130903069;
    public static final int activity_legal = 2130903073;
    public static final int frag_editor_sticker_pager = 2130903098;
    public static final int item_native_ads = 2130903113;
    /**
     * activity_blender_editor, 2130903065 or 0x7f030019, is the lowest decimal value and comes
     * right after abc_select_dialog_material at 0x7f030018, so the two blocks interleave rather
     * than split the range.
     */
    public static final int activity_blender_editor = 2130903065;
    public static final int activity_photo_preview = 2130903077;
    public static final int activity_template = 2130903079;
    public static final int item_home_social_network = 2130903112;
    public static final int part_list_options = 2130903134;
    public static final int item_selector_footer_photo = 2130903117;

    /**
     * The hex block starts the layout range at 0x7f030000. Checked against the decimal block, no
     * two constants in the class share a value, so each name loads its own layout.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * The jump from 0x7f030018 to 0x7f030028 is covered by the decimal entries at 0x19 to 0x27,
     * from activity_blender_editor up to activity_template.
     */
    public static final int com_facebook_activity_layout = 0x7f030028;
    public static final int com_facebook_device_auth_dialog_fragment = 0x7f030029;
    public static final int com_facebook_login_fragment = 0x7f03002a;
    public static final int com_facebook_tooltip_bubble = 0x7f03002b;
    public static final int design_bottom_sheet_dialog = 0x7f03002c;
    public static final int design_layout_snackbar = 0x7f03002d;
    public static final int design_layout_snackbar_include = 0x7f03002e;
    public static final int design_layout_tab_icon = 0x7f03002f;
    public static final int design_layout_tab_text = 0x7f030030;
    public static final int design_menu_item_action_area = 0x7f030031;
    public static final int design_navigation_item = 0x7f030032;
    public static final int design_navigation_item_header = 0x7f030033;
    public static final int design_navigation_item_separator = 0x7f030034;
    public static final int design_navigation_item_subheader = 0x7f030035;
    public static final int design_navigation_menu = 0x7f030036;
    public static final int design_navigation_menu_item = 0x7f030037;
    /**
     * Hex values resume at 0x7f03004f after 0x7f030037. The values 0x38 to 0x4e belong to decimal
     * entries, except 0x4b, which no constant here uses.
     */
    public static final int messenger_button_send_blue_large = 0x7f03004f;
    public static final int messenger_button_send_blue_round = 0x7f030050;
    public static final int messenger_button_send_blue_small = 0x7f030051;
    public static final int messenger_button_send_white_large = 0x7f030052;
    public static final int messenger_button_send_white_round = 0x7f030053;
    public static final int messenger_button_send_white_small = 0x7f030054;
    public static final int notification_media_action = 0x7f030055;
    public static final int notification_media_cancel_action = 0x7f030056;
    public static final int notification_template_big_media = 0x7f030057;
    public static final int notification_template_big_media_narrow = 0x7f030058;
    public static final int notification_template_lines = 0x7f030059;
    public static final int notification_template_media = 0x7f03005a;
    public static final int notification_template_part_chronometer = 0x7f03005b;
    public static final int notification_template_part_time = 0x7f03005c;
    /**
     * part_grid_operations at 0x5d and part_operations_check at 0x5f bracket part_list_options,
     * which is given in decimal as 2130903134, or 0x7f03005e.
     */
    public static final int part_grid_operations = 0x7f03005d;
    public static final int part_operations_check = 0x7f03005f;
    public static final int part_operations_palette = 0x7f030060;
    public static final int part_operations_range = 0x7f030061;
    public static final int part_operations_range2 = 0x7f030062;
    public static final int part_operations_range_with_check = 0x7f030063;
    public static final int select_dialog_item_material = 0x7f030064;
    public static final int select_dialog_multichoice_material = 0x7f030065;
    public static final int select_dialog_singlechoice_material = 0x7f030066;
    /**
     * support_simple_spinner_dropdown_item at 0x7f030069 sits between splash_home at 0x68 and
     * toolbar_camera_preview at 0x6a. toolbar_photo_editor, 2130903147 or 0x7f03006b, is the
     * highest value in the class.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f030069;

}

/*
 * Holds int constants that name string resources, so code can fetch text through a Resources or
 * Context lookup by name instead of a bare number. All values are decimal and fall in the 0x7f07
 * range, from 2131165184, exactly 0x7f070000, to 2131165456. The declarations are grouped by
 * topic, not by value, so neighbouring lines are often far apart in the ID range. Checked one by
 * one, no two constants share a value. A value that doesn't match the packaged resource table
 * returns whatever resource holds that ID, or throws Resources.NotFoundException when none does.
 */
package com.velsavex.corephoto;

public final class StringRes {

	/**
	 * app_name is 2131165225, which is 0x7f070000 plus 41, or 0x7f070029. app_tag sits 193 values
	 * later at 2131165418, so names grouped together here need not be neighbours in the ID range.
	 */
	public static final int app_name = 2131165225;
	public static final int app_tag = 2131165418;

	/**
	 * The activity_ titles use 2131165411, 2131165412, 2131165414, 2131165415 and 2131165417. No
	 * constant in the class takes 2131165413 or 2131165416.
	 */
	public static final int activity_photo_crop = 2131165415;
	public static final int activity_multi_photo_selector = 2131165414;
	public static final int activity_promo_data = 2131165417;
	public static final int activity_collage_camera = 2131165411;
	public static final int activity_collage_editor = 2131165412;

	/**
	 * status_bar_notification_info_overflow, 2131165222, sits between messenger_send_button_text
	 * at 2131165221 and ads_sponsored at 2131165223, which are both declared near the end.
	 */
	public static final int status_bar_notification_info_overflow = 2131165222;

	/**
	 * These four btn_ values fall inside the btn_ run declared further down, which covers
	 * 2131165236 to 2131165249 with no value skipped. The social buttons at 2131165423 to
	 * 2131165426 form a separate run.
	 */
	public static final int btn_download = 2131165238;
	public static final int btn_open = 2131165246;
	public static final int btn_install = 2131165243;
	public static final int btn_edit = 2131165239;

	/**
	 * cover_change and cover_reset follow directly after content_change_cover,
	 * content_change_or_reset_cover and copy_and_share, giving the five values 2131165251 to
	 * 2131165255. title_change_cover lies apart at 2131165398.
	 */
	public static final int cover_change = 2131165254;
	public static final int cover_reset = 2131165255;

	public static final int content_change_cover = 2131165251;
	public static final int content_change_or_reset_cover = 2131165252;
	public static final int copy_and_share = 2131165253;
	public static final int title_change_cover = 2131165398;

	/**
	 * editor_action_rright, 2131165263, takes the one value between editor_action_rleft at
	 * 2131165262 and editor_action_size at 2131165264 in the editor_action_ run declared below.
	 */
	public static final int editor_action_rright = 2131165263;
	public static final int editor_blender_name = 2131165270;
	public static final int editor_blur = 2131165271;

	/**
	 * editor_collage_bgcolor at 2131165272 and editor_collage_camera at 2131165274 leave
	 * 2131165273 to editor_collage_border_bg, which is declared separately below. The collage run
	 * then continues with no skip to editor_collage_swap at 2131165281.
	 */
	public static final int editor_collage_bgcolor = 2131165272;
	public static final int editor_collage_camera = 2131165274;
	public static final int editor_collage_change = 2131165275;
	public static final int editor_collage_edit = 2131165276;
	public static final int editor_collage_gallery = 2131165277;
	public static final int editor_collage_layout = 2131165278;
	public static final int editor_collage_mirror_h = 2131165279;
	public static final int editor_collage_mirror_v = 2131165280;
	public static final int editor_collage_swap = 2131165281;
	/**
	 * The seventeen editor_common_ names run in alphabetical and numeric order from 2131165282 to
	 * 2131165298. editor_mirror_name at 2131165299 then comes before editor_more_edit at
	 * 2131165300.
	 */
	public static final int editor_common_add = 2131165282;
	public static final int editor_common_bg = 2131165283;
	public static final int editor_common_border = 2131165284;
	public static final int editor_common_color = 2131165285;
	public static final int editor_common_crop = 2131165286;
	public static final int editor_common_effect = 2131165287;
	public static final int editor_common_frame = 2131165288;
	public static final int editor_common_opacity = 2131165289;
	public static final int editor_common_pattern = 2131165290;
	public static final int editor_common_radius = 2131165291;
	public static final int editor_common_random = 2131165292;
	public static final int editor_common_reso = 2131165293;
	public static final int editor_common_rotate = 2131165294;
	public static final int editor_common_sticker = 2131165295;
	public static final int editor_common_text = 2131165296;
	public static final int editor_common_value = 2131165297;
	public static final int editor_common_width = 2131165298;
	public static final int editor_more_edit = 2131165300;
	public static final int editor_pip = 2131165301;

	/**
	 * feedback_email, 2131165434, lies inside the block from 2131165431 to 2131165436, which is
	 * otherwise taken by the fb_, facebook_ and gp_ names declared further down.
	 */
	public static final int feedback_email = 2131165434;

	public static final int home_follow_us = 2131165313;

	public static final int instagram_tag = 2131165440;
	/**
	 * The in_ names split into two ranges: in_admob_id at 2131165316 next to in_fb_id at
	 * 2131165317, and in_app_id and in_page_id at 2131165438 and 2131165439.
	 */
	public static final int in_admob_id = 2131165316;
	public static final int in_app_id = 2131165438;
	public static final int in_page_id = 2131165439;

	/**
	 * layout_linear is one above layout_grid, 2131165323 against 2131165322, so the declaration
	 * order here is the reverse of the ID order.
	 */
	public static final int layout_linear = 2131165323;
	public static final int layout_grid = 2131165322;

	public static final int log_default_camera = 2131165441;

	public static final int loading = 2131165324;

	/**
	 * The menu_ names cover 2131165325, menu_about, to 2131165344, menu_template. 2131165329 is
	 * the only value in that span that no constant takes.
	 */
	public static final int menu_square = 2131165343;
	public static final int menu_free_collage = 2131165334;
	public static final int menu_local_gallery = 2131165337;
	public static final int menu_gallery_camera = 2131165336;
	public static final int menu_gallery = 2131165335;
	public static final int menu_camera = 2131165328;
	public static final int menu_ok = 2131165338;
	public static final int menu_crop = 2131165332;
	public static final int menu_share = 2131165342;
	public static final int menu_blender_camera = 2131165326;
	public static final int menu_blender_editor = 2131165327;
	public static final int menu_editor = 2131165333;
	public static final int menu_template = 2131165344;

	public static final int menu_shape_camera = 2131165340;
	public static final int menu_shape_editor = 2131165341;

	public static final int menu_about = 2131165325;

	public static final int menu_collage_camera = 2131165330;
	public static final int menu_collage_editor = 2131165331;
	public static final int menu_pip = 2131165339;

	public static final int folder_all = 2131165312;

	public static final int multi_choose_photo = 2131165345;

	/**
	 * native_fb_id2 at 2131165443 and native_fb_id at 2131165347 hold different values. The first
	 * is declared here and the second near the end of the class.
	 */
	public static final int native_fb_id2 = 2131165443;

	public static final int native_admob_id = 2131165346;

	/**
	 * The eight op_name_ values run from 2131165348 to 2131165355. option_full_screen and
	 * option_off follow at 2131165356 and 2131165357.
	 */
	public static final int op_name_background = 2131165348;
	public static final int op_name_blender = 2131165349;
	public static final int op_name_effect = 2131165350;
	public static final int op_name_frame = 2131165351;
	public static final int op_name_layout = 2131165352;
	public static final int op_name_mirror = 2131165353;
	public static final int op_name_pip = 2131165354;
	public static final int op_name_shape = 2131165355;
	public static final int option_full_screen = 2131165356;
	public static final int option_off = 2131165357;

	public static final int banner_admob_id = 2131165227;
	public static final int banner_fb_id = 2131165228;

	/**
	 * The numeric suffixes follow the ID order. blender_adjust1 to blender_adjust3 are 2131165229
	 * to 2131165231, and blender_photo1 to blender_photo4 continue at 2131165232 to 2131165235.
	 */
	public static final int blender_adjust1 = 2131165229;
	public static final int blender_adjust2 = 2131165230;
	public static final int blender_adjust3 = 2131165231;

	public static final int blender_photo1 = 2131165232;
	public static final int blender_photo2 = 2131165233;
	public static final int blender_photo3 = 2131165234;
	public static final int blender_photo4 = 2131165235;

	public static final int btn_adjust = 2131165236;
	public static final int btn_delete = 2131165237;
	public static final int btn_facebook = 2131165423;
	public static final int btn_full_effect = 2131165240;
	public static final int btn_half_effect = 2131165241;
	public static final int btn_instagram = 2131165242;
	public static final int btn_messenger = 2131165424;
	public static final int btn_more = 2131165244;
	public static final int btn_twitter = 2131165425;
	public static final int btn_next = 2131165245;
	public static final int btn_set_as = 2131165247;
	public static final int btn_shape_edit = 2131165248;
	public static final int btn_share = 2131165249;
	public static final int btn_whatsapp = 2131165426;

	public static final int dialog_title_text = 2131165256;

	public static final int edit_with = 2131165257;

	/**
	 * The editor_action_ run covers 2131165258 to 2131165265, with editor_action_rright, declared
	 * higher up, filling 2131165263.
	 */
	public static final int editor_action_down = 2131165258;
	public static final int editor_action_left = 2131165259;
	public static final int editor_action_remove = 2131165260;
	public static final int editor_action_right = 2131165261;
	public static final int editor_action_rleft = 2131165262;
	public static final int editor_action_size = 2131165264;
	public static final int editor_action_up = 2131165265;

	public static final int editor_adjust_brightness = 2131165266;
	public static final int editor_adjust_contrast = 2131165267;
	public static final int editor_adjust_saturation = 2131165268;
	public static final int editor_adjust_vignette = 2131165269;

	public static final int editor_collage_border_bg = 2131165273;

	public static final int editor_mirror_name = 2131165299;

	/**
	 * editor_shape_ uses 2131165302 to 2131165307, and editor_sticker_ takes the next three
	 * values. editor_text_font ends the run at 2131165311.
	 */
	public static final int editor_shape_animal = 2131165302;
	public static final int editor_shape_basic = 2131165303;
	public static final int editor_shape_cool = 2131165304;
	public static final int editor_shape_flower = 2131165305;
	public static final int editor_shape_heart = 2131165306;
	public static final int editor_shape_name = 2131165307;

	public static final int editor_sticker_emoji1 = 2131165308;
	public static final int editor_sticker_emoji2 = 2131165309;
	public static final int editor_sticker_emoji_love = 2131165310;

	public static final int editor_text_font = 2131165311;

	/**
	 * These names are spread out. in_fb_id sits at 2131165317, the fb_ and facebook_ ones at
	 * 2131165431 to 2131165433, and the gp_ ones at 2131165435 and 2131165436.
	 */
	public static final int gp_app_id = 2131165435;
	public static final int gp_page_id = 2131165436;
	public static final int in_fb_id = 2131165317;
	public static final int fb_app_id = 2131165432;
	public static final int fb_page_id = 2131165433;
	public static final int facebook_app_id = 2131165431;

	public static final int icon_desc = 2131165314;
	public static final int image_desc = 2131165315;

	public static final int initializing = 2131165318;

	public static final int label_curve = 2131165319;
	public static final int label_free = 2131165320;
	public static final int label_grid = 2131165321;

	public static final int permission_request = 2131165358;
	public static final int permission_request_camera = 2131165359;
	public static final int permission_request_write_external_storage = 2131165360;

	/**
	 * popup_menu_feedback to popup_menu_share take 2131165361 to 2131165367. The other popup_menu_
	 * names, declared at the end, take 2131165444 to 2131165450.
	 */
	public static final int popup_menu_feedback = 2131165361;
	public static final int popup_menu_home = 2131165362;
	public static final int popup_menu_info = 2131165363;
	public static final int popup_menu_instagram = 2131165364;
	public static final int popup_menu_more_apps = 2131165365;
	public static final int popup_menu_rate = 2131165366;
	public static final int popup_menu_share = 2131165367;

	/**
	 * Each pref_ name is followed by its _summary partner at the next value. For example,
	 * pref_capture_n is 2131165368 and pref_capture_n_summary is 2131165369, and the run ends at
	 * 2131165377.
	 */
	public static final int pref_capture_n = 2131165368;
	public static final int pref_capture_n_summary = 2131165369;
	public static final int pref_random_effect = 2131165370;
	public static final int pref_random_effect_summary = 2131165371;
	public static final int pref_random_operations = 2131165372;
	public static final int pref_random_operations_summary = 2131165373;
	public static final int pref_shake_random = 2131165374;
	public static final int pref_shake_random_summary = 2131165375;
	public static final int pref_show_after_capture = 2131165376;
	public static final int pref_show_after_capture_summary = 2131165377;

	public static final int processing = 2131165378;

	public static final int publisher_id = 2131165451;

	/**
	 * The rate_ values run from 2131165379 to 2131165383. No constant takes 2131165384, the value
	 * just before the str_ run.
	 */
	public static final int rate_action_no = 2131165379;
	public static final int rate_content = 2131165380;
	public static final int rate_now = 2131165381;
	public static final int rate_remind_later = 2131165382;
	public static final int rate_title = 2131165383;

	public static final int root_folder = 2131165452;

	/**
	 * The str_ names span 2131165385 to 2131165396 and are not declared in value order.
	 * str_exceed_max_selected_photos, declared further down, takes 2131165389 between
	 * str_error_process and str_max_sticker.
	 */
	public static final int str_all_grids_filled = 2131165385;
	public static final int str_do_you_like_app = 2131165386;
	public static final int str_download_slideshow = 2131165387;
	public static final int str_error_process = 2131165388;
	public static final int str_max_sticker = 2131165390;
	public static final int str_min_selected_photos = 2131165392;
	public static final int str_message_delete = 2131165391;
	public static final int str_quit_without_saving = 2131165393;
	public static final int str_select_to_swap = 2131165394;
	public static final int str_select_two_photos = 2131165395;
	public static final int str_twice_to_exit = 2131165396;

	/**
	 * The title_ values run from 2131165399 to 2131165405, skip 2131165406 and end with
	 * title_warning at 2131165407.
	 */
	public static final int title_flash_mode = 2131165399;
	public static final int title_get_more_likes = 2131165400;
	public static final int title_menu = 2131165401;
	public static final int title_photo2video = 2131165402;
	public static final int title_photo_saved = 2131165403;
	public static final int title_resolution = 2131165404;
	public static final int title_self_timer = 2131165405;
	public static final int title_warning = 2131165407;

	/**
	 * abc_action_bar_home_description is the lowest value, 2131165184, exactly 0x7f070000. The
	 * abc_ names, nineteen in all, take consecutive values from there to 2131165202.
	 */
	public static final int abc_action_bar_home_description = 2131165184;
	public static final int abc_action_bar_home_description_format = 2131165185;
	public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
	public static final int abc_action_bar_up_description = 2131165187;
	public static final int abc_action_menu_overflow_description = 2131165188;
	public static final int abc_action_mode_done = 2131165189;
	public static final int abc_activity_chooser_view_see_all = 2131165190;
	public static final int abc_activitychooserview_choose_application = 2131165191;
	public static final int abc_capital_off = 2131165192;
	public static final int abc_capital_on = 2131165193;
	public static final int abc_search_hint = 2131165194;
	public static final int abc_searchview_description_clear = 2131165195;
	public static final int abc_searchview_description_query = 2131165196;
	public static final int abc_searchview_description_search = 2131165197;
	public static final int abc_searchview_description_submit = 2131165198;
	public static final int abc_searchview_description_voice = 2131165199;
	public static final int abc_shareactionprovider_share_with = 2131165200;
	public static final int abc_shareactionprovider_share_with_application = 2131165201;
	public static final int abc_toolbar_collapse_description = 2131165202;
	public static final int accept = 2131165410;
	public static final int app_settings = 2131165226;
	public static final int camera_capture = 2131165250;

	/**
	 * The seventeen com_facebook_ names continue the sequence from 2131165203 to 2131165219.
	 * common_google_play_services_unknown_issue comes next at 2131165220.
	 */
	public static final int com_facebook_device_auth_instructions = 2131165203;
	public static final int com_facebook_image_download_unknown_error = 2131165204;
	public static final int com_facebook_internet_permission_error_message = 2131165205;
	public static final int com_facebook_internet_permission_error_title = 2131165206;
	public static final int com_facebook_like_button_liked = 2131165207;
	public static final int com_facebook_like_button_not_liked = 2131165208;
	public static final int com_facebook_loading = 2131165209;
	public static final int com_facebook_loginview_cancel_action = 2131165210;
	public static final int com_facebook_loginview_log_in_button = 2131165211;
	public static final int com_facebook_loginview_log_in_button_long = 2131165212;
	public static final int com_facebook_loginview_log_out_action = 2131165213;
	public static final int com_facebook_loginview_log_out_button = 2131165214;
	public static final int com_facebook_loginview_logged_in_as = 2131165215;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131165216;
	public static final int com_facebook_send_button_text = 2131165217;
	public static final int com_facebook_share_button_text = 2131165218;
	public static final int com_facebook_tooltip_default = 2131165219;
	public static final int common_google_play_services_unknown_issue = 2131165220;


	/**
	 * These values, 2131165223, 2131165221 and 2131165224, surround
	 * status_bar_notification_info_overflow at 2131165222, which is declared near the top.
	 */
	public static final int ads_sponsored = 2131165223;
	public static final int messenger_send_button_text = 2131165221;
	public static final int alignment_bottom_text = 2131165224;
	public static final int str_exceed_max_selected_photos = 2131165389;
	public static final int store_picture_message = 2131165453;
	public static final int store_picture_title = 2131165454;


	/**
	 * Most of the remaining names sit at the top of the range, from appbar_scrolling_view_behavior
	 * at 2131165419 upward. native_fb_id at 2131165347 is the one exception.
	 */
	public static final int appbar_scrolling_view_behavior = 2131165419;
	public static final int auth_google_play_services_client_facebook_display_name = 2131165420;
	public static final int auth_google_play_services_client_google_display_name = 2131165421;
	public static final int bottom_sheet_behavior = 2131165422;
	public static final int character_counter_pattern = 2131165427;
	public static final int create_calendar_message = 2131165428;
	public static final int create_calendar_title = 2131165429;
	public static final int decline = 2131165430;
	public static final int log_default_editor = 2131165442;
	public static final int native_fb_id = 2131165347;
	public static final int popup_menu_blendercamera = 2131165444;
	public static final int popup_menu_mirrorphoto = 2131165445;
	public static final int popup_menu_pip = 2131165446;
	public static final int popup_menu_slideshow = 2131165447;
	public static final int popup_menu_squarephoto = 2131165448;
	public static final int popup_menu_squarevideo = 2131165449;
	public static final int popup_menu_videocollage = 2131165450;
	/**
	 * tw_page_id, 2131165456, is 0x7f070000 plus 272, or 0x7f070110, the highest value in the
	 * class.
	 */
	public static final int tw_app_id = 2131165455;
	public static final int tw_page_id = 2131165456;
}

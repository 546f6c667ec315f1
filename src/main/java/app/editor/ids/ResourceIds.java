/*
 * Holds a fixed table of named int constants, one per line, with nothing else in the class. Names
 * are listed in character order: capitalised names come before lowercase ones, and underscores and
 * digits sort as text. Each value is larger than the one before it, so no two names share a value.
 * Some neighbours differ by exactly one, and elsewhere there are gaps.
 */
package app.editor.ids;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one; an instance would hold nothing, because every member is static.
 */
public final class ResourceIds {
    /**
     * Each field is a static final int with a literal initializer, which makes it a compile-time
     * constant. The compiler copies the number into any class that reads it, so changing a value
     * here has no effect on already compiled callers until they are rebuilt.
     */
    public static final int Exit = 2131558401;
    public static final int High = 2131558402;
    public static final int Middle = 2131558403;
    public static final int NoFaceDetected = 2131558404;
    public static final int Normal = 2131558405;
    /**
     * Names differ by case alone in places: Original and Save here, and save further down, are
     * separate fields, because Java identifiers are case-sensitive.
     */
    public static final int Original = 2131558406;
    public static final int Save = 2131558407;
    /**
     * Store is the last capitalised name; the lowercase names that follow continue the rising
     * sequence without a break, Store at ...408 and the next at ...409.
     */
    public static final int Store = 2131558408;
    /**
     * The abc_ names run from ...409 to ...435 with no gaps, twenty-seven fields in a row, each
     * one more than the last.
     */
    public static final int abc_action_bar_home_description = 2131558409;
    public static final int abc_action_bar_up_description = 2131558410;
    public static final int abc_action_menu_overflow_description = 2131558411;
    public static final int abc_action_mode_done = 2131558412;
    public static final int abc_activity_chooser_view_see_all = 2131558413;
    public static final int abc_activitychooserview_choose_application = 2131558414;
    public static final int abc_capital_off = 2131558415;
    public static final int abc_capital_on = 2131558416;
    public static final int abc_menu_alt_shortcut_label = 2131558417;
    public static final int abc_menu_ctrl_shortcut_label = 2131558418;
    public static final int abc_menu_delete_shortcut_label = 2131558419;
    public static final int abc_menu_enter_shortcut_label = 2131558420;
    public static final int abc_menu_function_shortcut_label = 2131558421;
    public static final int abc_menu_meta_shortcut_label = 2131558422;
    public static final int abc_menu_shift_shortcut_label = 2131558423;
    public static final int abc_menu_space_shortcut_label = 2131558424;
    public static final int abc_menu_sym_shortcut_label = 2131558425;
    public static final int abc_prepend_shortcut_label = 2131558426;
    public static final int abc_search_hint = 2131558427;
    public static final int abc_searchview_description_clear = 2131558428;
    public static final int abc_searchview_description_query = 2131558429;
    public static final int abc_searchview_description_search = 2131558430;
    public static final int abc_searchview_description_submit = 2131558431;
    public static final int abc_searchview_description_voice = 2131558432;
    public static final int abc_shareactionprovider_share_with = 2131558433;
    public static final int abc_shareactionprovider_share_with_application = 2131558434;
    public static final int abc_toolbar_collapse_description = 2131558435;
    /**
     * After the abc_ run the numbers keep rising, but some are skipped: aero_glass is ...441 and
     * all_pictures is ...443, so ...442 is not used here.
     */
    public static final int add_sticker_tips_1 = 2131558436;
    public static final int add_sticker_tips_2 = 2131558437;
    public static final int add_successfully = 2131558438;
    public static final int add_to_text = 2131558439;
    public static final int adjust = 2131558440;
    public static final int aero_glass = 2131558441;
    public static final int all_pictures = 2131558443;
    public static final int already_add = 2131558446;
    public static final int already_select = 2131558447;
    public static final int androidx_startup = 2131558448;
    /**
     * app_name is ...451, three above androidx_startup at ...448; values that fall in a gap belong
     * to no field in this class.
     */
    public static final int app_name = 2131558451;
    public static final int apply = 2131558452;
    public static final int auto = 2131558454;
    public static final int auto_newline = 2131558455;
    public static final int background = 2131558456;
    public static final int base_magnifier = 2131558457;
    public static final int base_next = 2131558458;
    /**
     * The beauty_ names are not consecutive: ...464, ...468 and ...471 are skipped between them.
     */
    public static final int beauty_abs = 2131558460;
    public static final int beauty_arm = 2131558461;
    public static final int beauty_blush = 2131558462;
    public static final int beauty_contacts = 2131558463;
    public static final int beauty_eye_brow = 2131558465;
    public static final int beauty_eye_lash = 2131558466;
    public static final int beauty_eye_shadow = 2131558467;
    public static final int beauty_filter = 2131558469;
    public static final int beauty_pecs = 2131558470;
    public static final int beauty_to_bodyshape = 2131558472;
    /**
     * The bg_ names run from ...474 to ...484 without gaps, and the sequence stays unbroken on
     * through btn_share at ...497.
     */
    public static final int bg_color = 2131558474;
    public static final int bg_dream = 2131558475;
    public static final int bg_flower = 2131558476;
    public static final int bg_fruit = 2131558477;
    public static final int bg_gallery = 2131558478;
    public static final int bg_geometry = 2131558479;
    public static final int bg_graphic = 2131558480;
    public static final int bg_light = 2131558481;
    public static final int bg_morandi = 2131558482;
    public static final int bg_ornamentation = 2131558483;
    public static final int bg_texture = 2131558484;
    public static final int big_eyes = 2131558485;
    public static final int blur = 2131558486;
    public static final int blur_with_mask = 2131558487;
    public static final int blur_with_paint = 2131558488;
    public static final int border = 2131558489;
    public static final int border_background_color = 2131558490;
    public static final int border_size = 2131558491;
    public static final int bright_color = 2131558492;
    public static final int bright_eyes = 2131558493;
    public static final int brightness = 2131558494;
    public static final int btn_eraser = 2131558495;
    public static final int btn_paint = 2131558496;
    public static final int btn_share = 2131558497;
    /**
     * cancel jumps from ...497 to ...512, a gap of fifteen, the widest so far.
     */
    public static final int cancel = 2131558512;
    public static final int chaye_loading_sponsored = 2131558517;
    public static final int choose_image = 2131558518;
    public static final int circular_bead_size = 2131558519;
    public static final int clean = 2131558520;
    public static final int click_to_input_text = 2131558522;
    public static final int clipboard = 2131558523;
    public static final int collage_album = 2131558524;
    public static final int collage_camera = 2131558525;
    public static final int collage_mirror = 2131558526;
    public static final int collage_reversal = 2131558527;
    public static final int collage_rotate = 2131558528;
    public static final int collage_save = 2131558529;
    public static final int com_crashlytics_android_build_id = 2131558530;
    public static final int common_google_play_services_unknown_issue = 2131558539;
    /**
     * confirm is ...550, eleven above the previous line at ...539.
     */
    public static final int confirm = 2131558550;
    public static final int contrast = 2131558551;
    public static final int crop = 2131558552;
    public static final int delete = 2131558554;
    public static final int delete_sticker_tips = 2131558556;
    public static final int delete_tips = 2131558557;
    public static final int done = 2131558563;
    public static final int doodle = 2131558564;
    public static final int double_finger_move = 2131558565;
    public static final int double_finger_zoom = 2131558566;
    public static final int download_by_data = 2131558567;
    public static final int downloaded = 2131558568;
    public static final int downloading = 2131558569;
    public static final int edit = 2131558570;
    public static final int edit_background = 2131558571;
    public static final int edit_error = 2131558572;
    public static final int edit_image = 2131558573;
    public static final int edit_layout = 2131558574;
    public static final int edit_to_pro = 2131558575;
    public static final int effect = 2131558576;
    /**
     * The trailing underscore in effect_blur_ is part of the identifier, and callers must spell it
     * the same way.
     */
    public static final int effect_blur_ = 2131558577;
    public static final int eraser = 2131558582;
    public static final int error = 2131558583;
    public static final int exit_or_save = 2131558584;
    public static final int exit_tip = 2131558585;
    public static final int exit_without_save = 2131558586;
    /**
     * face_mode1 to face_mode3 are consecutive, ...588 to ...590, and feather then jumps to
     * ...605.
     */
    public static final int face_mode1 = 2131558588;
    public static final int face_mode2 = 2131558589;
    public static final int face_mode3 = 2131558590;
    public static final int feather = 2131558605;
    public static final int fill = 2131558620;
    public static final int finger_blur = 2131558623;
    public static final int finished = 2131558624;
    public static final int flare = 2131558627;
    /**
     * fliter is spelled as shown; a search for the usual spelling will not find it.
     */
    public static final int fliter = 2131558628;
    public static final int folder_text = 2131558630;
    public static final int frame = 2131558632;
    /**
     * The five guide_ names and the two that follow, hair_color and have_not_enough_storage, form
     * an unbroken run from ...647 to ...653.
     */
    public static final int guide_default_launcher_tip1 = 2131558647;
    public static final int guide_default_launcher_tip2 = 2131558648;
    public static final int guide_set_default_desktop_button_text = 2131558649;
    public static final int guide_set_default_desktop_tip1 = 2131558650;
    public static final int guide_set_default_desktop_tip2 = 2131558651;
    public static final int hair_color = 2131558652;
    public static final int have_not_enough_storage = 2131558653;
    public static final int image = 2131558658;
    public static final int image_height = 2131558660;
    public static final int image_info = 2131558661;
    public static final int image_path = 2131558663;
    public static final int image_select_text = 2131558664;
    public static final int image_select_toast = 2131558665;
    public static final int image_size = 2131558668;
    public static final int image_time = 2131558669;
    public static final int image_title = 2131558670;
    public static final int image_width = 2131558671;
    public static final int images = 2131558672;
    public static final int input_hint = 2131558673;
    public static final int intensity = 2131558674;
    public static final int layout = 2131558678;
    public static final int lipstick = 2131558679;
    public static final int loading = 2131558680;
    /**
     * From main_beauty at ...686 through the materialcolorpicker__ names ending at ...702 the
     * values rise by one each line.
     */
    public static final int main_beauty = 2131558686;
    public static final int main_blur = 2131558687;
    public static final int main_camera = 2131558688;
    public static final int main_collage = 2131558689;
    public static final int main_edit = 2131558690;
    public static final int main_gallery = 2131558691;
    public static final int main_makeup = 2131558692;
    public static final int main_pip = 2131558693;
    public static final int main_rate = 2131558694;
    public static final int main_splash = 2131558695;
    public static final int main_square = 2131558696;
    public static final int manual = 2131558697;
    /**
     * The double underscore after materialcolorpicker is part of each of these five names.
     */
    public static final int materialcolorpicker__app_name = 2131558698;
    public static final int materialcolorpicker__btnSelectColor = 2131558699;
    public static final int materialcolorpicker__descLib = 2131558700;
    public static final int materialcolorpicker__errHex = 2131558701;
    public static final int materialcolorpicker__inputColor = 2131558702;
    public static final int mirror = 2131558706;
    public static final int mode_blur = 2131558707;
    public static final int month = 2131558708;
    public static final int more = 2131558709;
    public static final int more_blur = 2131558711;
    public static final int more_picture = 2131558718;
    public static final int more_video = 2131558728;
    public static final int mosaic_blur = 2131558731;
    public static final int need_download_sticker = 2131558734;
    public static final int network_unavailable = 2131558735;
    /**
     * From no at ...738 through none_video at ...750 the values are unbroken except where the next
     * name picks up again at ...752.
     */
    public static final int no = 2131558738;
    public static final int no_appgallery_toast = 2131558739;
    public static final int no_choose = 2131558740;
    public static final int no_face = 2131558741;
    public static final int no_face_detect = 2131558742;
    public static final int no_google_play_toast = 2131558743;
    public static final int no_images = 2131558744;
    public static final int no_network_tip = 2131558745;
    public static final int no_picture_select = 2131558746;
    public static final int no_picture_take = 2131558747;
    public static final int no_select_image_toast = 2131558748;
    public static final int none_picture = 2131558749;
    public static final int none_video = 2131558750;
    public static final int not_show = 2131558752;
    public static final int not_support_video_edit = 2131558755;
    public static final int ok = 2131558756;
    public static final int outline = 2131558758;
    public static final int paint_power = 2131558759;
    public static final int paint_size = 2131558760;
    public static final int pictures_text = 2131558765;
    /**
     * premium_no_reward_video is ...846, eighty-one above pictures_text at ...765, the largest
     * single jump in the table.
     */
    public static final int premium_no_reward_video = 2131558846;
    public static final int preview = 2131558848;
    public static final int privacy_policy = 2131558850;
    public static final int rate = 2131558854;
    public static final int ratio = 2131558862;
    public static final int ratio_none = 2131558866;
    public static final int recommend_install_now = 2131558868;
    public static final int recommend_show_gif_error = 2131558869;
    public static final int redo_blur = 2131558871;
    public static final int reset_blur = 2131558876;
    public static final int retouch = 2131558877;
    public static final int rotate = 2131558878;
    public static final int ruddy = 2131558879;
    public static final int saturation = 2131558880;
    /**
     * save, in lowercase, is ...881 and is a separate field from Save at ...407.
     */
    public static final int save = 2131558881;
    public static final int save_dialog_format = 2131558882;
    public static final int save_dialog_path = 2131558883;
    public static final int save_error = 2131558884;
    public static final int save_path = 2131558885;
    public static final int saved = 2131558886;
    public static final int saving = 2131558887;
    public static final int saving_image = 2131558888;
    public static final int search_menu_title = 2131558889;
    public static final int select = 2131558890;
    public static final int server_busy = 2131558894;
    public static final int set_default_launcher_tip_1_realme = 2131558895;
    public static final int set_default_launcher_tip_2_realme = 2131558896;
    /**
     * setting and settings are two separate fields, ...897 and ...898, differing by one trailing
     * letter.
     */
    public static final int setting = 2131558897;
    public static final int settings = 2131558898;
    public static final int shape = 2131558899;
    public static final int shape_color = 2131558900;
    public static final int shape_simple = 2131558901;
    public static final int share = 2131558902;
    public static final int share_image = 2131558903;
    public static final int share_subject = 2131558904;
    public static final int sharpen = 2131558905;
    public static final int single_picture = 2131558906;
    public static final int single_video = 2131558907;
    public static final int skin_color = 2131558908;
    public static final int slim_face = 2131558910;
    public static final int smoother = 2131558912;
    /**
     * The splash_ names run from ...913 to ...930 in a single unbroken stretch, and the next three
     * names continue it to ...935.
     */
    public static final int splash_brush_opacity = 2131558913;
    public static final int splash_brush_size = 2131558914;
    public static final int splash_brush_tip = 2131558915;
    public static final int splash_brush_vagueness = 2131558916;
    public static final int splash_gray = 2131558917;
    public static final int splash_magnify = 2131558918;
    public static final int splash_new_color = 2131558919;
    public static final int splash_original = 2131558920;
    public static final int splash_redo = 2131558921;
    public static final int splash_save = 2131558922;
    public static final int splash_select_brush = 2131558923;
    public static final int splash_select_color_dialog_cancel = 2131558924;
    public static final int splash_select_color_dialog_confirm = 2131558925;
    public static final int splash_select_image = 2131558926;
    public static final int splash_undo = 2131558927;
    public static final int splash_with_mask = 2131558928;
    public static final int splash_with_paint = 2131558929;
    public static final int splash_zoom_move = 2131558930;
    /**
     * Within the run, splice at ...931 sits between splash_zoom_move and square_blur.
     */
    public static final int splice = 2131558931;
    public static final int square_blur = 2131558932;
    public static final int start_collage = 2131558933;
    public static final int status_bar_notification_info_overflow = 2131558934;
    public static final int stickers = 2131558935;
    /**
     * tag at ...939 follows a gap of three after stickers at ...935.
     */
    public static final int tag = 2131558939;
    public static final int take_photo = 2131558940;
    public static final int teeth_white = 2131558948;
    public static final int temperature = 2131558949;
    public static final int text = 2131558950;
    public static final int text_brush = 2131558951;
    public static final int text_eraser = 2131558952;
    public static final int text_paint = 2131558953;
    public static final int text_transparence = 2131558954;
    /**
     * tile_shift_linear and tile_shift_round share a prefix different from tilt_shift below; the
     * three are spelled as shown and sort in that order.
     */
    public static final int tile_shift_linear = 2131558956;
    public static final int tile_shift_round = 2131558957;
    public static final int tilt_shift = 2131558958;
    public static final int today = 2131558959;
    public static final int tone = 2131558960;
    public static final int undo_blur = 2131558964;
    public static final int unsupport = 2131558965;
    public static final int unsupport_so_file = 2131558966;
    /**
     * version_code and version_name are plain int constants like every other field here.
     */
    public static final int version_code = 2131558967;
    public static final int version_name = 2131558968;
    public static final int vignette = 2131558972;
    public static final int vivo_set_default_launcher_step1 = 2131558973;
    public static final int vivo_set_default_launcher_step2 = 2131558974;
    public static final int vivo_set_default_launcher_step3 = 2131558975;
    public static final int week = 2131558976;
    public static final int white = 2131558977;
    /**
     * yes is the last and largest value, ...978. A new field must keep the character order of
     * names if the rising order of values is to hold.
     */
    public static final int yes = 2131558978;
}

/*
 * Holds a flat table of named int constants and nothing else: no methods, no state that changes,
 * and no logic that links one constant to another. Each field is a public compile-time constant,
 * so code that reads one gets the literal number baked into its own class file rather than a
 * lookup into this class at run time. Across the whole file the names are in ascending ASCII order
 * and the values strictly rise in that same order, with no value used twice. The values run from
 * 2131230819 up to 2131232686 with gaps between some neighbours, so the table is not one unbroken
 * range.
 */
package app.resid;

/**
 * Final, so it cannot be subclassed; with no constructor declared Java supplies a public
 * no-argument one, but an instance would carry no state, since every member is static. Because
 * each field is a constant variable, changing a number here only reaches callers that are
 * recompiled; any class built earlier keeps the old literal. The values are all distinct, which
 * lets callers use them together as case labels in one switch; giving two fields the same number
 * would turn such a switch into a compile error.
 */
public final class IdRes {
  /**
   * Smallest value in the file; it and the thirty-two accessibility_custom_action fields after it
   * take every number from 2131230819 to 2131230851 with none skipped.
   */
  public static final int accessibility_action_clickable_span = 2131230819;

  /**
   * The suffixes 0 to 31 follow string order, not numeric order, so the values do not rise with
   * the suffix. Sorted as text, _0, _1, _10, _11 and so on come before _2, and this field gets the
   * first number after the clickable-span entry.
   */
  public static final int accessibility_custom_action_0 = 2131230820;

  public static final int accessibility_custom_action_1 = 2131230821;

  public static final int accessibility_custom_action_10 = 2131230822;

  public static final int accessibility_custom_action_11 = 2131230823;

  public static final int accessibility_custom_action_12 = 2131230824;

  public static final int accessibility_custom_action_13 = 2131230825;

  public static final int accessibility_custom_action_14 = 2131230826;

  public static final int accessibility_custom_action_15 = 2131230827;

  public static final int accessibility_custom_action_16 = 2131230828;

  public static final int accessibility_custom_action_17 = 2131230829;

  public static final int accessibility_custom_action_18 = 2131230830;

  public static final int accessibility_custom_action_19 = 2131230831;

  /**
   * Example of the string ordering: _2 sorts after _19 because "2" is greater than "1" as a
   * character. So _10 is 2131230822 while _2 is 2131230832, ten higher. Any code that works out a
   * field's number from the suffix, for instance base plus suffix, would land on the wrong field.
   */
  public static final int accessibility_custom_action_2 = 2131230832;

  /**
   * Each ten-group sits right after its single-digit head: _2 at 2131230832, then _20 through _29
   * at 2131230833 to 2131230842, then _3 at 2131230843.
   */
  public static final int accessibility_custom_action_20 = 2131230833;

  public static final int accessibility_custom_action_21 = 2131230834;

  public static final int accessibility_custom_action_22 = 2131230835;

  public static final int accessibility_custom_action_23 = 2131230836;

  public static final int accessibility_custom_action_24 = 2131230837;

  public static final int accessibility_custom_action_25 = 2131230838;

  public static final int accessibility_custom_action_26 = 2131230839;

  public static final int accessibility_custom_action_27 = 2131230840;

  public static final int accessibility_custom_action_28 = 2131230841;

  public static final int accessibility_custom_action_29 = 2131230842;

  public static final int accessibility_custom_action_3 = 2131230843;

  public static final int accessibility_custom_action_30 = 2131230844;

  public static final int accessibility_custom_action_31 = 2131230845;

  public static final int accessibility_custom_action_4 = 2131230846;

  public static final int accessibility_custom_action_5 = 2131230847;

  public static final int accessibility_custom_action_6 = 2131230848;

  public static final int accessibility_custom_action_7 = 2131230849;

  public static final int accessibility_custom_action_8 = 2131230850;

  /**
   * Last of the thirty-two suffixed fields; 2131230851 minus 2131230820 is 31, so _0 to _31 fill
   * one run of thirty-two numbers exactly.
   */
  public static final int accessibility_custom_action_9 = 2131230851;

  /**
   * "action0" sorts before "action_bar" because the digit '0' has a lower character code than the
   * underscore. That is why this field takes the next number, 2131230852, ahead of every action_
   * name.
   */
  public static final int action0 = 2131230852;

  public static final int action_bar = 2131230853;

  public static final int action_bar_activity_content = 2131230854;

  public static final int action_bar_container = 2131230855;

  public static final int action_bar_root = 2131230856;

  public static final int action_bar_spinner = 2131230857;

  public static final int action_bar_subtitle = 2131230858;

  public static final int action_bar_title = 2131230859;

  public static final int action_container = 2131230860;

  public static final int action_context_bar = 2131230861;

  public static final int action_divider = 2131230862;

  public static final int action_image = 2131230863;

  public static final int action_menu_divider = 2131230864;

  public static final int action_menu_presenter = 2131230865;

  public static final int action_mode_bar = 2131230866;

  public static final int action_mode_bar_stub = 2131230867;

  public static final int action_mode_close_button = 2131230868;

  public static final int action_text = 2131230869;

  public static final int actions = 2131230870;

  public static final int activity_chooser_view_content = 2131230871;

  public static final int ad_layout = 2131230872;

  public static final int ad_notification_view = 2131230873;

  public static final int ad_root_layout = 2131230874;

  /**
   * Closes the first unbroken run: every number from 2131230819 to 2131230875 is used by some
   * field in this file.
   */
  public static final int add = 2131230875;

  /**
   * First gap in the table: no field here uses 2131230876 through 2131230884, so this value is ten
   * above the one before. Later neighbours can be further apart still, so nothing should assume
   * consecutive fields differ by one.
   */
  public static final int adjust_height = 2131230885;

  public static final int adjust_width = 2131230895;

  /**
   * Mixed-case names sort by raw character codes: "alertTitle" comes after "adjust_width" because
   * 'l' is greater than 'd', and the capital letter inside the name plays no part at that point.
   */
  public static final int alertTitle = 2131230898;

  public static final int async = 2131230907;

  public static final int auto = 2131230908;

  public static final int auto_btn = 2131230911;

  public static final int auto_exclude_btn = 2131230912;

  public static final int auto_exclude_layout = 2131230913;

  public static final int auto_exclude_text = 2131230914;

  public static final int auto_layout = 2131230915;

  public static final int auto_text = 2131230918;

  public static final int back_btn = 2131230920;

  public static final int back_to_home = 2131230924;

  public static final int back_up = 2131230929;

  public static final int background = 2131230931;

  public static final int barrier = 2131230941;

  /**
   * One of the larger jumps: 2131231021 is eighty above barrier's 2131230941, and no field in this
   * file uses the numbers in between.
   */
  public static final int blocking = 2131231021;

  public static final int body = 2131231045;

  public static final int bottom = 2131231055;

  public static final int bottom_bar = 2131231056;

  public static final int bottom_layout = 2131231064;

  public static final int bt_continue = 2131231078;

  public static final int btn_anti = 2131231084;

  public static final int btn_color = 2131231103;

  public static final int btn_color_text = 2131231104;

  public static final int btn_erase = 2131231117;

  public static final int btn_erase_icon = 2131231118;

  public static final int btn_erase_text = 2131231119;

  public static final int btn_gradient = 2131231133;

  public static final int btn_gradient_text = 2131231134;

  public static final int btn_light = 2131231141;

  public static final int btn_light_icon = 2131231142;

  public static final int btn_light_text = 2131231143;

  public static final int btn_replace = 2131231152;

  public static final int btn_restore = 2131231153;

  public static final int btn_restore_icon = 2131231154;

  public static final int btn_restore_text = 2131231155;

  public static final int btn_shape = 2131231167;

  public static final int btn_shape_icon = 2131231168;

  public static final int btn_shape_text = 2131231169;

  /**
   * Shows the ASCII rule: capital letters sort below the underscore, and the underscore sorts
   * below lower-case letters. So buttonLayout (2131231190), buttonPanel (2131231191) and
   * button_layout (2131231192) come in that order and take three consecutive values.
   */
  public static final int buttonLayout = 2131231190;

  public static final int buttonPanel = 2131231191;

  public static final int button_layout = 2131231192;

  public static final int cancel = 2131231195;

  public static final int cancel_action = 2131231197;

  /**
   * Its name sorts between cancel_action and chains because 'b' comes after 'a' and before 'h'.
   * The value fits into the rising sequence the same way.
   */
  public static final int cb_not_show = 2131231203;

  public static final int chains = 2131231207;

  public static final int chaye_ad_loading = 2131231209;

  public static final int checkbox = 2131231213;

  public static final int checked = 2131231214;

  public static final int chronometer = 2131231218;

  public static final int close = 2131231231;

  public static final int coin_layout = 2131231234;

  public static final int coin_text = 2131231235;

  public static final int color_panel_more = 2131231246;

  public static final int color_panel_view = 2131231247;

  public static final int color_picker_view = 2131231248;

  public static final int color_selected_frame = 2131231250;

  public static final int color_view = 2131231251;

  /**
   * Same rule again: content (2131231263) is a prefix of the next three names, so it sorts first.
   * Then come contentPanel and contentView, ordered 'P' before 'V', and content_layout is last
   * because the underscore sorts above upper-case letters.
   */
  public static final int content = 2131231263;

  public static final int contentPanel = 2131231264;

  public static final int contentView = 2131231265;

  public static final int content_layout = 2131231266;

  public static final int cta = 2131231305;

  public static final int cta_layout = 2131231306;

  /**
   * custom sorts before customPanel because a name that is a prefix of another comes first.
   * customPanel in turn precedes the custom_ names, since 'P' is below the underscore.
   */
  public static final int custom = 2131231325;

  public static final int customPanel = 2131231326;

  public static final int custom_cancel = 2131231327;

  public static final int custom_commit = 2131231328;

  public static final int custom_gradient_layout = 2131231329;

  public static final int custom_gradient_view = 2131231330;

  public static final int custom_left = 2131231331;

  public static final int custom_right = 2131231334;

  public static final int cutout_guide_exit = 2131231339;

  public static final int cutout_guide_img = 2131231340;

  public static final int cutout_guide_layout = 2131231341;

  public static final int dark = 2131231344;

  public static final int dataBinding = 2131231345;

  public static final int decor_content_parent = 2131231349;

  public static final int default_activity_button = 2131231351;

  public static final int default_launcher_container_1 = 2131231352;

  public static final int default_launcher_logo = 2131231353;

  public static final int default_launcher_tap_1 = 2131231354;

  public static final int default_launcher_tap_1_tv = 2131231355;

  public static final int default_launcher_tap_2 = 2131231356;

  public static final int delete = 2131231357;

  public static final int delete_msg = 2131231360;

  public static final int detail_text = 2131231363;

  public static final int detail_title = 2131231364;

  public static final int dialog_button = 2131231365;

  public static final int dimensions = 2131231367;

  public static final int direct = 2131231368;

  public static final int divider = 2131231372;

  /**
   * These five names differ only in letter case after "drawView". Sorted by character code they
   * come out as the bare name, then Edit, Layout, editlayout and lowercase layout, since 'E' < 'L'
   * < 'e' < 'l'. They take 2131231411 to 2131231415 in that order. drawViewLayout and
   * drawViewlayout are two separate fields with different values, so the exact spelling matters
   * wherever one is referenced.
   */
  public static final int drawView = 2131231411;

  public static final int drawViewEdit = 2131231412;

  public static final int drawViewLayout = 2131231413;

  public static final int drawVieweditlayout = 2131231414;

  public static final int drawViewlayout = 2131231415;

  public static final int edit_query = 2131231424;

  public static final int end = 2131231439;

  public static final int end_padder = 2131231440;

  public static final int exit = 2131231446;

  public static final int exit_msg = 2131231448;

  public static final int expand_activities_button = 2131231449;

  public static final int expanded_menu = 2131231450;

  /**
   * Gap example: facebook is 2131231459 and the next field, fl_root, is 2131231547, eighty-eight
   * higher.
   */
  public static final int facebook = 2131231459;

  public static final int fl_root = 2131231547;

  public static final int forever = 2131231571;

  public static final int frame_ad_layout = 2131231575;

  public static final int go_rate = 2131231607;

  public static final int go_rate_text = 2131231608;

  public static final int go_to_gp = 2131231610;

  /**
   * "gone" comes after "go_to_gp" because, after the shared "go", the underscore sorts below 'n'.
   * It is also before "google_tip", since 'n' is below 'o'.
   */
  public static final int gone = 2131231612;

  public static final int google_tip = 2131231613;

  public static final int gradient_random = 2131231619;

  public static final int gradient_recycle = 2131231620;

  public static final int group_divider = 2131231625;

  public static final int guide_btn = 2131231626;

  public static final int guide_set_default_view = 2131231627;

  public static final int headline = 2131231630;

  public static final int hex_val = 2131231633;

  public static final int home = 2131231635;

  public static final int horizontal = 2131231642;

  public static final int icon = 2131231704;

  public static final int icon_group = 2131231705;

  public static final int icon_only = 2131231706;

  public static final int image = 2131231711;

  public static final int info = 2131231728;

  public static final int inside = 2131231729;

  public static final int instagram = 2131231730;

  public static final int invisible = 2131231736;

  public static final int italic = 2131231737;

  public static final int item = 2131231738;

  public static final int item_select = 2131231741;

  public static final int item_touch_helper_previous_elevation = 2131231742;

  public static final int iv_background = 2131231745;

  public static final int iv_finger = 2131231764;

  public static final int iv_foreground = 2131231766;

  public static final int iv_logo = 2131231774;

  public static final int lasso_btn = 2131231789;

  public static final int lasso_go = 2131231790;

  public static final int lasso_layout = 2131231791;

  public static final int lasso_text = 2131231792;

  public static final int later = 2131231794;

  public static final int layout = 2131231795;

  public static final int left = 2131231800;

  public static final int light = 2131231804;

  public static final int light_recycle = 2131231805;

  public static final int line1 = 2131231807;

  public static final int line3 = 2131231808;

  /**
   * Camel-case names again sort ahead of snake-case ones that share the prefix: listMode
   * (2131231815) precedes list_item (2131231816).
   */
  public static final int listMode = 2131231815;

  public static final int list_item = 2131231816;

  public static final int ll_center = 2131231830;

  public static final int ll_jpg_format = 2131231843;

  public static final int ll_low = 2131231845;

  public static final int ll_middle = 2131231846;

  public static final int ll_original = 2131231847;

  public static final int ll_png_format = 2131231852;

  public static final int ll_root = 2131231856;

  public static final int ll_vivo = 2131231867;

  public static final int ll_zoom = 2131231869;

  public static final int loading = 2131231870;

  public static final int loading_image = 2131231882;

  public static final int logo = 2131231897;

  public static final int low_resolution = 2131231906;

  public static final int magnifier_view = 2131231909;

  public static final int main_image = 2131231912;

  public static final int make_again = 2131231913;

  public static final int make_again_icon = 2131231914;

  public static final int manual_btn = 2131231916;

  public static final int manual_layout = 2131231917;

  public static final int manual_text = 2131231918;

  /**
   * One of the longer unbroken stretches: from here through medium, 2131231925 to 2131231933, the
   * values step by exactly one.
   */
  public static final int material_background = 2131231925;

  public static final int media_actions = 2131231926;

  public static final int media_error = 2131231927;

  public static final int media_gif = 2131231928;

  public static final int media_iv = 2131231929;

  public static final int media_video = 2131231930;

  public static final int media_view = 2131231931;

  public static final int media_web_gif = 2131231932;

  /**
   * "medium" follows all the "media_" names because the underscore (code 95) is below 'u' (code
   * 117) at the sixth character.
   */
  public static final int medium = 2131231933;

  public static final int message = 2131231937;

  public static final int message_content_view = 2131231938;

  public static final int middle = 2131231939;

  public static final int middle_resolution = 2131231940;

  public static final int more_share = 2131231958;

  public static final int msg = 2131231963;

  public static final int multiply = 2131231965;

  public static final int native_ad_view = 2131231970;

  public static final int new_color_panel = 2131231974;

  public static final int no = 2131231976;

  public static final int none = 2131231978;

  public static final int normal = 2131231979;

  /**
   * "not_show_layout" sorts before "notification_background" because the underscore is lower than
   * 'i'. The two values, 2131231981 and 2131231982, keep that order.
   */
  public static final int not_show_layout = 2131231981;

  public static final int notification_background = 2131231982;

  public static final int notification_main_column = 2131231983;

  public static final int notification_main_column_container = 2131231984;

  public static final int number_bar = 2131231986;

  public static final int off = 2131231987;

  public static final int offset_size = 2131231988;

  public static final int offset_size_layout = 2131231989;

  public static final int offset_text = 2131231990;

  public static final int ok = 2131231991;

  public static final int old_color_panel = 2131231994;

  public static final int on = 2131231995;

  /**
   * Both camel-case names come after the two-letter field above them, because a name that is a
   * prefix of another sorts first. 'A' before 'D' then orders the pair.
   */
  public static final int onAttachStateChangeListener = 2131231996;

  public static final int onDateChanged = 2131231997;

  public static final int original_resolution = 2131232011;

  public static final int outside = 2131232014;

  public static final int packed = 2131232015;

  public static final int paint_gestureView = 2131232021;

  public static final int paint_layout = 2131232022;

  public static final int paint_offset_seekbar = 2131232023;

  public static final int paint_size = 2131232024;

  public static final int paint_size_layout = 2131232025;

  public static final int paint_size_seekbar = 2131232026;

  public static final int paint_text = 2131232035;

  /**
   * parent, then parentPanel, then percent: the bare prefix sorts first, and "parentPanel" sorts
   * below "percent" because 'a' is lower than 'e' at the second character.
   */
  public static final int parent = 2131232036;

  public static final int parentPanel = 2131232037;

  public static final int percent = 2131232039;

  public static final int pic = 2131232042;

  public static final int pick_color_cancel = 2131232043;

  public static final int pick_color_commit = 2131232044;

  public static final int pick_color_layout = 2131232045;

  public static final int pick_color_view = 2131232046;

  public static final int pivot = 2131232047;

  public static final int primary = 2131232055;

  /**
   * "primary" sorts before "prime" at the fifth character ('a' below 'e'). prime_unlock follows
   * prime as the longer name with the same prefix, though its value is eight higher.
   */
  public static final int prime = 2131232056;

  public static final int prime_unlock = 2131232064;

  public static final int profile_image = 2131232074;

  public static final int progress = 2131232075;

  public static final int progress_circular = 2131232078;

  public static final int progress_horizontal = 2131232079;

  public static final int quality1 = 2131232085;

  public static final int quality2 = 2131232086;

  public static final int quality3 = 2131232087;

  public static final int radio = 2131232092;

  /**
   * The five numbered stars take five consecutive values, 2131232096 to 2131232100. rating_bar
   * follows directly, since "rate_" sorts below "rati" ('e' below 'i').
   */
  public static final int rate_star_1 = 2131232096;

  public static final int rate_star_2 = 2131232097;

  public static final int rate_star_3 = 2131232098;

  public static final int rate_star_4 = 2131232099;

  public static final int rate_star_5 = 2131232100;

  public static final int rating_bar = 2131232101;

  public static final int recommend_close = 2131232110;

  public static final int recommend_logo = 2131232111;

  public static final int recommend_logo_title = 2131232112;

  public static final int recommend_sum = 2131232113;

  public static final int recommend_title = 2131232114;

  public static final int redo_btn = 2131232121;

  public static final int redo_layout = 2131232122;

  public static final int remove_ad = 2131232123;

  public static final int repair_btn = 2131232126;

  public static final int repair_layout = 2131232128;

  public static final int repair_text = 2131232129;

  public static final int reset_msg = 2131232131;

  public static final int reward_unlock = 2131232136;

  public static final int reward_vip = 2131232137;

  public static final int right = 2131232138;

  public static final int right_icon = 2131232140;

  public static final int right_side = 2131232141;

  public static final int row_two = 2131232163;

  public static final int save = 2131232188;

  public static final int save_btn = 2131232190;

  public static final int save_format = 2131232191;

  public static final int save_quality = 2131232193;

  public static final int screen = 2131232210;

  /**
   * Capital letters decide the order here: Down (2131232211), Up (2131232212) and View
   * (2131232213) follow 'D' < 'U' < 'V'. All three come after "screen" because 'e' is below 'o'.
   */
  public static final int scrollIndicatorDown = 2131232211;

  public static final int scrollIndicatorUp = 2131232212;

  public static final int scrollView = 2131232213;

  public static final int search_badge = 2131232214;

  public static final int search_bar = 2131232215;

  public static final int search_button = 2131232216;

  public static final int search_close_btn = 2131232217;

  public static final int search_edit_frame = 2131232218;

  /**
   * Another single-number gap: search_edit_frame is 2131232218 and this is 2131232220, so
   * 2131232219 belongs to no field in this file.
   */
  public static final int search_go_btn = 2131232220;

  public static final int search_mag_icon = 2131232221;

  public static final int search_plate = 2131232222;

  public static final int search_src_text = 2131232223;

  public static final int search_voice_btn = 2131232224;

  public static final int secondary = 2131232227;

  public static final int select_dialog_listview = 2131232239;

  public static final int shape_recycle = 2131232257;

  public static final int shape_view = 2131232258;

  public static final int shortcut = 2131232276;

  public static final int single_color_recycle = 2131232288;

  public static final int solidcolorart_view = 2131232323;

  public static final int spacer = 2131232324;

  public static final int split_action_bar = 2131232362;

  public static final int spread = 2131232363;

  public static final int spread_inside = 2131232364;

  public static final int src_atop = 2131232367;

  public static final int src_in = 2131232368;

  public static final int src_over = 2131232369;

  public static final int standard = 2131232370;

  /**
   * Each star_N is followed directly by its star_N_slt partner. The shorter name sorts first as a
   * prefix, and "_slt" sorts below the next digit's name only because the digit comparison decides
   * earlier. The ten fields run 2131232371 to 2131232380 without gaps.
   */
  public static final int star_1 = 2131232371;

  public static final int star_1_slt = 2131232372;

  public static final int star_2 = 2131232373;

  public static final int star_2_slt = 2131232374;

  public static final int star_3 = 2131232375;

  public static final int star_3_slt = 2131232376;

  public static final int star_4 = 2131232377;

  public static final int star_4_slt = 2131232378;

  public static final int star_5 = 2131232379;

  public static final int star_5_slt = 2131232380;

  /**
   * "start" sorts after every "star_" name because 't' is above the underscore. Its value,
   * 2131232381, continues the run straight on from star_5_slt.
   */
  public static final int start = 2131232381;

  public static final int status_bar_latest_event_content = 2131232382;

  public static final int submenuarrow = 2131232405;

  public static final int submit_area = 2131232406;

  public static final int tabMode = 2131232412;

  /**
   * The tag_ fields keep the same alphabetical order as everything else. For example,
   * unhandled_key_event_manager precedes unhandled_key_listeners because 'e' is below 'l'. Gaps
   * appear inside the group, for instance between 2131232424 and 2131232426.
   */
  public static final int tag_accessibility_actions = 2131232421;

  public static final int tag_accessibility_clickable_spans = 2131232422;

  public static final int tag_accessibility_heading = 2131232423;

  public static final int tag_accessibility_pane_title = 2131232424;

  public static final int tag_on_apply_window_listener = 2131232426;

  public static final int tag_on_receive_content_listener = 2131232427;

  public static final int tag_on_receive_content_mime_types = 2131232428;

  public static final int tag_screen_reader_focusable = 2131232430;

  public static final int tag_state_description = 2131232431;

  public static final int tag_transition_group = 2131232434;

  public static final int tag_unhandled_key_event_manager = 2131232435;

  public static final int tag_unhandled_key_listeners = 2131232436;

  public static final int tag_window_insets_animation_callback = 2131232437;

  /**
   * text, text1, text2, textSpacerNoButtons, textSpacerNoTitle, textWatcher, text_hex_wrapper:
   * digits sort below capitals, and capitals below the underscore. So the values climb from
   * 2131232453 to 2131232480 in this listed order.
   */
  public static final int text = 2131232453;

  public static final int text1 = 2131232454;

  public static final int text2 = 2131232455;

  public static final int textSpacerNoButtons = 2131232456;

  public static final int textSpacerNoTitle = 2131232457;

  public static final int textWatcher = 2131232459;

  public static final int text_hex_wrapper = 2131232480;

  public static final int time = 2131232511;

  /**
   * title precedes titleDividerNoCustom, which precedes title_template, by the same rule: prefix
   * first, then capital letter, then underscore.
   */
  public static final int title = 2131232516;

  public static final int titleDividerNoCustom = 2131232517;

  public static final int title_template = 2131232521;

  public static final int top = 2131232538;

  public static final int topPanel = 2131232539;

  public static final int top_bar = 2131232540;

  public static final int top_layout = 2131232543;

  public static final int transparency_layout = 2131232548;

  public static final int transparency_seekbar = 2131232549;

  public static final int tv_got_it = 2131232578;

  public static final int tv_name = 2131232585;

  public static final int tv_save_path = 2131232589;

  public static final int twitter = 2131232601;

  public static final int unchecked = 2131232603;

  public static final int undo_btn = 2131232605;

  public static final int undo_layout = 2131232606;

  public static final int uniform = 2131232607;

  public static final int up = 2131232608;

  public static final int update = 2131232609;

  /**
   * The four utv names are ordered by their capitalised word, Bottom, Left, Right, Top, and take
   * four consecutive values.
   */
  public static final int utvBottomIconView = 2131232611;

  public static final int utvLeftIconView = 2131232612;

  public static final int utvRightIconView = 2131232613;

  public static final int utvTopIconView = 2131232614;

  public static final int vertical = 2131232616;

  /**
   * Gap example: this field is 2131232650 and visible, the next one, is 2131232660. Seventeen
   * numbers, 2131232617 to 2131232649, sit unused between vertical and this field.
   */
  public static final int view_tree_view_model_store_owner = 2131232650;

  public static final int visible = 2131232660;

  public static final int whatsapp = 2131232665;

  public static final int wide = 2131232672;

  public static final int work_space = 2131232678;

  public static final int wrap = 2131232679;

  public static final int wrap_content = 2131232680;

  public static final int yes = 2131232681;

  public static final int zoom_btn = 2131232683;

  public static final int zoom_layout = 2131232684;

  /**
   * Largest value in the file, 2131232686. Like every other value it is positive and below
   * Integer.MAX_VALUE, 2147483647. A field added after it in name order would need a higher number
   * to keep the file's rising order.
   */
  public static final int zoom_text = 2131232686;
}

/*
 * Maps color resource names to the int ids that Resources.getColor and similar calls expect;
 * ModeSwitchClickListener reads accent_color and white_text_color from here.
 */
package app.resid;

/**
 * All fields are compile-time constants, so each reading class holds its own copy of the number
 * and must be rebuilt to see a new value. They are plain ints, so the compiler accepts a color id
 * wherever any int id is expected. ModeSwitchClickListener keeps the kinds apart, sending
 * ColorResIds values to getColor and ResId values to setImageResource.
 */
public final class ColorResIds {
  /**
   * Each value must be an id that really exists in the app's compiled resource table, because
   * Resources.getColor throws Resources.NotFoundException for an unknown id. Where a name has
   * _dark and _light forms, the _dark one comes first and the _light one takes the next number, as
   * with 2131034112 and 2131034113 here.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
  public static final int abc_background_cache_hint_selector_material_light = 2131034113;
  public static final int abc_btn_colored_borderless_text_material = 2131034114;
  public static final int abc_btn_colored_text_material = 2131034115;
  public static final int abc_color_highlight_material = 2131034116;
  public static final int abc_decor_view_status_guard = 2131034117;
  public static final int abc_decor_view_status_guard_light = 2131034118;
  public static final int abc_hint_foreground_material_dark = 2131034119;
  public static final int abc_hint_foreground_material_light = 2131034120;
  public static final int abc_input_method_navigation_guard = 2131034121;
  public static final int abc_primary_text_disable_only_material_dark = 2131034122;
  public static final int abc_primary_text_disable_only_material_light = 2131034123;
  public static final int abc_primary_text_material_dark = 2131034124;
  public static final int abc_primary_text_material_light = 2131034125;
  public static final int abc_search_url_text = 2131034126;
  public static final int abc_search_url_text_normal = 2131034127;
  public static final int abc_search_url_text_pressed = 2131034128;
  public static final int abc_search_url_text_selected = 2131034129;
  public static final int abc_secondary_text_material_dark = 2131034130;
  public static final int abc_secondary_text_material_light = 2131034131;
  public static final int abc_tint_btn_checkable = 2131034132;
  public static final int abc_tint_default = 2131034133;
  public static final int abc_tint_edittext = 2131034134;
  public static final int abc_tint_seek_thumb = 2131034135;
  public static final int abc_tint_spinner = 2131034136;
  public static final int abc_tint_switch_track = 2131034137;
  /**
   * ModeSwitchClickListener colors colorText with this id on every click, so it is the one label
   * drawn in the accent color while the others get white_text_color.
   */
  public static final int accent_color = 2131034138;
  public static final int accent_material_dark = 2131034139;
  public static final int accent_material_light = 2131034140;
  /**
   * The numbering jumps here from 2131034140 to 2131034145, one of several gaps in the sequence.
   * Values still rise in declaration order, but a neighbour's id cannot be found by adding one.
   */
  public static final int androidx_core_ripple_material_light = 2131034145;
  public static final int androidx_core_secondary_text_default_material_light = 2131034146;
  /**
   * This is one of several *_accent_color fields, each with its own id; ModeSwitchClickListener
   * reads accent_color, not any of these, so changing one of them does not alter that listener's
   * highlight.
   */
  public static final int art_cam_editor_accent_color = 2131034177;
  public static final int background_floating_material_dark = 2131034179;
  public static final int background_floating_material_light = 2131034180;
  public static final int background_material_dark = 2131034181;
  public static final int background_material_light = 2131034182;
  public static final int beauty_zoomtip_textcolor = 2131034186;
  public static final int black_overlay = 2131034195;
  public static final int bright_foreground_disabled_material_dark = 2131034202;
  public static final int bright_foreground_disabled_material_light = 2131034203;
  public static final int bright_foreground_inverse_material_dark = 2131034204;
  public static final int bright_foreground_inverse_material_light = 2131034205;
  public static final int bright_foreground_material_dark = 2131034206;
  public static final int bright_foreground_material_light = 2131034207;
  public static final int button_material_dark = 2131034208;
  public static final int button_material_light = 2131034209;
  public static final int card_background = 2131034212;
  public static final int card_shadow = 2131034213;
  public static final int cardview_dark_background = 2131034214;
  public static final int cardview_light_background = 2131034215;
  public static final int cardview_shadow_end_color = 2131034216;
  public static final int cardview_shadow_start_color = 2131034217;
  public static final int charging_battery_bg = 2131034218;
  public static final int collage_border_bg_thumb = 2131034221;
  public static final int collage_border_color = 2131034222;
  public static final int collage_border_thumb = 2131034223;
  public static final int collage_selected_border_color = 2131034224;
  /**
   * The unsuffixed dark entry and its _default, _disabled, _focused and _pressed siblings take
   * consecutive values from 2131034238 to 2131034242. The light set follows from 2131034243 to
   * 2131034247, and each is a separate resource id.
   */
  public static final int common_google_signin_btn_text_dark = 2131034238;
  public static final int common_google_signin_btn_text_dark_default = 2131034239;
  public static final int common_google_signin_btn_text_dark_disabled = 2131034240;
  public static final int common_google_signin_btn_text_dark_focused = 2131034241;
  public static final int common_google_signin_btn_text_dark_pressed = 2131034242;
  public static final int common_google_signin_btn_text_light = 2131034243;
  public static final int common_google_signin_btn_text_light_default = 2131034244;
  public static final int common_google_signin_btn_text_light_disabled = 2131034245;
  public static final int common_google_signin_btn_text_light_focused = 2131034246;
  public static final int common_google_signin_btn_text_light_pressed = 2131034247;
  public static final int common_google_signin_btn_tint = 2131034248;
  public static final int cool_mi_accent_color = 2131034249;
  public static final int cool_s20_accent_color = 2131034250;
  public static final int dark_seek_divider_color = 2131034252;
  public static final int dark_text_color = 2131034253;
  public static final int dark_theme_divider_color = 2131034254;
  public static final int dark_theme_text_color = 2131034255;
  public static final int dim_foreground_disabled_material_dark = 2131034266;
  public static final int dim_foreground_disabled_material_light = 2131034267;
  public static final int dim_foreground_material_dark = 2131034268;
  public static final int dim_foreground_material_light = 2131034269;
  public static final int edit_checkbox_selectd = 2131034271;
  public static final int error_color_material_dark = 2131034277;
  public static final int error_color_material_light = 2131034278;
  public static final int foreground_material_dark = 2131034305;
  public static final int foreground_material_light = 2131034306;
  public static final int function_item_text_color = 2131034307;
  public static final int function_item_text_color_white = 2131034308;
  public static final int gnt_ad_green = 2131034313;
  public static final int gnt_black = 2131034314;
  public static final int gnt_blue = 2131034315;
  public static final int gnt_gray = 2131034316;
  public static final int gnt_green = 2131034317;
  public static final int gnt_outline = 2131034318;
  public static final int gnt_red = 2131034319;
  public static final int gnt_test_background_color = 2131034320;
  public static final int gnt_test_background_color_2 = 2131034321;
  public static final int gnt_white = 2131034322;
  public static final int guide_set_default_window_bg = 2131034323;
  public static final int highlighted_text_material_dark = 2131034325;
  public static final int highlighted_text_material_light = 2131034326;
  public static final int hint_foreground_material_dark = 2131034327;
  public static final int hint_foreground_material_light = 2131034328;
  public static final int hw_accent_color = 2131034330;
  public static final int lite_blue = 2131034343;
  public static final int main_backgroud = 2131034344;
  /**
   * The numeric suffixes belong only to the names, and the fields are not ordered by them:
   * material_grey_50 is 2131034353, placed between material_grey_300 at 2131034352 and
   * material_grey_600 at 2131034354.
   */
  public static final int material_blue_grey_800 = 2131034346;
  public static final int material_blue_grey_900 = 2131034347;
  public static final int material_blue_grey_950 = 2131034348;
  public static final int material_deep_teal_200 = 2131034349;
  public static final int material_deep_teal_500 = 2131034350;
  public static final int material_grey_100 = 2131034351;
  public static final int material_grey_300 = 2131034352;
  public static final int material_grey_50 = 2131034353;
  public static final int material_grey_600 = 2131034354;
  public static final int material_grey_800 = 2131034355;
  public static final int material_grey_850 = 2131034356;
  public static final int material_grey_900 = 2131034357;
  /**
   * The double underscore after materialcolorpicker is part of every one of these names, so a
   * reference spelled with a single underscore does not compile.
   */
  public static final int materialcolorpicker__black = 2131034358;
  public static final int materialcolorpicker__blue = 2131034359;
  public static final int materialcolorpicker__dialogcolor = 2131034360;
  public static final int materialcolorpicker__dribble = 2131034361;
  public static final int materialcolorpicker__dribbledark = 2131034362;
  public static final int materialcolorpicker__green = 2131034363;
  public static final int materialcolorpicker__grey = 2131034364;
  public static final int materialcolorpicker__lightgrey = 2131034365;
  public static final int materialcolorpicker__red = 2131034366;
  public static final int materialcolorpicker__white = 2131034367;
  public static final int middle_view_bg_color = 2131034369;
  public static final int mix_accent_color = 2131034370;
  public static final int nice_accent_color = 2131034372;
  public static final int nice_video_accent_color = 2131034373;
  public static final int notification_action_color_filter = 2131034375;
  public static final int notification_icon_bg_color = 2131034376;
  public static final int notification_material_background_media_default_color = 2131034377;
  public static final int os13_accent_color = 2131034378;
  public static final int os14_accent_color = 2131034379;
  public static final int poster_maker_accent_color = 2131034380;
  public static final int primary_dark_material_dark = 2131034384;
  public static final int primary_dark_material_light = 2131034385;
  public static final int primary_material_dark = 2131034386;
  public static final int primary_material_light = 2131034387;
  public static final int primary_text_default_material_dark = 2131034388;
  public static final int primary_text_default_material_light = 2131034389;
  public static final int primary_text_disabled_material_dark = 2131034390;
  public static final int primary_text_disabled_material_light = 2131034391;
  public static final int rate_star_dialog_gray = 2131034397;
  public static final int rate_star_dialog_title = 2131034398;
  public static final int rate_star_dialog_yellow = 2131034399;
  /**
   * rippelColor (2131034404) and ripple_color (2131034405) are two separate ids. The compiler
   * accepts either, so code must name the one whose resource it means.
   */
  public static final int rippelColor = 2131034404;
  public static final int ripple_color = 2131034405;
  public static final int ripple_material_dark = 2131034406;
  public static final int ripple_material_light = 2131034407;
  public static final int s10_accent_color = 2131034408;
  public static final int s20_accent_color = 2131034409;
  public static final int s2_accent_color = 2131034410;
  public static final int save_options_description_color = 2131034411;
  public static final int save_options_save_button_color = 2131034412;
  public static final int save_options_subscript_color = 2131034413;
  public static final int save_options_title_color = 2131034414;
  public static final int save_options_underline_color = 2131034415;
  public static final int second_bottom_bar_color = 2131034417;
  public static final int secondary_text_default_material_dark = 2131034418;
  public static final int secondary_text_default_material_light = 2131034419;
  public static final int secondary_text_disabled_material_dark = 2131034420;
  public static final int secondary_text_disabled_material_light = 2131034421;
  public static final int switch_thumb_disabled_material_dark = 2131034429;
  public static final int switch_thumb_disabled_material_light = 2131034430;
  public static final int switch_thumb_material_dark = 2131034431;
  public static final int switch_thumb_material_light = 2131034432;
  public static final int switch_thumb_normal_material_dark = 2131034433;
  public static final int switch_thumb_normal_material_light = 2131034434;
  /**
   * text_color, text_color_white (2131034439) and white_text_color (2131034467) are three distinct
   * ids that are easily confused; picking the wrong one still compiles.
   */
  public static final int text_color = 2131034437;
  public static final int text_color_white = 2131034439;
  public static final int tooltip_background_dark = 2131034441;
  public static final int tooltip_background_light = 2131034442;
  public static final int top_and_bottom_bar_color = 2131034443;
  /**
   * translucent (2131034444) and transparent_color (2131034453) are likewise separate resources
   * with separate ids.
   */
  public static final int translucent = 2131034444;
  public static final int transparent_color = 2131034453;
  public static final int video_accent_color = 2131034454;
  public static final int white = 2131034458;
  public static final int white_divider_color = 2131034459;
  /**
   * ModeSwitchClickListener applies this id to five labels on each click: gradientText, lightText,
   * shapeText, eraseText and restoreText.
   */
  public static final int white_text_color = 2131034467;
  public static final int window_background = 2131034470;
}

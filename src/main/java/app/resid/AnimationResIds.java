/*
 * Maps animation resource names to the int ids that Android animation calls take;
 * SaveResultRunnable passes activity_in to overridePendingTransition when it opens the share
 * screen.
 */
package app.resid;

/**
 * Every field is a static final int set from a literal, so javac copies the number into each class
 * that reads it; a changed value reaches a caller only after that caller is recompiled as well.
 */
public final class AnimationResIds {
  /**
   * Values rise in declaration order but are not contiguous: abc_tooltip_exit is 2130771979 and
   * the next field, activity_in, is 2130771983. Treat each id as opaque and never compute one from
   * another by adding an offset.
   */
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  /**
   * SaveResultRunnable passes this as the enter animation and 0 as the exit animation, so this one
   * id alone sets how the share screen comes in and the outgoing screen gets no animation.
   */
  public static final int activity_in = 2130771983;
  public static final int activity_in_from_left_to_screen = 2130771984;
  public static final int activity_out = 2130771985;
  public static final int activity_out_from_screen_to_left = 2130771986;
  public static final int activity_out_to_half_left = 2130771987;
  public static final int activity_stay_alpha_in = 2130771990;
  public static final int activity_stay_alpha_out = 2130771991;
  /**
   * The to-checked and to-unchecked checkbox sets are not mirror images: only the to-checked set
   * has box_outer, and only the to-unchecked set has check_path.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772017;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772018;
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130772019;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772020;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772021;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772022;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772023;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772024;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772025;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772026;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772027;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772028;
  public static final int menuhide = 2130772044;
  public static final int menushow = 2130772045;
  public static final int rate_down_change_big = 2130772053;
  public static final int rate_down_change_big_nodelay = 2130772054;
  public static final int rate_down_change_small = 2130772055;
  public static final int solidcolorart_in = 2130772056;
  public static final int solidcolorart_out = 2130772057;
}

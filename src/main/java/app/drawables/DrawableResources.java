/*
 * Holds 142 named integer identifiers for drawables as public static int fields, which other code
 * reads directly by name; no methods or instances are involved. The fields are listed in ascending
 * name order, and their values rise strictly from 2131230726 to 2131231247, so no two names share
 * a value. The values come in runs of consecutive integers separated by jumps, so an identifier
 * cannot be derived from a neighbour by adding a fixed offset. None of the fields is final, so
 * they are read at run time rather than folded in as constants, and any code can reassign them.
 */
package app.drawables;

/**
 * Abstract and without constructors or methods, so it cannot be instantiated directly and serves
 * only as a holder of static fields. The first read of any field loads the class and runs every
 * initializer below in order. Because the fields are not constant expressions, they cannot be used
 * as switch case labels, so callers compare them with if/else instead.
 */
public abstract class DrawableResources {
  /**
   * Smallest value in the class, and every later field is larger. The values lie between
   * 2131230726 and 2131231247, a span of 521, but only 142 of those 522 integers are named here,
   * so being inside that range does not make a value one of these fields.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230726;

  /**
   * Fields in the first run differ by exactly one (2131230727 − 2131230726 = 1). This continues
   * through 2131230788, giving 63 consecutive values.
   */
  public static int abc_action_bar_item_background_material = 2131230727;

  public static int abc_btn_borderless_material = 2131230728;

  public static int abc_btn_check_material = 2131230729;

  public static int abc_btn_check_material_anim = 2131230730;

  public static int abc_btn_check_to_on_mtrl_000 = 2131230731;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230732;

  public static int abc_btn_colored_material = 2131230733;

  public static int abc_btn_default_mtrl_shape = 2131230734;

  public static int abc_btn_radio_material = 2131230735;

  public static int abc_btn_radio_material_anim = 2131230736;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230737;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230738;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230739;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230740;

  public static int abc_cab_background_internal_bg = 2131230741;

  public static int abc_cab_background_top_material = 2131230742;

  public static int abc_cab_background_top_mtrl_alpha = 2131230743;

  public static int abc_control_background_material = 2131230744;

  public static int abc_dialog_material_background = 2131230745;

  public static int abc_edit_text_material = 2131230746;

  public static int abc_ic_ab_back_material = 2131230747;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230748;

  public static int abc_ic_clear_material = 2131230749;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230750;

  public static int abc_ic_go_search_api_material = 2131230751;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230752;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230753;

  public static int abc_ic_menu_overflow_material = 2131230754;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230755;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230756;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230757;

  public static int abc_ic_search_api_material = 2131230758;

  public static int abc_ic_voice_search_api_material = 2131230759;

  public static int abc_item_background_holo_dark = 2131230760;

  public static int abc_item_background_holo_light = 2131230761;

  public static int abc_list_divider_material = 2131230762;

  public static int abc_list_divider_mtrl_alpha = 2131230763;

  public static int abc_list_focused_holo = 2131230764;

  public static int abc_list_longpressed_holo = 2131230765;

  public static int abc_list_pressed_holo_dark = 2131230766;

  public static int abc_list_pressed_holo_light = 2131230767;

  public static int abc_list_selector_background_transition_holo_dark = 2131230768;

  public static int abc_list_selector_background_transition_holo_light = 2131230769;

  public static int abc_list_selector_disabled_holo_dark = 2131230770;

  public static int abc_list_selector_disabled_holo_light = 2131230771;

  public static int abc_list_selector_holo_dark = 2131230772;

  public static int abc_list_selector_holo_light = 2131230773;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230774;

  public static int abc_popup_background_mtrl_mult = 2131230775;

  public static int abc_ratingbar_indicator_material = 2131230776;

  public static int abc_ratingbar_material = 2131230777;

  public static int abc_ratingbar_small_material = 2131230778;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230779;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230782;

  public static int abc_scrubber_track_mtrl_alpha = 2131230783;

  public static int abc_seekbar_thumb_material = 2131230784;

  public static int abc_seekbar_tick_mark_material = 2131230785;

  public static int abc_seekbar_track_material = 2131230786;

  public static int abc_spinner_mtrl_am_alpha = 2131230787;

  public static int abc_spinner_textfield_background_material = 2131230788;

  /**
   * First jump in the values: 2131230788 is followed by 2131230791, skipping two integers.
   * Stepping upward from a known field would therefore reach values that no field here holds.
   */
  public static int abc_switch_thumb_material = 2131230791;

  public static int abc_switch_track_mtrl_alpha = 2131230792;

  public static int abc_tab_indicator_material = 2131230793;

  public static int abc_tab_indicator_mtrl_alpha = 2131230794;

  public static int abc_text_cursor_material = 2131230795;

  /**
   * Jump of 4 (2131230795 to 2131230799), ending a run of only five fields.
   */
  public static int abc_textfield_activated_mtrl_alpha = 2131230799;

  public static int abc_textfield_default_mtrl_alpha = 2131230800;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230801;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230802;

  public static int abc_textfield_search_material = 2131230803;

  public static int abc_vector_test = 2131230804;

  /**
   * Jump of 2 (2131230804 to 2131230806), followed by a run of ten consecutive values up to
   * 2131230815.
   */
  public static int avd_hide_password = 2131230806;

  public static int avd_show_password = 2131230807;

  public static int btn_checkbox_checked_mtrl = 2131230808;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230809;

  public static int btn_checkbox_unchecked_mtrl = 2131230810;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230811;

  public static int btn_radio_off_mtrl = 2131230812;

  public static int btn_radio_off_to_on_mtrl_animation = 2131230813;

  public static int btn_radio_on_mtrl = 2131230814;

  public static int btn_radio_on_to_off_mtrl_animation = 2131230815;

  /**
   * Jump of 4 (2131230815 to 2131230819). Name order and value order still agree across the break.
   */
  public static int design_fab_background = 2131230819;

  public static int design_ic_visibility = 2131230820;

  public static int design_ic_visibility_off = 2131230821;

  public static int design_password_eye = 2131230822;

  public static int design_snackbar_background = 2131230823;

  /**
   * Jump of 88 (2131230911 − 2131230823), the largest so far. It shows that the values sit in
   * separate bands rather than being packed together.
   */
  public static int ic_clock_black_24dp = 2131230911;

  public static int ic_keyboard_black_24dp = 2131230912;

  /**
   * Jump of 2 (2131230912 to 2131230914), so even neighbouring names within one name prefix need
   * not have adjacent values.
   */
  public static int ic_m3_chip_check = 2131230914;

  public static int ic_m3_chip_checked_circle = 2131230915;

  public static int ic_m3_chip_close = 2131230916;

  public static int ic_mtrl_checked_circle = 2131230917;

  public static int ic_mtrl_chip_checked_black = 2131230918;

  public static int ic_mtrl_chip_checked_circle = 2131230919;

  public static int ic_mtrl_chip_close_circle = 2131230920;

  /**
   * Jump of 3 (2131230920 to 2131230923), starting a run of 18 consecutive values that ends at
   * 2131230940.
   */
  public static int m3_appbar_background = 2131230923;

  public static int m3_popupmenu_background_overlay = 2131230924;

  public static int m3_radiobutton_ripple = 2131230925;

  public static int m3_selection_control_ripple = 2131230926;

  public static int m3_tabs_background = 2131230927;

  public static int m3_tabs_line_indicator = 2131230928;

  public static int m3_tabs_rounded_line_indicator = 2131230929;

  public static int m3_tabs_transparent_background = 2131230930;

  public static int material_cursor_drawable = 2131230931;

  public static int material_ic_calendar_black_24dp = 2131230932;

  public static int material_ic_clear_black_24dp = 2131230933;

  public static int material_ic_edit_black_24dp = 2131230934;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131230935;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131230936;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131230937;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131230938;

  public static int material_ic_menu_arrow_down_black_24dp = 2131230939;

  public static int material_ic_menu_arrow_up_black_24dp = 2131230940;

  /**
   * Jump of 77 (2131231017 − 2131230940). Ascending names still line up with ascending values
   * here.
   */
  public static int mtrl_dialog_background = 2131231017;

  public static int mtrl_dropdown_arrow = 2131231018;

  public static int mtrl_ic_arrow_drop_down = 2131231019;

  public static int mtrl_ic_arrow_drop_up = 2131231020;

  public static int mtrl_ic_cancel = 2131231021;

  public static int mtrl_ic_error = 2131231022;

  public static int mtrl_navigation_bar_item_background = 2131231023;

  public static int mtrl_popupmenu_background = 2131231024;

  public static int mtrl_popupmenu_background_overlay = 2131231025;

  public static int mtrl_tabs_default_indicator = 2131231026;

  public static int navigation_empty_icon = 2131231027;

  /**
   * Jump of 20 (2131231047 − 2131231027), starting a run of eight consecutive values.
   */
  public static int notification_action_background = 2131231047;

  public static int notification_bg = 2131231048;

  public static int notification_bg_low = 2131231049;

  public static int notification_bg_low_normal = 2131231050;

  public static int notification_bg_low_pressed = 2131231051;

  public static int notification_bg_normal = 2131231052;

  public static int notification_bg_normal_pressed = 2131231053;

  public static int notification_icon_background = 2131231054;

  /**
   * Jump of 2 (2131231054 to 2131231056), followed by four consecutive values.
   */
  public static int notification_template_icon_bg = 2131231056;

  public static int notification_template_icon_low_bg = 2131231057;

  public static int notification_tile_bg = 2131231058;

  public static int notify_panel_notification_icon_bg = 2131231059;

  /**
   * Jump of 185 (2131231244 − 2131231059), the widest gap in the class.
   */
  public static int test_custom_background = 2131231244;

  /**
   * Jump of 2 (2131231244 to 2131231246).
   */
  public static int tooltip_frame_dark = 2131231246;

  /**
   * Largest value, 2131231247. Nothing here enforces the ascending order, and since every field is
   * a mutable static, an assignment anywhere at run time can change a value and break both the
   * order and the uniqueness for all later readers.
   */
  public static int tooltip_frame_light = 2131231247;
}

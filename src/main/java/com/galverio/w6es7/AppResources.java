/*
 * Holds integer identifiers for app resources, grouped into nested holder classes by kind: colors,
 * drawables, integers, layouts, mipmaps, raw files, strings, styles and XML files. Code reads a
 * value by kind and name, such as AppResources.drawable.splash_screen, and passes the number to
 * whatever looks the resource up. No class here has logic, instances or methods. Within each
 * holder the values rise as the field names go down the list. Similar names often sit next to each
 * other, so one prefix marks a run of related entries.
 */
package com.galverio.w6es7;

/**
 * Final, with only a private constructor, so it can't be subclassed or instantiated; it exists
 * only as the outer name for the nested holders.
 */
public final class AppResources {
  /**
   * Private, so callers use the static members through the nested classes and never create an
   * object.
   */
  private AppResources() {}

  /**
   * Four color identifiers; every holder below follows the same pattern of a final class, a
   * private constructor and public static int fields.
   */
  public static final class color {
    private color() {}

    /**
     * These fields are static but not final, so they aren't compile-time constants. Each read
     * fetches the field at run time instead of being inlined into the caller, and an assignment
     * from anywhere would change what every later reader sees.
     */
    public static int colorPrimary = 2131099702;

    public static int colorPrimaryDark = 2131099703;

    public static int iconBackground = 2131099760;

    /**
     * Stands well above the three values before it, so values in one holder rise with the names
     * but are not always consecutive.
     */
    public static int splashscreen_background = 2131100255;
  }

  /**
   * By far the largest holder. Values rise with the names: ic_launcher_background comes first,
   * then a run beginning at 2131231028 that reaches 2131231243 with gaps at 2131231047 to
   * 2131231063 and at 2131231065. Callers refer to these exact names, so renaming an entry breaks
   * each caller that uses it.
   */
  public static final class drawable {
    private drawable() {}

    /**
     * Sits well below the rest of the drawable values, set apart from the run that begins on the
     * next field.
     */
    public static int ic_launcher_background = 2131230913;

    /**
     * Starts the node_modules_ group: 19 entries that take the consecutive values 2131231028
     * through 2131231046, one per field in the order listed.
     */
    public static int node_modules_bang88_reactnativeultimatelistview_src_downarrow = 2131231028;

    public static int node_modules_reactnativekeyboardaccessory_components_arrow_arrowios = 2131231029;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131231030;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231031;

    public static int node_modules_rnemojikeyboard_src_assets_funnel_funnel = 2131231032;

    public static int node_modules_rnemojikeyboard_src_assets_icons_backspace = 2131231033;

    public static int node_modules_rnemojikeyboard_src_assets_icons_ban = 2131231034;

    public static int node_modules_rnemojikeyboard_src_assets_icons_clock = 2131231035;

    public static int node_modules_rnemojikeyboard_src_assets_icons_close = 2131231036;

    public static int node_modules_rnemojikeyboard_src_assets_icons_flag = 2131231037;

    public static int node_modules_rnemojikeyboard_src_assets_icons_football = 2131231038;

    public static int node_modules_rnemojikeyboard_src_assets_icons_lightbulb = 2131231039;

    public static int node_modules_rnemojikeyboard_src_assets_icons_pizza = 2131231040;

    public static int node_modules_rnemojikeyboard_src_assets_icons_plane = 2131231041;

    public static int node_modules_rnemojikeyboard_src_assets_icons_questionmark = 2131231042;

    public static int node_modules_rnemojikeyboard_src_assets_icons_search = 2131231043;

    public static int node_modules_rnemojikeyboard_src_assets_icons_smile = 2131231044;

    public static int node_modules_rnemojikeyboard_src_assets_icons_trees = 2131231045;

    public static int node_modules_rnemojikeyboard_src_assets_icons_users = 2131231046;

    /**
     * Follows users (2131231046) but skips to 2131231064, so the run breaks here.
     */
    public static int rn_edit_text_material = 2131231064;

    /**
     * Skips one more value after rn_edit_text_material (2131231064 to 2131231066); the three
     * fields after it then run on consecutively.
     */
    public static int splash_screen = 2131231066;

    public static int splashscreen_empty_icon = 2131231067;

    public static int splashscreen_logo = 2131231068;

    /**
     * Starts the src_assets_ group, which runs consecutively from 2131231069 up to 2131231241 with
     * no gaps. The two src_components_ entries at the end continue it with 2131231242 and
     * 2131231243.
     */
    public static int src_assets_ad_image_advertisement_home2 = 2131231069;

    public static int src_assets_ad_image_bg_notlotteryday = 2131231070;

    public static int src_assets_ad_image_default_bg = 2131231071;

    public static int src_assets_ad_image_live_bg_hk6 = 2131231072;

    public static int src_assets_ad_image_live_lottery_initial_screen = 2131231073;

    public static int src_assets_ad_image_picture__headshot = 2131231074;

    public static int src_assets_ad_image_post_example1 = 2131231075;

    public static int src_assets_ad_image_post_example2 = 2131231076;

    public static int src_assets_ad_image_post_example3 = 2131231077;

    public static int src_assets_app_frame1261155037 = 2131231078;

    public static int src_assets_app_frame1261155038 = 2131231079;

    public static int src_assets_app_taoliaotitlebg4 = 2131231080;

    /**
     * The name is used exactly as it stands. Like every other field here, it carries no meaning
     * beyond its spelling and the value given to it.
     */
    public static int src_assets_common_a6 = 2131231081;

    public static int src_assets_common_aleartheader = 2131231082;

    public static int src_assets_common_avatar_miss = 2131231083;

    public static int src_assets_common_default_bg = 2131231084;

    public static int src_assets_common_hk6 = 2131231085;

    public static int src_assets_common_icon_nopicture_3 = 2131231086;

    public static int src_assets_common_icon_notfound = 2131231087;

    public static int src_assets_common_login_logo = 2131231088;

    public static int src_assets_common_picture_promote = 2131231089;

    public static int src_assets_common_post_nopicture = 2131231090;

    public static int src_assets_common_post_nopicture2 = 2131231091;

    public static int src_assets_common_website_default = 2131231092;

    public static int src_assets_common_welcome_bg = 2131231093;

    public static int src_assets_detail_competition_off = 2131231094;

    public static int src_assets_detail_competition_on = 2131231095;

    public static int src_assets_detail_detail_arrow_down = 2131231096;

    public static int src_assets_detail_detail_arrow_up = 2131231097;

    public static int src_assets_detail_detail_headiinput_small = 2131231098;

    /**
     * The spelling of this name is what callers must match. The value is simply the next in the
     * run after src_assets_detail_detail_headiinput_small (2131231098).
     */
    public static int src_assets_detail_detail_headinput_detault = 2131231099;

    public static int src_assets_detail_detail_headinput_emoj = 2131231100;

    public static int src_assets_detail_detail_more = 2131231101;

    public static int src_assets_detail_detail_newspaper_item = 2131231102;

    public static int src_assets_detail_detail_next = 2131231103;

    public static int src_assets_detail_detail_rank = 2131231104;

    public static int src_assets_detail_detail_replay = 2131231105;

    public static int src_assets_detail_detail_replay_expand = 2131231106;

    public static int src_assets_detail_detail_replay_like_off = 2131231107;

    public static int src_assets_detail_detail_replay_like_on = 2131231108;

    public static int src_assets_detail_detail_right = 2131231109;

    public static int src_assets_detail_detail_vote = 2131231110;

    public static int src_assets_detail_detailexpanf = 2131231111;

    public static int src_assets_detail_history_bbs = 2131231112;

    public static int src_assets_icon_avatar_88 = 2131231113;

    public static int src_assets_icon_head = 2131231114;

    public static int src_assets_icon_heart = 2131231115;

    public static int src_assets_icon_heart_empty = 2131231116;

    public static int src_assets_icon_icon_voicechat_characterstatus = 2131231117;

    public static int src_assets_icon_icon_voicechat_chatting = 2131231118;

    public static int src_assets_login_icon_arrow = 2131231119;

    public static int src_assets_login_icon_close_modal = 2131231120;

    public static int src_assets_login_icon_exchange = 2131231121;

    public static int src_assets_login_icon_eye_close = 2131231122;

    public static int src_assets_login_icon_eye_open = 2131231123;

    public static int src_assets_login_icon_qq = 2131231124;

    public static int src_assets_login_icon_selected = 2131231125;

    public static int src_assets_login_icon_triangle = 2131231126;

    public static int src_assets_login_icon_unselected = 2131231127;

    public static int src_assets_login_icon_wx = 2131231128;

    public static int src_assets_login_icon_wx_small = 2131231129;

    public static int src_assets_login_login_announcement = 2131231130;

    public static int src_assets_login_login_discount = 2131231131;

    public static int src_assets_login_login_gift = 2131231132;

    public static int src_assets_login_login_guess = 2131231133;

    public static int src_assets_login_login_hot = 2131231134;

    public static int src_assets_login_login_money = 2131231135;

    public static int src_assets_login_sign_log_sel = 2131231136;

    public static int src_assets_message_message_chat_room = 2131231137;

    public static int src_assets_message_message_create_group = 2131231138;

    public static int src_assets_message_message_delecte = 2131231139;

    public static int src_assets_message_message_group = 2131231140;

    public static int src_assets_message_message_talents_close = 2131231141;

    public static int src_assets_mine_detail_empty = 2131231142;

    public static int src_assets_mine_icon_add = 2131231143;

    /**
     * Starts the badge pairs. Each badge name from chicken to tiger has an _off partner whose
     * value is one higher, because a name sorts just before the same name with _off added. For
     * example, chicken is 2131231144 and chicken_off is 2131231145. There are 17 such pairs.
     */
    public static int src_assets_mine_icon_badge_chicken = 2131231144;

    public static int src_assets_mine_icon_badge_chicken_off = 2131231145;

    public static int src_assets_mine_icon_badge_collect = 2131231146;

    public static int src_assets_mine_icon_badge_collect_off = 2131231147;

    public static int src_assets_mine_icon_badge_cow = 2131231148;

    public static int src_assets_mine_icon_badge_cow_off = 2131231149;

    public static int src_assets_mine_icon_badge_creation = 2131231150;

    public static int src_assets_mine_icon_badge_creation_off = 2131231151;

    public static int src_assets_mine_icon_badge_dog = 2131231152;

    public static int src_assets_mine_icon_badge_dog_off = 2131231153;

    public static int src_assets_mine_icon_badge_dragon = 2131231154;

    public static int src_assets_mine_icon_badge_dragon_off = 2131231155;

    public static int src_assets_mine_icon_badge_horse = 2131231156;

    public static int src_assets_mine_icon_badge_horse_off = 2131231157;

    public static int src_assets_mine_icon_badge_hot = 2131231158;

    public static int src_assets_mine_icon_badge_hot_off = 2131231159;

    public static int src_assets_mine_icon_badge_master = 2131231160;

    public static int src_assets_mine_icon_badge_master_off = 2131231161;

    public static int src_assets_mine_icon_badge_monkey = 2131231162;

    public static int src_assets_mine_icon_badge_monkey_off = 2131231163;

    public static int src_assets_mine_icon_badge_mouse = 2131231164;

    public static int src_assets_mine_icon_badge_mouse_off = 2131231165;

    public static int src_assets_mine_icon_badge_newcollect = 2131231166;

    public static int src_assets_mine_icon_badge_newcollect_off = 2131231167;

    public static int src_assets_mine_icon_badge_pig = 2131231168;

    public static int src_assets_mine_icon_badge_pig_off = 2131231169;

    public static int src_assets_mine_icon_badge_rabbit = 2131231170;

    public static int src_assets_mine_icon_badge_rabbit_off = 2131231171;

    public static int src_assets_mine_icon_badge_sheep = 2131231172;

    public static int src_assets_mine_icon_badge_sheep_off = 2131231173;

    public static int src_assets_mine_icon_badge_snake = 2131231174;

    public static int src_assets_mine_icon_badge_snake_off = 2131231175;

    public static int src_assets_mine_icon_badge_tiger = 2131231176;

    public static int src_assets_mine_icon_badge_tiger_off = 2131231177;

    /**
     * Ends the badge pairs and goes back to single entries, which continue the consecutive run
     * right after tiger_off (2131231177).
     */
    public static int src_assets_mine_icon_browse_history = 2131231178;

    public static int src_assets_mine_icon_community = 2131231179;

    public static int src_assets_mine_icon_create_center = 2131231180;

    public static int src_assets_mine_icon_draft = 2131231181;

    public static int src_assets_mine_icon_exit = 2131231182;

    public static int src_assets_mine_icon_female = 2131231183;

    public static int src_assets_mine_icon_find_user = 2131231184;

    public static int src_assets_mine_icon_free_net = 2131231185;

    public static int src_assets_mine_icon_male = 2131231186;

    public static int src_assets_mine_icon_menu = 2131231187;

    public static int src_assets_mine_icon_nice_goods = 2131231188;

    public static int src_assets_mine_icon_no_collection = 2131231189;

    public static int src_assets_mine_icon_no_favorate = 2131231190;

    public static int src_assets_mine_icon_no_note = 2131231191;

    public static int src_assets_mine_icon_orders = 2131231192;

    public static int src_assets_mine_icon_packet = 2131231193;

    public static int src_assets_mine_icon_qrcode = 2131231194;

    public static int src_assets_mine_icon_red_vip = 2131231195;

    public static int src_assets_mine_icon_scan = 2131231196;

    public static int src_assets_mine_icon_service = 2131231197;

    public static int src_assets_mine_icon_setting = 2131231198;

    public static int src_assets_mine_icon_share = 2131231199;

    public static int src_assets_mine_icon_shop_car = 2131231200;

    /**
     * The nine vip entries take consecutive values, so vip_n equals 2131231200 plus n in the shown
     * code. For example, vip_1 is 2131231201 and vip_9 is 2131231209.
     */
    public static int src_assets_mine_icon_vip_1 = 2131231201;

    public static int src_assets_mine_icon_vip_2 = 2131231202;

    public static int src_assets_mine_icon_vip_3 = 2131231203;

    public static int src_assets_mine_icon_vip_4 = 2131231204;

    public static int src_assets_mine_icon_vip_5 = 2131231205;

    public static int src_assets_mine_icon_vip_6 = 2131231206;

    public static int src_assets_mine_icon_vip_7 = 2131231207;

    public static int src_assets_mine_icon_vip_8 = 2131231208;

    public static int src_assets_mine_icon_vip_9 = 2131231209;

    public static int src_assets_mine_icon_wish = 2131231210;

    /**
     * Comes right after vip_9 and wish in order of name, so it takes the next value, 2131231211.
     */
    public static int src_assets_mine_mine_ip = 2131231211;

    public static int src_assets_mine_mine_linear_setting = 2131231212;

    public static int src_assets_mine_mine_linear_show = 2131231213;

    public static int src_assets_mine_mine_top_qrcode = 2131231214;

    public static int src_assets_mine_mine_vip_current = 2131231215;

    public static int src_assets_mine_mine_vip_future = 2131231216;

    public static int src_assets_mine_mychannel_lv = 2131231217;

    public static int src_assets_mine_mychannel_medal = 2131231218;

    public static int src_assets_mine_server_btn = 2131231219;

    public static int src_assets_mine_servers_head_bg = 2131231220;

    public static int src_assets_mine_starempty = 2131231221;

    /**
     * Starts the src_assets_taoliao_ entries. The last of them, tiaoliao_arrowdown, sorts after
     * the taoliao_ names because of its spelling, and its value (2131231229) follows on in the
     * same run.
     */
    public static int src_assets_taoliao_icon_expert_winning = 2131231222;

    public static int src_assets_taoliao_icon_search_null = 2131231223;

    public static int src_assets_taoliao_taoliao_apply_expert = 2131231224;

    public static int src_assets_taoliao_taoliao_champion = 2131231225;

    public static int src_assets_taoliao_taoliao_election_expert = 2131231226;

    public static int src_assets_taoliao_taoliao_expert_statistics = 2131231227;

    public static int src_assets_taoliao_taoliao_six_lottery = 2131231228;

    public static int src_assets_taoliao_tiaoliao_arrowdown = 2131231229;

    /**
     * Starts the twelve src_assets_xunbao_ entries, 2131231230 through 2131231241. They close the
     * src_assets_ run before the two src_components_ fields.
     */
    public static int src_assets_xunbao_xunbao_chaxun = 2131231230;

    public static int src_assets_xunbao_xunbao_forum1 = 2131231231;

    public static int src_assets_xunbao_xunbao_forum2 = 2131231232;

    public static int src_assets_xunbao_xunbao_forum3 = 2131231233;

    public static int src_assets_xunbao_xunbao_forum4 = 2131231234;

    public static int src_assets_xunbao_xunbao_gaoshou = 2131231235;

    public static int src_assets_xunbao_xunbao_gongju = 2131231236;

    public static int src_assets_xunbao_xunbao_kaijiang = 2131231237;

    public static int src_assets_xunbao_xunbao_liuhe = 2131231238;

    public static int src_assets_xunbao_xunbao_tongji = 2131231239;

    public static int src_assets_xunbao_xunbao_youmo = 2131231240;

    public static int src_assets_xunbao_xunbao_ziliao = 2131231241;

    /**
     * Together with the next field, these are the only drawables not starting with ic_,
     * node_modules_, rn_, splash or src_assets_. They hold the two highest drawable values.
     */
    public static int src_components_widget_icons_icon_error = 2131231242;

    public static int src_components_widget_icons_icon_success = 2131231243;
  }

  /**
   * A single integer entry. Like everything here, its value is an identifier for the resource, not
   * the resource's own content.
   */
  public static final class integer {
    private integer() {}

    /**
     * Holds the identifier of a stored integer, not a port number. The actual port has to be read
     * through the resource lookup, using this value as the key.
     */
    public static int react_native_dev_server_port = 2131427384;
  }

  /**
   * One layout entry. The name launch_screen also appears under mipmap, and the enclosing holder
   * keeps the two apart.
   */
  public static final class layout {
    private layout() {}

    /**
     * Differs from mipmap.launch_screen (2131623939). Passing one where the other is expected
     * would ask the lookup for a different resource under the same short name.
     */
    public static int launch_screen = 2131558461;
  }

  /**
   * Four mipmap entries with consecutive values from 2131623936 to 2131623939, in order of name.
   */
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;

    public static int launch_screen = 2131623939;
  }

  /**
   * One raw entry. Its value stands for the named file, and the file's bytes have to be opened
   * through the lookup using this identifier.
   */
  public static final class raw {
    private raw() {}

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131755008;
  }

  /**
   * Two string entries. Each field holds a lookup key, so reading app_name here yields 2131820573,
   * not the app's displayed name.
   */
  public static final class string {
    private string() {}

    public static int app_name = 2131820573;

    public static int expo_runtime_version = 2131820700;
  }

  /**
   * Two style entries. Theme_App_SplashScreen uses underscores, so callers must refer to it by
   * that exact field name.
   */
  public static final class style {
    private style() {}

    public static int AppTheme = 2131886090;

    public static int Theme_App_SplashScreen = 2131886643;
  }

  /**
   * Two XML entries, whose values (2132017152 and 2132017156) are the highest in this class.
   */
  public static final class xml {
    private xml() {}

    public static int file_paths = 2132017152;

    public static int network_security_config = 2132017156;
  }
}

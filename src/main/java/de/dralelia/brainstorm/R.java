package de.dralelia.brainstorm;

public final class R {

  public static final class anim {

    public static final int mbridge_reward_activity_open = 2130772019;

    public static final int mbridge_reward_activity_stay = 2130772020;
  }

  public static final class animator {

  }

  public static final class array {

  }

  public static final class attr {

    public static final int mbridge_click = 2130969463;

    public static final int mbridge_data = 2130969464;

    public static final int mbridge_effect = 2130969465;

    public static final int mbridge_effect_strategy = 2130969466;

    public static final int mbridge_report = 2130969467;

    public static final int mbridge_strategy = 2130969468;
  }

  public static final class bool {

  }

  public static final class color {

    public static final int mbridge_black = 2131100577;

    public static final int mbridge_black_66 = 2131100578;

    public static final int mbridge_black_alpha_50 = 2131100579;

    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100580;

    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100581;

    public static final int mbridge_color_999999 = 2131100582;

    public static final int mbridge_color_cc000000 = 2131100583;

    public static final int mbridge_color_cc0000001 = 2131100584;

    public static final int mbridge_common_white = 2131100585;

    public static final int mbridge_cpb_blue = 2131100586;

    public static final int mbridge_cpb_blue_dark = 2131100587;

    public static final int mbridge_cpb_green = 2131100588;

    public static final int mbridge_cpb_green_dark = 2131100589;

    public static final int mbridge_cpb_grey = 2131100590;

    public static final int mbridge_cpb_red = 2131100591;

    public static final int mbridge_cpb_red_dark = 2131100592;

    public static final int mbridge_cpb_white = 2131100593;

    public static final int mbridge_dd_grey = 2131100594;

    public static final int mbridge_ee_grey = 2131100595;

    public static final int mbridge_interstitial_black = 2131100596;

    public static final int mbridge_interstitial_white = 2131100597;

    public static final int mbridge_more_offer_list_bg = 2131100598;

    public static final int mbridge_nativex_cta_txt_nor = 2131100599;

    public static final int mbridge_nativex_cta_txt_pre = 2131100600;

    public static final int mbridge_nativex_land_cta_bg_nor = 2131100601;

    public static final int mbridge_nativex_por_cta_bg_nor = 2131100602;

    public static final int mbridge_nativex_por_cta_bg_pre = 2131100603;

    public static final int mbridge_nativex_sound_bg = 2131100604;

    public static final int mbridge_purple_200 = 2131100605;

    public static final int mbridge_purple_500 = 2131100606;

    public static final int mbridge_purple_700 = 2131100607;

    public static final int mbridge_reward_black = 2131100608;

    public static final int mbridge_reward_cta_bg = 2131100609;

    public static final int mbridge_reward_desc_textcolor = 2131100610;

    public static final int mbridge_reward_endcard_hor_bg = 2131100611;

    public static final int mbridge_reward_endcard_land_bg = 2131100612;

    public static final int mbridge_reward_endcard_line_bg = 2131100613;

    public static final int mbridge_reward_endcard_vast_bg = 2131100614;

    public static final int mbridge_reward_kiloo_background = 2131100615;

    public static final int mbridge_reward_layer_text_bg = 2131100616;

    public static final int mbridge_reward_minicard_bg = 2131100617;

    public static final int mbridge_reward_six_black_transparent = 2131100618;

    public static final int mbridge_reward_six_black_transparent1 = 2131100619;

    public static final int mbridge_reward_six_black_transparent2 = 2131100620;

    public static final int mbridge_reward_title_textcolor = 2131100621;

    public static final int mbridge_reward_white = 2131100622;

    public static final int mbridge_splash_count_time_skip_text_color = 2131100623;

    public static final int mbridge_teal_200 = 2131100624;

    public static final int mbridge_teal_700 = 2131100625;

    public static final int mbridge_video_common_alertview_bg = 2131100626;

    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100627;

    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100628;

    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100629;

    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100630;

    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100631;

    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100632;

    public static final int mbridge_video_common_alertview_content_textcolor = 2131100633;

    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100634;

    public static final int mbridge_video_common_alertview_title_textcolor = 2131100635;

    public static final int mbridge_white = 2131100636;
  }

  public static final class dimen {

    public static final int mbridge_video_common_alertview_bg_padding = 2131165920;

    public static final int mbridge_video_common_alertview_button_height = 2131165921;

    public static final int mbridge_video_common_alertview_button_margintop = 2131165922;

    public static final int mbridge_video_common_alertview_button_radius = 2131165923;

    public static final int mbridge_video_common_alertview_button_textsize = 2131165924;

    public static final int mbridge_video_common_alertview_button_width = 2131165925;

    public static final int mbridge_video_common_alertview_content_margintop = 2131165926;

    public static final int mbridge_video_common_alertview_content_size = 2131165927;

    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165928;

    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165929;

    public static final int mbridge_video_common_alertview_title_size = 2131165930;
  }

  public static final class drawable {

    public static final int mbridge_arrow_down_white = 2131231541;

    public static final int mbridge_arrow_down_white_blackbg = 2131231542;

    public static final int mbridge_arrow_up_black = 2131231543;

    public static final int mbridge_arrow_up_white = 2131231544;

    public static final int mbridge_banner_close = 2131231545;

    public static final int mbridge_bottom_media_control = 2131231546;

    public static final int mbridge_cm_alertview_bg = 2131231547;

    public static final int mbridge_cm_alertview_cancel_bg = 2131231548;

    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231549;

    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231550;

    public static final int mbridge_cm_alertview_confirm_bg = 2131231551;

    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231552;

    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231553;

    public static final int mbridge_cm_backward = 2131231554;

    public static final int mbridge_cm_backward_disabled = 2131231555;

    public static final int mbridge_cm_backward_nor = 2131231556;

    public static final int mbridge_cm_backward_selected = 2131231557;

    public static final int mbridge_cm_browser = 2131231558;

    public static final int mbridge_cm_btn_shake = 2131231559;

    public static final int mbridge_cm_circle_50black = 2131231560;

    public static final int mbridge_cm_end_animation = 2131231561;

    public static final int mbridge_cm_exits = 2131231562;

    public static final int mbridge_cm_exits_nor = 2131231563;

    public static final int mbridge_cm_exits_selected = 2131231564;

    public static final int mbridge_cm_feedback_btn_bg = 2131231565;

    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231566;

    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231567;

    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231568;

    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231569;

    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231570;

    public static final int mbridge_cm_forward = 2131231571;

    public static final int mbridge_cm_forward_disabled = 2131231572;

    public static final int mbridge_cm_forward_nor = 2131231573;

    public static final int mbridge_cm_forward_selected = 2131231574;

    public static final int mbridge_cm_head = 2131231575;

    public static final int mbridge_cm_highlight = 2131231576;

    public static final int mbridge_cm_progress = 2131231577;

    public static final int mbridge_cm_progress_drawable = 2131231578;

    public static final int mbridge_cm_progress_icon = 2131231579;

    public static final int mbridge_cm_refresh = 2131231580;

    public static final int mbridge_cm_refresh_nor = 2131231581;

    public static final int mbridge_cm_refresh_selected = 2131231582;

    public static final int mbridge_cm_tail = 2131231583;

    public static final int mbridge_demo_star_nor = 2131231584;

    public static final int mbridge_demo_star_sel = 2131231585;

    public static final int mbridge_finger_media_control = 2131231586;

    public static final int mbridge_icon_click_circle = 2131231587;

    public static final int mbridge_icon_click_hand = 2131231588;

    public static final int mbridge_icon_play_bg = 2131231589;

    public static final int mbridge_interstitial_close = 2131231590;

    public static final int mbridge_interstitial_over = 2131231591;

    public static final int mbridge_native_advanced_close_icon = 2131231592;

    public static final int mbridge_native_bg_loading_camera = 2131231593;

    public static final int mbridge_nativex_close = 2131231594;

    public static final int mbridge_nativex_cta_land_nor = 2131231595;

    public static final int mbridge_nativex_cta_land_pre = 2131231596;

    public static final int mbridge_nativex_cta_por_nor = 2131231597;

    public static final int mbridge_nativex_cta_por_pre = 2131231598;

    public static final int mbridge_nativex_full_land_close = 2131231599;

    public static final int mbridge_nativex_full_protial_close = 2131231600;

    public static final int mbridge_nativex_fullview_background = 2131231601;

    public static final int mbridge_nativex_pause = 2131231602;

    public static final int mbridge_nativex_play = 2131231603;

    public static final int mbridge_nativex_play_bg = 2131231604;

    public static final int mbridge_nativex_play_progress = 2131231605;

    public static final int mbridge_nativex_sound1 = 2131231606;

    public static final int mbridge_nativex_sound2 = 2131231607;

    public static final int mbridge_nativex_sound3 = 2131231608;

    public static final int mbridge_nativex_sound4 = 2131231609;

    public static final int mbridge_nativex_sound5 = 2131231610;

    public static final int mbridge_nativex_sound6 = 2131231611;

    public static final int mbridge_nativex_sound7 = 2131231612;

    public static final int mbridge_nativex_sound8 = 2131231613;

    public static final int mbridge_nativex_sound_animation = 2131231614;

    public static final int mbridge_nativex_sound_bg = 2131231615;

    public static final int mbridge_nativex_sound_close = 2131231616;

    public static final int mbridge_nativex_sound_open = 2131231617;

    public static final int mbridge_order_layout_list_bg = 2131231618;

    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231619;

    public static final int mbridge_reward_close = 2131231620;

    public static final int mbridge_reward_close_ec = 2131231621;

    public static final int mbridge_reward_end_card_shape_bg = 2131231622;

    public static final int mbridge_reward_end_close_shape_oval = 2131231623;

    public static final int mbridge_reward_end_land_shape = 2131231624;

    public static final int mbridge_reward_end_pager_logo = 2131231625;

    public static final int mbridge_reward_end_shape_oval = 2131231626;

    public static final int mbridge_reward_flag_cn = 2131231627;

    public static final int mbridge_reward_flag_en = 2131231628;

    public static final int mbridge_reward_more_offer_default_bg = 2131231629;

    public static final int mbridge_reward_notice = 2131231630;

    public static final int mbridge_reward_popview_close = 2131231631;

    public static final int mbridge_reward_shape_choice = 2131231632;

    public static final int mbridge_reward_shape_choice_rl = 2131231633;

    public static final int mbridge_reward_shape_end_pager = 2131231634;

    public static final int mbridge_reward_shape_mf_selector = 2131231635;

    public static final int mbridge_reward_shape_mof_like_normal = 2131231636;

    public static final int mbridge_reward_shape_mof_like_pressed = 2131231637;

    public static final int mbridge_reward_shape_order = 2131231638;

    public static final int mbridge_reward_shape_order_history = 2131231639;

    public static final int mbridge_reward_shape_progress = 2131231640;

    public static final int mbridge_reward_shape_videoend_buttonbg = 2131231641;

    public static final int mbridge_reward_sound_close = 2131231642;

    public static final int mbridge_reward_sound_open = 2131231643;

    public static final int mbridge_reward_two_title_arabia_land = 2131231644;

    public static final int mbridge_reward_two_title_arabia_por = 2131231645;

    public static final int mbridge_reward_two_title_en_land = 2131231646;

    public static final int mbridge_reward_two_title_en_por = 2131231647;

    public static final int mbridge_reward_two_title_france_land = 2131231648;

    public static final int mbridge_reward_two_title_france_por = 2131231649;

    public static final int mbridge_reward_two_title_germany_land = 2131231650;

    public static final int mbridge_reward_two_title_germany_por = 2131231651;

    public static final int mbridge_reward_two_title_japan_land = 2131231652;

    public static final int mbridge_reward_two_title_japan_por = 2131231653;

    public static final int mbridge_reward_two_title_korea_land = 2131231654;

    public static final int mbridge_reward_two_title_korea_por = 2131231655;

    public static final int mbridge_reward_two_title_russian_land = 2131231656;

    public static final int mbridge_reward_two_title_russian_por = 2131231657;

    public static final int mbridge_reward_two_title_zh = 2131231658;

    public static final int mbridge_reward_two_title_zh_trad = 2131231659;

    public static final int mbridge_reward_user = 2131231660;

    public static final int mbridge_reward_vast_end_close = 2131231661;

    public static final int mbridge_reward_vast_end_ok = 2131231662;

    public static final int mbridge_reward_video_icon = 2131231663;

    public static final int mbridge_reward_video_progress_bg = 2131231664;

    public static final int mbridge_reward_video_progressbar_bg = 2131231665;

    public static final int mbridge_reward_video_time_count_num_bg = 2131231666;

    public static final int mbridge_shape_btn = 2131231667;

    public static final int mbridge_shape_corners_bg = 2131231668;

    public static final int mbridge_shape_line = 2131231669;

    public static final int mbridge_shape_splash_circle_14 = 2131231670;

    public static final int mbridge_shape_splash_corners_14 = 2131231671;

    public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131231672;

    public static final int mbridge_slide_hand = 2131231673;

    public static final int mbridge_slide_rightarrow = 2131231674;

    public static final int mbridge_splash_ad_right_bottom_corner_en = 2131231675;

    public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131231676;

    public static final int mbridge_splash_btn_arrow_right = 2131231677;

    public static final int mbridge_splash_btn_circle = 2131231678;

    public static final int mbridge_splash_btn_finger = 2131231679;

    public static final int mbridge_splash_btn_go = 2131231680;

    public static final int mbridge_splash_btn_light = 2131231681;

    public static final int mbridge_splash_button_bg_gray = 2131231682;

    public static final int mbridge_splash_button_bg_gray_55 = 2131231683;

    public static final int mbridge_splash_button_bg_green = 2131231684;

    public static final int mbridge_splash_close_bg = 2131231685;

    public static final int mbridge_splash_m_circle = 2131231686;

    public static final int mbridge_splash_notice = 2131231687;

    public static final int mbridge_splash_pop_ad = 2131231688;

    public static final int mbridge_splash_pop_ad_en = 2131231689;

    public static final int mbridge_splash_popview_close = 2131231690;

    public static final int mbridge_splash_popview_default = 2131231691;

    public static final int mbridge_video_common_full_star = 2131231692;

    public static final int mbridge_video_common_full_while_star = 2131231693;

    public static final int mbridge_video_common_half_star = 2131231694;
  }

  public static final class font {

  }

  public static final class id {

    public static final int mbridgeAttached = 2131362541;

    public static final int mbridgeClicked = 2131362542;

    public static final int mbridgeDetached = 2131362543;

    public static final int mbridge_alertview_close_button = 2131362544;

    public static final int mbridge_alertview_contentview = 2131362545;

    public static final int mbridge_alertview_continue_button = 2131362546;

    public static final int mbridge_alertview_titleview = 2131362547;

    public static final int mbridge_animation_click_view = 2131362548;

    public static final int mbridge_bottom_finger_bg = 2131362549;

    public static final int mbridge_bottom_icon_iv = 2131362550;

    public static final int mbridge_bottom_item_rl = 2131362551;

    public static final int mbridge_bottom_iv = 2131362552;

    public static final int mbridge_bottom_play_bg = 2131362553;

    public static final int mbridge_bottom_ration = 2131362554;

    public static final int mbridge_bottom_title_tv = 2131362555;

    public static final int mbridge_bt_container = 2131362556;

    public static final int mbridge_bt_container_root = 2131362557;

    public static final int mbridge_center_view = 2131362558;

    public static final int mbridge_choice_frl = 2131362559;

    public static final int mbridge_choice_one_countdown_tv = 2131362560;

    public static final int mbridge_cta_layout = 2131362561;

    public static final int mbridge_ec_layout_center = 2131362562;

    public static final int mbridge_ec_layout_top = 2131362563;

    public static final int mbridge_full_animation_content = 2131362564;

    public static final int mbridge_full_animation_player = 2131362565;

    public static final int mbridge_full_iv_close = 2131362566;

    public static final int mbridge_full_pb_loading = 2131362567;

    public static final int mbridge_full_player_parent = 2131362568;

    public static final int mbridge_full_rl_close = 2131362569;

    public static final int mbridge_full_rl_playcontainer = 2131362570;

    public static final int mbridge_full_tv_display_content = 2131362571;

    public static final int mbridge_full_tv_display_description = 2131362572;

    public static final int mbridge_full_tv_display_icon = 2131362573;

    public static final int mbridge_full_tv_display_title = 2131362574;

    public static final int mbridge_full_tv_feeds_star = 2131362575;

    public static final int mbridge_full_tv_install = 2131362576;

    public static final int mbridge_interstitial_iv_close = 2131362577;

    public static final int mbridge_interstitial_pb = 2131362578;

    public static final int mbridge_interstitial_wv = 2131362579;

    public static final int mbridge_iv_adbanner = 2131362580;

    public static final int mbridge_iv_adbanner_bg = 2131362581;

    public static final int mbridge_iv_appicon = 2131362582;

    public static final int mbridge_iv_close = 2131362583;

    public static final int mbridge_iv_flag = 2131362584;

    public static final int mbridge_iv_icon = 2131362585;

    public static final int mbridge_iv_iconbg = 2131362586;

    public static final int mbridge_iv_link = 2131362587;

    public static final int mbridge_iv_logo = 2131362588;

    public static final int mbridge_iv_pause = 2131362589;

    public static final int mbridge_iv_play = 2131362590;

    public static final int mbridge_iv_playend_pic = 2131362591;

    public static final int mbridge_iv_sound = 2131362592;

    public static final int mbridge_iv_sound_animation = 2131362593;

    public static final int mbridge_iv_vastclose = 2131362594;

    public static final int mbridge_iv_vastok = 2131362595;

    public static final int mbridge_layout_bottomLayout = 2131362596;

    public static final int mbridge_ll_loading = 2131362597;

    public static final int mbridge_ll_playerview_container = 2131362598;

    public static final int mbridge_lv_desc_tv = 2131362599;

    public static final int mbridge_lv_icon_iv = 2131362600;

    public static final int mbridge_lv_item_rl = 2131362601;

    public static final int mbridge_lv_iv = 2131362602;

    public static final int mbridge_lv_iv_bg = 2131362603;

    public static final int mbridge_lv_iv_burl = 2131362604;

    public static final int mbridge_lv_iv_cover = 2131362605;

    public static final int mbridge_lv_sv_starlevel = 2131362606;

    public static final int mbridge_lv_title_tv = 2131362607;

    public static final int mbridge_lv_tv_install = 2131362608;

    public static final int mbridge_more_offer_ll_item = 2131362609;

    public static final int mbridge_moreoffer_hls = 2131362610;

    public static final int mbridge_my_big_img = 2131362611;

    public static final int mbridge_native_ec_controller = 2131362612;

    public static final int mbridge_native_ec_layer_layout = 2131362613;

    public static final int mbridge_native_ec_layout = 2131362614;

    public static final int mbridge_native_ec_rl = 2131362615;

    public static final int mbridge_native_endcard_feed_btn = 2131362616;

    public static final int mbridge_native_order_camp_controller = 2131362617;

    public static final int mbridge_native_order_camp_feed_btn = 2131362618;

    public static final int mbridge_native_pb = 2131362619;

    public static final int mbridge_native_rl_root = 2131362620;

    public static final int mbridge_nativex_webview_layout = 2131362621;

    public static final int mbridge_nativex_webview_layout_webview = 2131362622;

    public static final int mbridge_order_view_h_lv = 2131362623;

    public static final int mbridge_order_view_iv_close = 2131362624;

    public static final int mbridge_order_view_lv = 2131362625;

    public static final int mbridge_order_viewed_tv = 2131362626;

    public static final int mbridge_playercommon_ll_loading = 2131362627;

    public static final int mbridge_playercommon_ll_sur_container = 2131362628;

    public static final int mbridge_playercommon_rl_root = 2131362629;

    public static final int mbridge_progress = 2131362630;

    public static final int mbridge_progressBar = 2131362631;

    public static final int mbridge_progressBar1 = 2131362632;

    public static final int mbridge_reward_bottom_layout = 2131362633;

    public static final int mbridge_reward_bottom_widget = 2131362634;

    public static final int mbridge_reward_choice_one_like_iv = 2131362635;

    public static final int mbridge_reward_click_tv = 2131362636;

    public static final int mbridge_reward_cta_layout = 2131362637;

    public static final int mbridge_reward_desc_tv = 2131362638;

    public static final int mbridge_reward_end_card_item_iv = 2131362639;

    public static final int mbridge_reward_end_card_item_title_tv = 2131362640;

    public static final int mbridge_reward_end_card_like_tv = 2131362641;

    public static final int mbridge_reward_end_card_more_offer_rl = 2131362642;

    public static final int mbridge_reward_end_card_offer_title_rl = 2131362643;

    public static final int mbridge_reward_header_layout = 2131362644;

    public static final int mbridge_reward_icon_riv = 2131362645;

    public static final int mbridge_reward_logo_iv = 2131362646;

    public static final int mbridge_reward_popview = 2131362647;

    public static final int mbridge_reward_root_container = 2131362648;

    public static final int mbridge_reward_scale_webview_layout = 2131362649;

    public static final int mbridge_reward_segment_progressbar = 2131362650;

    public static final int mbridge_reward_stars_mllv = 2131362651;

    public static final int mbridge_reward_title_tv = 2131362652;

    public static final int mbridge_rl_content = 2131362653;

    public static final int mbridge_rl_mediaview_root = 2131362654;

    public static final int mbridge_rl_playing_close = 2131362655;

    public static final int mbridge_sound_switch = 2131362656;

    public static final int mbridge_splash_feedback = 2131362657;

    public static final int mbridge_splash_iv_foregroundimage = 2131362658;

    public static final int mbridge_splash_iv_icon = 2131362659;

    public static final int mbridge_splash_iv_image = 2131362660;

    public static final int mbridge_splash_iv_image_bg = 2131362661;

    public static final int mbridge_splash_iv_link = 2131362662;

    public static final int mbridge_splash_landscape_foreground = 2131362663;

    public static final int mbridge_splash_layout_appinfo = 2131362664;

    public static final int mbridge_splash_layout_foreground = 2131362665;

    public static final int mbridge_splash_topcontroller = 2131362666;

    public static final int mbridge_splash_tv_adcircle = 2131362667;

    public static final int mbridge_splash_tv_adrect = 2131362668;

    public static final int mbridge_splash_tv_app_desc = 2131362669;

    public static final int mbridge_splash_tv_appinfo = 2131362670;

    public static final int mbridge_splash_tv_click = 2131362671;

    public static final int mbridge_splash_tv_permission = 2131362672;

    public static final int mbridge_splash_tv_privacy = 2131362673;

    public static final int mbridge_splash_tv_skip = 2131362674;

    public static final int mbridge_splash_tv_title = 2131362675;

    public static final int mbridge_sv_starlevel = 2131362676;

    public static final int mbridge_tag_icon = 2131362677;

    public static final int mbridge_tag_title = 2131362678;

    public static final int mbridge_temp_container = 2131362679;

    public static final int mbridge_textView = 2131362680;

    public static final int mbridge_text_layout = 2131362681;

    public static final int mbridge_textureview = 2131362682;

    public static final int mbridge_title_layout = 2131362683;

    public static final int mbridge_top_control = 2131362684;

    public static final int mbridge_top_finger_bg = 2131362685;

    public static final int mbridge_top_icon_iv = 2131362686;

    public static final int mbridge_top_item_rl = 2131362687;

    public static final int mbridge_top_iv = 2131362688;

    public static final int mbridge_top_play_bg = 2131362689;

    public static final int mbridge_top_ration = 2131362690;

    public static final int mbridge_top_title_tv = 2131362691;

    public static final int mbridge_tv_appdesc = 2131362692;

    public static final int mbridge_tv_apptitle = 2131362693;

    public static final int mbridge_tv_count = 2131362694;

    public static final int mbridge_tv_cta = 2131362695;

    public static final int mbridge_tv_desc = 2131362696;

    public static final int mbridge_tv_flag = 2131362697;

    public static final int mbridge_tv_install = 2131362698;

    public static final int mbridge_tv_number = 2131362699;

    public static final int mbridge_tv_number_layout = 2131362700;

    public static final int mbridge_tv_reward_status = 2131362701;

    public static final int mbridge_tv_title = 2131362702;

    public static final int mbridge_tv_vasttag = 2131362703;

    public static final int mbridge_tv_vasttitle = 2131362704;

    public static final int mbridge_vec_btn = 2131362705;

    public static final int mbridge_vec_iv_close = 2131362706;

    public static final int mbridge_vec_iv_icon = 2131362707;

    public static final int mbridge_vec_tv_desc = 2131362708;

    public static final int mbridge_vec_tv_title = 2131362709;

    public static final int mbridge_vfpv = 2131362710;

    public static final int mbridge_vfpv_fl = 2131362711;

    public static final int mbridge_video_common_alertview_cancel_button = 2131362712;

    public static final int mbridge_video_common_alertview_confirm_button = 2131362713;

    public static final int mbridge_video_common_alertview_contentview = 2131362714;

    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362715;

    public static final int mbridge_video_common_alertview_private_action_button = 2131362716;

    public static final int mbridge_video_common_alertview_titleview = 2131362717;

    public static final int mbridge_video_progress_bar = 2131362718;

    public static final int mbridge_video_templete_container = 2131362719;

    public static final int mbridge_video_templete_progressbar = 2131362720;

    public static final int mbridge_video_templete_videoview = 2131362721;

    public static final int mbridge_video_templete_webview_parent = 2131362722;

    public static final int mbridge_videoview_bg = 2131362723;

    public static final int mbridge_view_cover = 2131362724;

    public static final int mbridge_viewgroup_ctaroot = 2131362725;

    public static final int mbridge_windwv_close = 2131362726;

    public static final int mbridge_windwv_content_rl = 2131362727;
  }

  public static final class integer {

  }

  public static final class interpolator {

  }

  public static final class layout {

    public static final int mbridge_activity = 2131558649;

    public static final int mbridge_alertview_layout = 2131558650;

    public static final int mbridge_bt_container = 2131558651;

    public static final int mbridge_cm_alertview = 2131558652;

    public static final int mbridge_cm_feedback_notice_layout = 2131558653;

    public static final int mbridge_cm_feedbackview = 2131558654;

    public static final int mbridge_cm_loading_layout = 2131558655;

    public static final int mbridge_interstitial_activity = 2131558656;

    public static final int mbridge_more_offer_activity = 2131558657;

    public static final int mbridge_nativex_fullbasescreen = 2131558658;

    public static final int mbridge_nativex_fullscreen_top = 2131558659;

    public static final int mbridge_nativex_mbmediaview = 2131558660;

    public static final int mbridge_nativex_playerview = 2131558661;

    public static final int mbridge_order_layout_item = 2131558662;

    public static final int mbridge_order_layout_list_landscape = 2131558663;

    public static final int mbridge_order_layout_list_portrait = 2131558664;

    public static final int mbridge_playercommon_player_view = 2131558665;

    public static final int mbridge_reward_activity_video_templete = 2131558666;

    public static final int mbridge_reward_activity_video_templete_transparent = 2131558667;

    public static final int mbridge_reward_clickable_cta = 2131558668;

    public static final int mbridge_reward_end_card_layout_landscape = 2131558669;

    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558670;

    public static final int mbridge_reward_end_card_layout_portrait = 2131558671;

    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558672;

    public static final int mbridge_reward_end_card_more_offer_item = 2131558673;

    public static final int mbridge_reward_endcard_h5 = 2131558674;

    public static final int mbridge_reward_endcard_native_half_landscape = 2131558675;

    public static final int mbridge_reward_endcard_native_half_portrait = 2131558676;

    public static final int mbridge_reward_endcard_native_hor = 2131558677;

    public static final int mbridge_reward_endcard_native_land = 2131558678;

    public static final int mbridge_reward_endcard_vast = 2131558679;

    public static final int mbridge_reward_layer_floor = 2131558680;

    public static final int mbridge_reward_layer_floor_302 = 2131558681;

    public static final int mbridge_reward_layer_floor_5002010 = 2131558682;

    public static final int mbridge_reward_layer_floor_802 = 2131558683;

    public static final int mbridge_reward_layer_floor_902 = 2131558684;

    public static final int mbridge_reward_layer_floor_904 = 2131558685;

    public static final int mbridge_reward_layer_floor_bottom = 2131558686;

    public static final int mbridge_reward_layer_floor_half_portrait = 2131558687;

    public static final int mbridge_reward_more_offer_view = 2131558688;

    public static final int mbridge_reward_videoend_cover = 2131558689;

    public static final int mbridge_reward_videoview_item = 2131558690;

    public static final int mbridge_reward_view_tag_item = 2131558691;

    public static final int mbridge_same_choice_one_layout_landscape = 2131558692;

    public static final int mbridge_same_choice_one_layout_portrait = 2131558693;

    public static final int mbridge_splash_landscape = 2131558694;

    public static final int mbridge_splash_portrait = 2131558695;
  }

  public static final class menu {

  }

  public static final class mipmap {

  }

  public static final class navigation {

  }

  public static final class plurals {

  }

  public static final class raw {

  }

  public static final class string {

    public static final int mbridge_cm_feedback_btn_text = 2132018023;

    public static final int mbridge_cm_feedback_dialog_close_close = 2132018024;

    public static final int mbridge_cm_feedback_dialog_close_submit = 2132018025;

    public static final int mbridge_cm_feedback_dialog_content_fraud = 2132018026;

    public static final int mbridge_cm_feedback_dialog_content_misleading = 2132018027;

    public static final int mbridge_cm_feedback_dialog_content_not_play = 2132018028;

    public static final int mbridge_cm_feedback_dialog_content_other = 2132018029;

    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2132018030;

    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2132018031;

    public static final int mbridge_cm_feedback_dialog_privacy_des = 2132018032;

    public static final int mbridge_cm_feedback_dialog_submit_notice = 2132018033;

    public static final int mbridge_cm_feedback_dialog_title = 2132018034;

    public static final int mbridge_download_notify_cancel = 2132018035;

    public static final int mbridge_download_notify_continue = 2132018036;

    public static final int mbridge_download_notify_download_failed = 2132018037;

    public static final int mbridge_download_notify_download_finish_to_install = 2132018038;

    public static final int mbridge_download_notify_download_interrupt = 2132018039;

    public static final int mbridge_download_notify_downloading = 2132018040;

    public static final int mbridge_download_notify_ins = 2132018041;

    public static final int mbridge_download_notify_ins_progress_des = 2132018042;

    public static final int mbridge_download_notify_network_error = 2132018043;

    public static final int mbridge_download_notify_open = 2132018044;

    public static final int mbridge_download_notify_open_progress_des = 2132018045;

    public static final int mbridge_download_notify_pause = 2132018046;

    public static final int mbridge_download_notify_prefix_download = 2132018047;

    public static final int mbridge_download_notify_prefix_pause = 2132018048;

    public static final int mbridge_download_notify_start_download = 2132018049;

    public static final int mbridge_download_notify_update_finish_to_install = 2132018050;

    public static final int mbridge_download_notify_update_package = 2132018051;

    public static final int mbridge_reward_appdesc = 2132018052;

    public static final int mbridge_reward_apptitle = 2132018053;

    public static final int mbridge_reward_clickable_cta_btntext = 2132018054;

    public static final int mbridge_reward_endcard_ad = 2132018055;

    public static final int mbridge_reward_endcard_vast_notice = 2132018056;

    public static final int mbridge_reward_heat_count_unit = 2132018057;

    public static final int mbridge_reward_install = 2132018058;

    public static final int mbridge_reward_video_view_reward_time_complete = 2132018059;

    public static final int mbridge_reward_video_view_reward_time_left = 2132018060;

    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2132018061;

    public static final int mbridge_reward_viewed_text_str = 2132018062;

    public static final int mbridge_splash_count_time_can_skip = 2132018063;

    public static final int mbridge_splash_count_time_can_skip_not = 2132018064;

    public static final int mbridge_splash_count_time_can_skip_s = 2132018065;
  }

  public static final class style {

    public static final int mbridge_common_activity_style = 2132084145;

    public static final int mbridge_reward_theme = 2132084146;

    public static final int mbridge_transparent_common_activity_style = 2132084147;

    public static final int mbridge_transparent_theme = 2132084148;
  }

  public static final class styleable {

    public static final int[] threeAttributeIds = {
      2130969627, 2130969628, 2130969629
    };

    public static final int[] fourAttributeIds = {
      2130969728, 2130969729, 2130969730, 2130969731
    };
  }

  public static final class xml {

  }
}

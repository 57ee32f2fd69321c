/*
 * Declares a name-to-number table: 596 public static final int fields in package app.res, with no
 * methods and no mutable state. Other code reads the fields by name. Each field is a constant
 * variable, so the Java compiler copies its number into any class that reads it, and the fields
 * can also serve as switch case labels. The values are distinct and run from 2131886080 to
 * 2131886708. They rise in step with the ASCII order of the field names, and declaration order
 * follows that same order. Eight gaps leave 33 numbers in that span unused.
 */
package app.res;

/**
 * Marking the class final blocks subclasses, so no subclass can add same-named fields that hide
 * these. Reading one of these fields does not trigger class initialization, because Java resolves
 * constant variables at compile time. The same rule has a cost: changing a number below does not
 * reach classes compiled against the old number until they are rebuilt. If a caller stores a
 * number and compares it later, the comparison can then fail silently.
 */
final public class StringResources {

    /**
     * Account holds the lowest value, 2131886080. Names beginning with a capital come first
     * because ASCII codes 65 to 90 sort before lowercase codes 97 to 122. The ten capitalised
     * names therefore take 2131886080 through 2131886089, and the lowercase names start at
     * 2131886090.
     */
    public static final int Account = 2131886080;
    /**
     * Account is a prefix of AccountAndSecurity, and under ordinal ordering the shorter prefix
     * sorts first. That puts Account at 2131886080 and this field one higher, at 2131886081.
     */
    public static final int AccountAndSecurity = 2131886081;
    /**
     * Connect_now sorts before Connection_failed because the names first differ at their eighth
     * character, and '_' (code 95) precedes 'i' (code 105). That is why this field holds
     * 2131886082 and the next holds 2131886083. An order that ignored punctuation would reverse
     * them.
     */
    public static final int Connect_now = 2131886082;
    public static final int Connection_failed = 2131886083;
    public static final int Exit = 2131886084;
    public static final int Go_chat = 2131886085;
    public static final int Google = 2131886086;
    public static final int PersonalSignatureIllegal = 2131886087;
    public static final int QuantityConsumed = 2131886088;
    public static final int SetPassword = 2131886089;
    /**
     * The twenty-seven abc_ names on lines through abc_toolbar_collapse_description form one
     * unbroken run, 2131886090 through 2131886116. A check that a number lies inside that closed
     * range selects exactly these fields and no neighbour.
     */
    public static final int abc_action_bar_home_description = 2131886090;
    public static final int abc_action_bar_up_description = 2131886091;
    public static final int abc_action_menu_overflow_description = 2131886092;
    public static final int abc_action_mode_done = 2131886093;
    public static final int abc_activity_chooser_view_see_all = 2131886094;
    public static final int abc_activitychooserview_choose_application = 2131886095;
    public static final int abc_capital_off = 2131886096;
    public static final int abc_capital_on = 2131886097;
    public static final int abc_menu_alt_shortcut_label = 2131886098;
    public static final int abc_menu_ctrl_shortcut_label = 2131886099;
    public static final int abc_menu_delete_shortcut_label = 2131886100;
    public static final int abc_menu_enter_shortcut_label = 2131886101;
    public static final int abc_menu_function_shortcut_label = 2131886102;
    public static final int abc_menu_meta_shortcut_label = 2131886103;
    public static final int abc_menu_shift_shortcut_label = 2131886104;
    public static final int abc_menu_space_shortcut_label = 2131886105;
    public static final int abc_menu_sym_shortcut_label = 2131886106;
    public static final int abc_prepend_shortcut_label = 2131886107;
    public static final int abc_search_hint = 2131886108;
    public static final int abc_searchview_description_clear = 2131886109;
    public static final int abc_searchview_description_query = 2131886110;
    public static final int abc_searchview_description_search = 2131886111;
    public static final int abc_searchview_description_submit = 2131886112;
    public static final int abc_searchview_description_voice = 2131886113;
    public static final int abc_shareactionprovider_share_with = 2131886114;
    public static final int abc_shareactionprovider_share_with_application = 2131886115;
    public static final int abc_toolbar_collapse_description = 2131886116;
    public static final int about_private_agreement = 2131886117;
    public static final int about_user_agreement = 2131886118;
    public static final int about_woo = 2131886119;
    public static final int account_change_pwd = 2131886120;
    public static final int account_info_title = 2131886121;
    public static final int account_number = 2131886122;
    public static final int account_pwd = 2131886123;
    public static final int account_user_id = 2131886124;
    public static final int age = 2131886125;
    public static final int agreement = 2131886126;
    public static final int and = 2131886127;
    public static final int androidx_camera_default_config_provider = 2131886128;
    public static final int answer_ing = 2131886129;
    public static final int answered = 2131886130;
    public static final int app_name = 2131886131;
    public static final int appbar_scrolling_view_behavior = 2131886132;
    public static final int ask_for = 2131886133;
    public static final int ask_for_gift = 2131886134;
    public static final int ask_for_title = 2131886135;
    public static final int attention = 2131886136;
    public static final int audio_call = 2131886137;
    public static final int audio_message = 2131886138;
    public static final int available_diamonds = 2131886139;
    public static final int avatar = 2131886140;
    public static final int avchat_be_rejected = 2131886141;
    public static final int avchat_call_finish = 2131886142;
    public static final int avchat_cancel = 2131886143;
    public static final int avchat_has_reject = 2131886144;
    public static final int avchat_is_busy_opposite = 2131886145;
    public static final int avchat_is_busy_self = 2131886146;
    public static final int avchat_no_pick_up = 2131886147;
    public static final int banner_adapter_null_error = 2131886148;
    public static final int banner_adapter_use_error = 2131886149;
    public static final int bind_failed = 2131886150;
    public static final int bind_success = 2131886151;
    public static final int black_list_send_tip = 2131886152;
    public static final int bliss_name = 2131886153;
    public static final int block_content = 2131886154;
    public static final int block_error = 2131886155;
    public static final int block_success = 2131886156;
    public static final int bottom_sheet_behavior = 2131886157;
    /**
     * The four brvah_ fields run 2131886158 to 2131886161, ending with brvah_loading. The three
     * "load_" names sort ahead of "loading" because '_' (95) is below 'i' (105).
     */
    public static final int brvah_load_complete = 2131886158;
    public static final int brvah_load_end = 2131886159;
    public static final int brvah_load_failed = 2131886160;
    public static final int brvah_loading = 2131886161;
    public static final int buddy = 2131886162;
    public static final int busy = 2131886163;
    public static final int buy_now = 2131886164;
    public static final int call_timeout = 2131886165;
    public static final int cancel = 2131886166;
    public static final int change_pwd_confirm = 2131886167;
    public static final int change_pwd_current = 2131886168;
    public static final int change_pwd_new = 2131886169;
    public static final int change_pwd_save = 2131886170;
    public static final int character_counter_content_description = 2131886171;
    public static final int character_counter_overflowed_content_description = 2131886172;
    public static final int character_counter_pattern = 2131886173;
    public static final int chat_bottom_tip = 2131886174;
    public static final int chat_top_tip = 2131886175;
    public static final int chats = 2131886176;
    public static final int chip_text = 2131886177;
    public static final int choose_three = 2131886178;
    public static final int clear_text_end_icon_content_description = 2131886179;
    public static final int click_back_answering = 2131886180;
    public static final int click_to_call_back_now = 2131886181;
    /**
     * The numbering jumps here from 2131886181 on the line above to 2131886206, the widest gap in
     * the class. The 24 numbers 2131886182 through 2131886205 belong to no field. From this line
     * on, a value equals 2131886080 plus its zero-based field index plus 24. For this field, at
     * index 102, that gives 2131886080 + 102 + 24 = 2131886206.
     */
    public static final int common_google_play_services_enable_button = 2131886206;
    /**
     * The eighteen common_ names that open on the line above fill 2131886206 through 2131886223
     * with no gaps. Each entry sits one above the last, in the same ordinal order as the names.
     */
    public static final int common_google_play_services_enable_text = 2131886207;
    public static final int common_google_play_services_enable_title = 2131886208;
    public static final int common_google_play_services_install_button = 2131886209;
    public static final int common_google_play_services_install_text = 2131886210;
    public static final int common_google_play_services_install_title = 2131886211;
    public static final int common_google_play_services_notification_channel_name = 2131886212;
    public static final int common_google_play_services_notification_ticker = 2131886213;
    public static final int common_google_play_services_unknown_issue = 2131886214;
    public static final int common_google_play_services_unsupported_text = 2131886215;
    public static final int common_google_play_services_update_button = 2131886216;
    public static final int common_google_play_services_update_text = 2131886217;
    public static final int common_google_play_services_update_title = 2131886218;
    public static final int common_google_play_services_updating_text = 2131886219;
    public static final int common_google_play_services_wear_update_text = 2131886220;
    public static final int common_open_on_phone = 2131886221;
    public static final int common_signin_button_text = 2131886222;
    public static final int common_signin_button_text_long = 2131886223;
    public static final int complete = 2131886224;
    /**
     * confirmNewPwb holds 2131886225 and precedes confirm_payment at 2131886226. The comparison is
     * case-sensitive and by character code: 'N' (78) comes before '_' (95). Sorting the names in
     * any other way would misalign them from their numbers.
     */
    public static final int confirmNewPwb = 2131886225;
    public static final int confirm_payment = 2131886226;
    public static final int confirm_payment_no_price = 2131886227;
    public static final int congratulations = 2131886228;
    public static final int connectting = 2131886229;
    public static final int continue_to_recharge = 2131886230;
    public static final int cruelly_missed = 2131886231;
    public static final int dear_name = 2131886232;
    /**
     * This field skips one number. confirm_payment's neighbour dear_name above holds 2131886232,
     * this field holds 2131886234, and 2131886233 is unassigned. The running offset between field
     * index and value grows from 24 to 25 here.
     */
    public static final int diamond_is_not_enough = 2131886234;
    public static final int diamond_not_enough_to_recharge = 2131886235;
    /**
     * The four diamonds_pay_suc_text fields hold 2131886236 through 2131886239, in digit order 1
     * to 4. The digits are single characters, so ordinal and numeric order agree; a suffix of 10
     * would sort between 1 and 2.
     */
    public static final int diamonds_pay_suc_text1 = 2131886236;
    public static final int diamonds_pay_suc_text2 = 2131886237;
    public static final int diamonds_pay_suc_text3 = 2131886238;
    public static final int diamonds_pay_suc_text4 = 2131886239;
    public static final int diamonds_title = 2131886240;
    public static final int dislike_error = 2131886241;
    public static final int edit_information = 2131886242;
    public static final int empty = 2131886243;
    public static final int empty_index_follow = 2131886244;
    public static final int enjoying_woo = 2131886245;
    public static final int enjoying_woo_info = 2131886246;
    public static final int enterNewPwb = 2131886247;
    public static final int error_icon_content_description = 2131886248;
    public static final int exit_account_to_login = 2131886249;
    /**
     * The fifty-one exo_ names starting here run without gaps from 2131886250 to 2131886300, the
     * longest single-prefix block after the picture_ block. Any range test over these numbers
     * covers all fifty-one fields and only them.
     */
    public static final int exo_controls_cc_disabled_description = 2131886250;
    public static final int exo_controls_cc_enabled_description = 2131886251;
    public static final int exo_controls_custom_playback_speed = 2131886252;
    public static final int exo_controls_fastforward_description = 2131886253;
    public static final int exo_controls_fullscreen_enter_description = 2131886254;
    public static final int exo_controls_fullscreen_exit_description = 2131886255;
    public static final int exo_controls_hide = 2131886256;
    public static final int exo_controls_next_description = 2131886257;
    public static final int exo_controls_overflow_hide_description = 2131886258;
    public static final int exo_controls_overflow_show_description = 2131886259;
    public static final int exo_controls_pause_description = 2131886260;
    public static final int exo_controls_play_description = 2131886261;
    public static final int exo_controls_playback_speed = 2131886262;
    public static final int exo_controls_playback_speed_normal = 2131886263;
    public static final int exo_controls_previous_description = 2131886264;
    public static final int exo_controls_repeat_all_description = 2131886265;
    public static final int exo_controls_repeat_off_description = 2131886266;
    public static final int exo_controls_repeat_one_description = 2131886267;
    public static final int exo_controls_rewind_description = 2131886268;
    public static final int exo_controls_seek_bar_description = 2131886269;
    public static final int exo_controls_settings_description = 2131886270;
    public static final int exo_controls_show = 2131886271;
    public static final int exo_controls_shuffle_off_description = 2131886272;
    public static final int exo_controls_shuffle_on_description = 2131886273;
    public static final int exo_controls_stop_description = 2131886274;
    public static final int exo_controls_time_placeholder = 2131886275;
    public static final int exo_controls_vr_description = 2131886276;
    public static final int exo_download_completed = 2131886277;
    public static final int exo_download_description = 2131886278;
    public static final int exo_download_downloading = 2131886279;
    public static final int exo_download_failed = 2131886280;
    public static final int exo_download_notification_channel_name = 2131886281;
    public static final int exo_download_removing = 2131886282;
    public static final int exo_item_list = 2131886283;
    public static final int exo_track_bitrate = 2131886284;
    public static final int exo_track_mono = 2131886285;
    public static final int exo_track_resolution = 2131886286;
    public static final int exo_track_role_alternate = 2131886287;
    public static final int exo_track_role_closed_captions = 2131886288;
    public static final int exo_track_role_commentary = 2131886289;
    public static final int exo_track_role_supplementary = 2131886290;
    public static final int exo_track_selection_auto = 2131886291;
    public static final int exo_track_selection_none = 2131886292;
    public static final int exo_track_selection_title_audio = 2131886293;
    public static final int exo_track_selection_title_text = 2131886294;
    public static final int exo_track_selection_title_video = 2131886295;
    public static final int exo_track_stereo = 2131886296;
    public static final int exo_track_surround = 2131886297;
    /**
     * exo_track_surround comes before exo_track_surround_5_point_1 because it is a prefix of that
     * name. The suffix "5" sorts before "7" by character code, giving 2131886297, 2131886298 and
     * 2131886299 in that order.
     */
    public static final int exo_track_surround_5_point_1 = 2131886298;
    public static final int exo_track_surround_7_point_1 = 2131886299;
    public static final int exo_track_unknown = 2131886300;
    public static final int exposed_dropdown_menu_content_description = 2131886301;
    public static final int expression = 2131886302;
    public static final int fab_transformation_scrim_behavior = 2131886303;
    public static final int fab_transformation_sheet_behavior = 2131886304;
    public static final int face_book_login = 2131886305;
    public static final int facebook = 2131886306;
    public static final int facebook_app_id = 2131886307;
    public static final int fans = 2131886308;
    public static final int fb_login_protocol_scheme = 2131886309;
    public static final int fcm_fallback_notification_channel_label = 2131886310;
    /**
     * One number, 2131886311, is skipped between the previous field at 2131886310 and this one at
     * 2131886312. The index-to-value offset becomes 26.
     */
    public static final int five_say_hello_to_recharge = 2131886312;
    public static final int follow = 2131886313;
    public static final int follow_error = 2131886314;
    public static final int follow_suc = 2131886315;
    /**
     * 2131886316 is unassigned: follow_suc above holds 2131886315 and this field holds 2131886317.
     * The offset reaches 27.
     */
    public static final int gender = 2131886317;
    public static final int gender_female = 2131886318;
    public static final int gender_male = 2131886319;
    public static final int get_diamond_enough_error = 2131886320;
    public static final int get_vip_failed = 2131886321;
    public static final int gift = 2131886322;
    public static final int gift_message = 2131886323;
    public static final int goddess = 2131886324;
    /**
     * Three numbers, 2131886325 through 2131886327, are skipped before this field at 2131886328.
     * This gap raises the offset from 27 to 30.
     */
    public static final int google_pay_failed = 2131886328;
    public static final int google_pay_success = 2131886329;
    public static final int google_pay_unavailable = 2131886330;
    /**
     * 2131886331 is unused between the field above at 2131886330 and this one at 2131886332. The
     * offset becomes 31.
     */
    public static final int gradeTable = 2131886332;
    public static final int has_an_account_password_login = 2131886333;
    public static final int height = 2131886334;
    public static final int hello = 2131886335;
    public static final int hi = 2131886336;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886337;
    public static final int hint_each_day_say_hi_once = 2131886338;
    public static final int hot = 2131886339;
    public static final int i_am_waiting_for_you = 2131886340;
    public static final int icon_content_description = 2131886341;
    public static final int id = 2131886342;
    public static final int ijkplayer_dummy = 2131886343;
    public static final int index_all = 2131886344;
    public static final int index_country = 2131886345;
    public static final int indicator_color_error = 2131886346;
    public static final int indicator_null_error = 2131886347;
    public static final int info = 2131886348;
    public static final int info_about = 2131886349;
    public static final int info_about_hint = 2131886350;
    public static final int info_gender = 2131886351;
    public static final int info_name = 2131886352;
    public static final int input_panel_audio_call = 2131886353;
    public static final int input_panel_photo = 2131886354;
    public static final int input_panel_video_call = 2131886355;
    public static final int invite_you_chat_video = 2131886356;
    public static final int invite_you_chat_voice = 2131886357;
    public static final int is_doing = 2131886358;
    public static final int it_gift_more = 2131886359;
    public static final int it_rank_gift = 2131886360;
    public static final int it_rank_title = 2131886361;
    public static final int it_total_gift = 2131886362;
    public static final int it_total_receive = 2131886363;
    public static final int item_view_role_description = 2131886364;
    public static final int jump_ad = 2131886365;
    public static final int kickout_encrypt_database = 2131886366;
    public static final int last_login_time = 2131886367;
    public static final int level = 2131886368;
    /**
     * levelQ sorts after level because level is its prefix, giving 2131886368 and 2131886369.
     * Adding any new name that starts with "level" would change where later values fall if the
     * ordering is kept.
     */
    public static final int levelQ = 2131886369;
    public static final int link = 2131886370;
    public static final int load_end = 2131886371;
    public static final int load_failed = 2131886372;
    public static final int loading = 2131886373;
    public static final int login_failed = 2131886374;
    public static final int main_msg_list_delete_chatting = 2131886375;
    /**
     * makeVideoCall precedes makeVoiceCall because "Vid" versus "Voi" first differs at 'i' (105)
     * against 'o' (111). Both precede male_god, because "mak" sorts before "mal".
     */
    public static final int makeVideoCall = 2131886376;
    public static final int makeVoiceCall = 2131886377;
    public static final int male_god = 2131886378;
    public static final int matching = 2131886379;
    public static final int material_slider_range_end = 2131886380;
    public static final int material_slider_range_start = 2131886381;
    public static final int member_privileges = 2131886382;
    public static final int membership_deadline = 2131886383;
    public static final int message = 2131886384;
    /**
     * 2131886385 is skipped between message at 2131886384 and this field at 2131886386, bringing
     * the offset to 32.
     */
    public static final int mine = 2131886386;
    public static final int mine_diamond = 2131886387;
    public static final int mine_msg = 2131886388;
    public static final int mine_setting = 2131886389;
    public static final int mine_vip = 2131886390;
    public static final int mine_visitors = 2131886391;
    public static final int modify_suc = 2131886392;
    /**
     * The thirty-five mtrl_ fields occupy 2131886393 through 2131886427 contiguously. Their mixed
     * suffixes, such as a11y_next_month ahead of a11y_prev_month, follow plain character order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886393;
    public static final int mtrl_chip_close_icon_content_description = 2131886394;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886395;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886396;
    public static final int mtrl_picker_a11y_next_month = 2131886397;
    public static final int mtrl_picker_a11y_prev_month = 2131886398;
    public static final int mtrl_picker_announce_current_selection = 2131886399;
    public static final int mtrl_picker_cancel = 2131886400;
    public static final int mtrl_picker_confirm = 2131886401;
    public static final int mtrl_picker_date_header_selected = 2131886402;
    public static final int mtrl_picker_date_header_title = 2131886403;
    public static final int mtrl_picker_date_header_unselected = 2131886404;
    public static final int mtrl_picker_day_of_week_column_header = 2131886405;
    public static final int mtrl_picker_invalid_format = 2131886406;
    public static final int mtrl_picker_invalid_format_example = 2131886407;
    public static final int mtrl_picker_invalid_format_use = 2131886408;
    public static final int mtrl_picker_invalid_range = 2131886409;
    public static final int mtrl_picker_navigate_to_year_description = 2131886410;
    public static final int mtrl_picker_out_of_range = 2131886411;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886412;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886413;
    public static final int mtrl_picker_range_header_selected = 2131886414;
    public static final int mtrl_picker_range_header_title = 2131886415;
    public static final int mtrl_picker_range_header_unselected = 2131886416;
    public static final int mtrl_picker_save = 2131886417;
    public static final int mtrl_picker_text_input_date_hint = 2131886418;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886419;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886420;
    public static final int mtrl_picker_text_input_day_abbr = 2131886421;
    public static final int mtrl_picker_text_input_month_abbr = 2131886422;
    public static final int mtrl_picker_text_input_year_abbr = 2131886423;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886424;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886425;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886426;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886427;
    public static final int mutually_follow = 2131886428;
    /**
     * myLevel at 2131886429 sorts ahead of my_photos at 2131886430 because 'L' (76) is below '_'
     * (95). Uppercase letters inside a name therefore sort before underscores and lowercase
     * letters at the same position.
     */
    public static final int myLevel = 2131886429;
    public static final int my_photos = 2131886430;
    public static final int my_video = 2131886431;
    public static final int net_broken = 2131886432;
    public static final int net_call = 2131886433;
    public static final int network_is_not_available = 2131886434;
    public static final int nextStep = 2131886435;
    public static final int nice_to_meet_you = 2131886436;
    public static final int nickNameIllegal = 2131886437;
    /**
     * The fourteen nim_status_ fields span 2131886438 to 2131886451. The eleven nim_status_bar_
     * names come first because "bar" sorts before "connecting", "logining" and "unlogin".
     */
    public static final int nim_status_bar_audio_message = 2131886438;
    public static final int nim_status_bar_custom_message = 2131886439;
    public static final int nim_status_bar_file_message = 2131886440;
    public static final int nim_status_bar_hidden_msg_content = 2131886441;
    public static final int nim_status_bar_image_message = 2131886442;
    public static final int nim_status_bar_location_message = 2131886443;
    public static final int nim_status_bar_multi_messages_incoming = 2131886444;
    public static final int nim_status_bar_notification_message = 2131886445;
    public static final int nim_status_bar_ticker_text = 2131886446;
    public static final int nim_status_bar_unsupported_message = 2131886447;
    public static final int nim_status_bar_video_message = 2131886448;
    public static final int nim_status_connecting = 2131886449;
    public static final int nim_status_logining = 2131886450;
    public static final int nim_status_unlogin = 2131886451;
    public static final int no_fans = 2131886452;
    public static final int no_historical_information = 2131886453;
    public static final int no_mutually = 2131886454;
    public static final int no_net = 2131886455;
    public static final int no_url = 2131886456;
    public static final int not_interested = 2131886457;
    public static final int ok = 2131886458;
    public static final int oneClickGreeting = 2131886459;
    public static final int one_click_registration = 2131886460;
    public static final int one_click_suc = 2131886461;
    public static final int online = 2131886462;
    public static final int orther_network_maybe_not_good = 2131886463;
    public static final int orther_network_not_good = 2131886464;
    public static final int other_busy = 2131886465;
    public static final int other_hung_up = 2131886466;
    public static final int page_error_try_later = 2131886467;
    public static final int pair_up = 2131886468;
    public static final int password_toggle_content_description = 2131886469;
    public static final int path_password_eye = 2131886470;
    public static final int path_password_eye_mask_strike_through = 2131886471;
    public static final int path_password_eye_mask_visible = 2131886472;
    public static final int path_password_strike_through = 2131886473;
    public static final int pay_fail_text1 = 2131886474;
    public static final int pay_fail_text2 = 2131886475;
    public static final int payment_content = 2131886476;
    public static final int payment_title = 2131886477;
    public static final int per_min = 2131886478;
    public static final int phone_call = 2131886479;
    /**
     * The sixty-two picture_ fields, from picture_all_audio to picture_warning, form the largest
     * contiguous block: 2131886480 through 2131886541. Any range check written for it covers
     * exactly these sixty-two values.
     */
    public static final int picture_all_audio = 2131886480;
    public static final int picture_audio = 2131886481;
    public static final int picture_audio_empty = 2131886482;
    public static final int picture_audio_error = 2131886483;
    public static final int picture_camera = 2131886484;
    public static final int picture_camera_roll = 2131886485;
    public static final int picture_camera_roll_num = 2131886486;
    public static final int picture_cancel = 2131886487;
    public static final int picture_choose_limit_seconds = 2131886488;
    public static final int picture_choose_max_seconds = 2131886489;
    public static final int picture_choose_min_seconds = 2131886490;
    public static final int picture_completed = 2131886491;
    public static final int picture_confirm = 2131886492;
    public static final int picture_data_exception = 2131886493;
    public static final int picture_data_null = 2131886494;
    public static final int picture_done = 2131886495;
    public static final int picture_done_front_num = 2131886496;
    public static final int picture_empty = 2131886497;
    public static final int picture_empty_audio_title = 2131886498;
    public static final int picture_empty_title = 2131886499;
    public static final int picture_error = 2131886500;
    public static final int picture_gif_tag = 2131886501;
    public static final int picture_go_setting = 2131886502;
    public static final int picture_jurisdiction = 2131886503;
    public static final int picture_know = 2131886504;
    public static final int picture_long_chart = 2131886505;
    public static final int picture_message = 2131886506;
    public static final int picture_message_audio_max_num = 2131886507;
    public static final int picture_message_max_num = 2131886508;
    public static final int picture_message_video_max_num = 2131886509;
    public static final int picture_min_img_num = 2131886510;
    public static final int picture_min_video_num = 2131886511;
    public static final int picture_not_crop_data = 2131886512;
    public static final int picture_original_image = 2131886513;
    public static final int picture_pause_audio = 2131886514;
    public static final int picture_photo_camera = 2131886515;
    public static final int picture_photo_pictures = 2131886516;
    public static final int picture_photo_recording = 2131886517;
    public static final int picture_photograph = 2131886518;
    public static final int picture_play_audio = 2131886519;
    public static final int picture_please = 2131886520;
    public static final int picture_please_select = 2131886521;
    public static final int picture_preview = 2131886522;
    public static final int picture_preview_image_num = 2131886523;
    public static final int picture_preview_num = 2131886524;
    public static final int picture_prompt = 2131886525;
    public static final int picture_prompt_content = 2131886526;
    public static final int picture_quit_audio = 2131886527;
    public static final int picture_record_video = 2131886528;
    public static final int picture_recording_time_is_short = 2131886529;
    public static final int picture_rule = 2131886530;
    public static final int picture_save_error = 2131886531;
    public static final int picture_save_success = 2131886532;
    public static final int picture_select = 2131886533;
    public static final int picture_send = 2131886534;
    public static final int picture_send_num = 2131886535;
    public static final int picture_stop_audio = 2131886536;
    public static final int picture_take_picture = 2131886537;
    public static final int picture_tape = 2131886538;
    public static final int picture_video_error = 2131886539;
    public static final int picture_video_toast = 2131886540;
    public static final int picture_warning = 2131886541;
    public static final int please_select = 2131886542;
    public static final int please_select_picture = 2131886543;
    public static final int policy = 2131886544;
    public static final int popular = 2131886545;
    /**
     * 2131886546 is the last unassigned number. popular above holds 2131886545 and this field
     * holds 2131886547. After this line the offset stays at 33 through the end of the class.
     */
    public static final int ranking = 2131886547;
    public static final int rate_error = 2131886548;
    public static final int rate_suc = 2131886549;
    public static final int rate_us = 2131886550;
    public static final int receiveGift = 2131886551;
    public static final int recent_visitors_title = 2131886552;
    public static final int recharge = 2131886553;
    public static final int record_audio = 2131886554;
    public static final int record_audio_end = 2131886555;
    public static final int recording_cancel = 2131886556;
    public static final int recording_cancel_tip = 2131886557;
    public static final int recording_error = 2131886558;
    public static final int recording_max_time = 2131886559;
    public static final int register_bottom_info = 2131886560;
    public static final int register_failed = 2131886561;
    /**
     * remindBIndConfirm at 2131886562 sorts before remindBindContent at 2131886563. The names
     * first differ at the eighth character, where uppercase 'I' (73) precedes lowercase 'i' (105),
     * so the capitalisation of each name decides its place.
     */
    public static final int remindBIndConfirm = 2131886562;
    public static final int remindBindContent = 2131886563;
    public static final int replay_ask = 2131886564;
    public static final int reply = 2131886565;
    public static final int reply_success = 2131886566;
    public static final int report = 2131886567;
    public static final int report_content_hint = 2131886568;
    public static final int report_empty_content = 2131886569;
    public static final int report_empty_img = 2131886570;
    public static final int report_error = 2131886571;
    public static final int report_has_submitted = 2131886572;
    /**
     * The four report_type_ names sort as four, one, three, two. That gives 2131886573,
     * 2131886574, 2131886575 and 2131886576, so the numbers do not follow the counting order the
     * words suggest. Code must not assume report_type_one is the smallest of the four.
     */
    public static final int report_type_four = 2131886573;
    public static final int report_type_one = 2131886574;
    public static final int report_type_three = 2131886575;
    public static final int report_type_two = 2131886576;
    /**
     * rulePlease, rule_pwb and rules take 2131886577, 2131886578 and 2131886579 in that order. 'P'
     * (80) comes before '_' (95), which comes before 's' (115), all at the same character
     * position.
     */
    public static final int rulePlease = 2131886577;
    public static final int rule_pwb = 2131886578;
    public static final int rules = 2131886579;
    public static final int rules_content = 2131886580;
    public static final int sayhi_failed = 2131886581;
    public static final int sdcard_not_exist_error = 2131886582;
    public static final int search_for = 2131886583;
    public static final int search_menu_title = 2131886584;
    public static final int select_question_type = 2131886585;
    public static final int select_rate_label = 2131886586;
    public static final int select_rate_score = 2131886587;
    public static final int send = 2131886588;
    public static final int sendPrivatePhoto = 2131886589;
    public static final int send_gift_default_desc = 2131886590;
    public static final int send_gift_title_receive = 2131886591;
    public static final int send_gift_title_send = 2131886592;
    public static final int send_video_invitation = 2131886593;
    public static final int send_voice_invitation = 2131886594;
    public static final int sent = 2131886595;
    public static final int show = 2131886596;
    public static final int sign_in = 2131886597;
    public static final int skip = 2131886598;
    public static final int srl_component_falsify = 2131886599;
    public static final int srl_content_empty = 2131886600;
    public static final int star_review = 2131886601;
    public static final int status_bar_notification_info_overflow = 2131886602;
    /**
     * The seventeen str_ fields fill 2131886603 through 2131886619. str_no_sayhi_10_content comes
     * before str_no_sayhi_10_title because 'c' precedes 't'.
     */
    public static final int str_cancel = 2131886603;
    public static final int str_get = 2131886604;
    public static final int str_greeting = 2131886605;
    public static final int str_height = 2131886606;
    public static final int str_hot = 2131886607;
    public static final int str_information = 2131886608;
    public static final int str_loading = 2131886609;
    public static final int str_no_sayhi_10_content = 2131886610;
    public static final int str_no_sayhi_10_title = 2131886611;
    public static final int str_ok = 2131886612;
    public static final int str_payment_failed = 2131886613;
    public static final int str_say_hello = 2131886614;
    public static final int str_say_hello_success = 2131886615;
    public static final int str_sayhi_10_title = 2131886616;
    public static final int str_typing = 2131886617;
    public static final int str_wait_for_an_answer = 2131886618;
    public static final int str_weight = 2131886619;
    public static final int submit = 2131886620;
    public static final int sure_hung_up = 2131886621;
    public static final int switch_account = 2131886622;
    public static final int switch_cancel = 2131886623;
    public static final int switch_confirm = 2131886624;
    public static final int switch_msg = 2131886625;
    public static final int switch_user = 2131886626;
    public static final int system_msg_title = 2131886627;
    public static final int the_other_party = 2131886628;
    public static final int think_again = 2131886629;
    public static final int timer_default = 2131886630;
    public static final int tip_input_current_pwd = 2131886631;
    public static final int tip_input_new_pwd = 2131886632;
    public static final int tip_not_the_same_pwd = 2131886633;
    public static final int tips = 2131886634;
    public static final int tips_not_wifi = 2131886635;
    public static final int tips_not_wifi_cancel = 2131886636;
    public static final int tips_not_wifi_confirm = 2131886637;
    public static final int to_chat_s = 2131886638;
    public static final int today = 2131886639;
    public static final int today_is_fate = 2131886640;
    /**
     * The nine ucrop_ fields hold 2131886641 to 2131886649 without gaps, ending with ucrop_scale.
     */
    public static final int ucrop_crop = 2131886641;
    public static final int ucrop_error_input_data_is_absent = 2131886642;
    public static final int ucrop_gif_tag = 2131886643;
    public static final int ucrop_label_edit_photo = 2131886644;
    public static final int ucrop_label_original = 2131886645;
    public static final int ucrop_menu_crop = 2131886646;
    public static final int ucrop_mutate_exception_hint = 2131886647;
    public static final int ucrop_rotate = 2131886648;
    public static final int ucrop_scale = 2131886649;
    public static final int un_follow = 2131886650;
    public static final int unbind_success = 2131886651;
    public static final int unfollow_error = 2131886652;
    public static final int unfollow_suc = 2131886653;
    /**
     * uniqueID falls between unfollow_suc (2131886653) and unknow_size (2131886655) because "unf"
     * < "uni" < "unk". Its capital 'I' and 'D' come after that decision, so they do not affect its
     * slot.
     */
    public static final int uniqueID = 2131886654;
    public static final int unknow_size = 2131886655;
    public static final int unknown_message = 2131886656;
    public static final int unkown_msg_please_update = 2131886657;
    public static final int unlink = 2131886658;
    public static final int unlock_vip = 2131886659;
    public static final int unsupport_desc = 2131886660;
    public static final int unsupport_title = 2131886661;
    public static final int upgrade = 2131886662;
    public static final int uploadPhoto = 2131886663;
    public static final int upload_avatar = 2131886664;
    public static final int upload_avatar_deputy = 2131886665;
    public static final int upload_cert = 2131886666;
    public static final int upload_photo = 2131886667;
    public static final int upload_profile_picture = 2131886668;
    public static final int upload_profile_picture_title = 2131886669;
    public static final int userInfomation = 2131886670;
    public static final int user_avatar = 2131886671;
    public static final int user_login = 2131886672;
    public static final int video = 2131886673;
    public static final int video_block = 2131886674;
    public static final int video_call = 2131886675;
    public static final int video_chat = 2131886676;
    public static final int video_message = 2131886677;
    public static final int video_report = 2131886678;
    /**
     * video_strategy_c1 through video_strategy_c4 hold 2131886679 to 2131886682 in digit order.
     * They are followed by video_strategy_wait at 2131886683, since 'w' sorts after 'c'.
     */
    public static final int video_strategy_c1 = 2131886679;
    public static final int video_strategy_c2 = 2131886680;
    public static final int video_strategy_c3 = 2131886681;
    public static final int video_strategy_c4 = 2131886682;
    public static final int video_strategy_wait = 2131886683;
    public static final int vip_continue = 2131886684;
    public static final int vip_expired = 2131886685;
    public static final int vip_pay_suc_text1 = 2131886686;
    public static final int vip_pay_suc_text2 = 2131886687;
    public static final int vip_pay_suc_text3 = 2131886688;
    /**
     * The deputy set sorts as five, four, one, three, two, with values 2131886689 through
     * 2131886693. The plain vip_privilege set repeats the same word order from 2131886694 to
     * 2131886698. Pairing the sets by position relies on that matching order, not on the counting
     * order of the words.
     */
    public static final int vip_privilege_deputy_five = 2131886689;
    public static final int vip_privilege_deputy_four = 2131886690;
    public static final int vip_privilege_deputy_one = 2131886691;
    public static final int vip_privilege_deputy_three = 2131886692;
    public static final int vip_privilege_deputy_two = 2131886693;
    public static final int vip_privilege_five = 2131886694;
    public static final int vip_privilege_four = 2131886695;
    public static final int vip_privilege_one = 2131886696;
    public static final int vip_privilege_three = 2131886697;
    public static final int vip_privilege_two = 2131886698;
    public static final int vip_visible = 2131886699;
    public static final int visitors_describe = 2131886700;
    public static final int visitors_title = 2131886701;
    public static final int visitors_unlock_vip = 2131886702;
    public static final int voice_chat = 2131886703;
    public static final int wait_replay = 2131886704;
    public static final int weight = 2131886705;
    public static final int world_travel = 2131886706;
    public static final int yesterday = 2131886707;
    /**
     * you_has_call holds the highest value, 2131886708, at zero-based field index 595. 2131886080
     * + 595 + 33 = 2131886708, confirming the 33 skipped numbers. The value lies 15596939 below
     * Integer.MAX_VALUE (2147483647). Single increments stay in range, but adding two of these
     * values overflows to a negative int.
     */
    public static final int you_has_call = 2131886708;
}

/*
 * Holds int constants that callers pass where a drawable id is expected; for example,
 * MsgChatAdapter passes icon_placeholder to AppUtils.loadImage for both avatar views. Each is a
 * static final primitive with a constant initializer, so the compiler copies its value into each
 * caller. Editing a value here therefore reaches a caller only after that caller is recompiled. No
 * code here checks the numbers against anything at run time.
 */
package app.res;

/**
 * Declared final and holding only static constants, so it is neither subclassed nor needed as an
 * instance; callers read the fields directly.
 */
public final class DrawableIds {
    /**
     * Entries are listed in ascending value order and no two share a value; keeping new entries in
     * that order makes a repeated value easy to spot.
     */
    public static final int audio_call_left_black_icon = 2131689475;
    public static final int audio_call_left_white_icon = 2131689476;
    public static final int audio_call_red_icon = 2131689477;
    public static final int bg_chat_edit = 2131689482;
    public static final int bg_edit_pop_sayhi = 2131689483;
    public static final int bg_gift_chat_guang = 2131689484;
    public static final int comment_back = 2131689489;
    public static final int comment_bg = 2131689490;
    public static final int error_placeholder = 2131689493;
    public static final int first_guide_top = 2131689498;
    public static final int ic_country_placeholder = 2131689509;
    public static final int ic_default_circle_portriat = 2131689510;
    public static final int ic_diamond_dialog_top = 2131689513;
    public static final int ic_diamonds_ask_gift = 2131689514;
    public static final int ic_gift_ask_title = 2131689516;
    public static final int ic_no_network = 2131689524;
    public static final int ic_recharge_dialog_top = 2131689525;
    public static final int ic_strategy_audio = 2131689526;
    public static final int ic_strategy_call = 2131689527;
    public static final int ic_strategy_video = 2131689528;
    public static final int ic_vip_back_top2 = 2131689530;
    public static final int icon_chat_accept_video = 2131689531;
    public static final int icon_chat_audio = 2131689532;
    public static final int icon_chat_camera_switch = 2131689533;
    public static final int icon_chat_diamonds = 2131689534;
    public static final int icon_chat_gift = 2131689535;
    public static final int icon_chat_gift_kuohao = 2131689536;
    public static final int icon_chat_keyboard = 2131689537;
    public static final int icon_chat_menu_face = 2131689538;
    public static final int icon_chat_menu_gift = 2131689539;
    public static final int icon_chat_menu_phone = 2131689540;
    public static final int icon_chat_menu_picture = 2131689541;
    public static final int icon_chat_menu_video = 2131689542;
    public static final int icon_chat_more = 2131689543;
    public static final int icon_chat_phone = 2131689544;
    public static final int icon_chat_qa = 2131689545;
    public static final int icon_chat_reject = 2131689546;
    public static final int icon_chat_send = 2131689547;
    public static final int icon_chat_video = 2131689548;
    public static final int icon_chat_voice_off = 2131689549;
    public static final int icon_chat_voice_on = 2131689550;
    public static final int icon_close_sayhi = 2131689553;
    public static final int icon_float_phone = 2131689555;
    public static final int icon_gift_btn = 2131689556;
    public static final int icon_heart_sayhi = 2131689558;
    public static final int icon_it_info_video = 2131689564;
    public static final int icon_local_down = 2131689566;
    public static final int icon_local_up = 2131689567;
    public static final int icon_logo = 2131689571;
    public static final int icon_msg_list_empty = 2131689572;
    /**
     * Passed by MsgChatAdapter as the last two arguments of AppUtils.loadImage for both the left
     * and right avatar images, so changing it changes both.
     */
    public static final int icon_placeholder = 2131689573;
    public static final int icon_player_play = 2131689574;
    public static final int icon_refresh_pop_sayhi = 2131689580;
    public static final int icon_right_black = 2131689585;
    public static final int icon_right_white = 2131689586;
    public static final int icon_small_screen = 2131689587;
    public static final int icon_video_phone = 2131689593;
    public static final int icon_vip_chat = 2131689595;
    public static final int icon_voice_add = 2131689596;
    public static final int icon_voice_switch = 2131689597;
    public static final int intercept_back = 2131689602;
    public static final int level_card_bg_place_holder = 2131689608;
    public static final int level_small_icon_place_holder = 2131689611;
    public static final int msg_avatar_placeholder = 2131689622;
    public static final int normal_back = 2131689633;
    public static final int picture_placeholder = 2131689648;
    public static final int star_half = 2131689656;
    public static final int star_normal = 2131689657;
    public static final int star_press = 2131689658;
    public static final int super_exposure = 2131689659;
    public static final int super_exposure_z = 2131689660;
    public static final int today_is_fate_top = 2131689664;
    public static final int today_safa = 2131689665;
    /**
     * The video_call_* constants below mirror the audio_call_* ones at the top, one for each of
     * the same three suffixes.
     */
    public static final int video_call_left_black_icon = 2131689672;
    public static final int video_call_left_white_icon = 2131689673;
    public static final int video_call_red_icon = 2131689674;
    public static final int video_strategy_vip = 2131689677;
    public static final int video_strategy_watch = 2131689678;
    public static final int video_strategy_watch_bg = 2131689679;
    public static final int white_back = 2131689687;
}

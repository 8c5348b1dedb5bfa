/*
 * Maps string resource names to fixed int identifiers, each a public static final field of a class
 * that can be neither instantiated nor subclassed. Every value follows the Android resource ID
 * layout 0xPPTTEEEE: the package byte is 0x7f, the type byte 0x10 is shared by every field here,
 * and the low 16 bits give an entry number. An int here only has meaning when paired with the
 * resource table that assigned it. The class holds no state and has no methods, so there is no
 * call order to respect.
 */
package com.talvovo.performance.crash;

/**
 * These are compile-time constants, and Java copies them into each class that reads them when that
 * class is compiled. Editing a value here therefore does not reach callers that were already
 * compiled, and any renumbering needs those callers rebuilt as well. Because they are constants,
 * the values can also serve as switch case labels.
 */
public final class R$string {

    /**
     * a_minute holds the lowest ID in the class. Its value 0x7f100002 splits into package 0x7f,
     * type 0x10 and entry 0x0002, and the low 16 bits give the entry number of any field the same
     * way. It precedes the abc_ names because '_' sorts before 'b'.
     */
    public static final int a_minute = 0x7f100002;
    /**
     * The abc_ names form one unbroken run from 0x7f100003 to 0x7f10001d. That is 0x1d minus 0x03
     * plus one, or 27 consecutive entries, one per line in name order.
     */
    public static final int abc_action_bar_home_description = 0x7f100003;
    public static final int abc_action_bar_up_description = 0x7f100004;
    public static final int abc_action_menu_overflow_description = 0x7f100005;
    public static final int abc_action_mode_done = 0x7f100006;
    public static final int abc_activity_chooser_view_see_all = 0x7f100007;
    public static final int abc_activitychooserview_choose_application = 0x7f100008;
    public static final int abc_capital_off = 0x7f100009;
    public static final int abc_capital_on = 0x7f10000a;
    public static final int abc_menu_alt_shortcut_label = 0x7f10000b;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000c;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000d;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000e;
    public static final int abc_menu_function_shortcut_label = 0x7f10000f;
    public static final int abc_menu_meta_shortcut_label = 0x7f100010;
    public static final int abc_menu_shift_shortcut_label = 0x7f100011;
    public static final int abc_menu_space_shortcut_label = 0x7f100012;
    public static final int abc_menu_sym_shortcut_label = 0x7f100013;
    public static final int abc_prepend_shortcut_label = 0x7f100014;
    public static final int abc_search_hint = 0x7f100015;
    public static final int abc_searchview_description_clear = 0x7f100016;
    public static final int abc_searchview_description_query = 0x7f100017;
    public static final int abc_searchview_description_search = 0x7f100018;
    public static final int abc_searchview_description_submit = 0x7f100019;
    public static final int abc_searchview_description_voice = 0x7f10001a;
    public static final int abc_shareactionprovider_share_with = 0x7f10001b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001c;
    public static final int abc_toolbar_collapse_description = 0x7f10001d;
    /**
     * IDs are not contiguous across the class: app_name is 0x7f100058 directly after 0x7f10001d, a
     * jump of 0x3b. No ID can be worked out from a neighbour's, so each must be read from its own
     * field.
     */
    public static final int app_name = 0x7f100058;
    public static final int calendar_day = 0x7f100073;
    public static final int calendar_month = 0x7f100074;
    public static final int cancel = 0x7f100076;
    /**
     * cancel111 is an entry separate from cancel, 0x7f100077 against 0x7f100076. Swapping one for
     * the other changes which resource is meant. Every value in this class is distinct, and the
     * values rise down the list.
     */
    public static final int cancel111 = 0x7f100077;
    public static final int close_gesture = 0x7f10007e;
    public static final int day = 0x7f100084;
    public static final int day_ago = 0x7f100085;
    /**
     * From face_auth_announce at 0x7f1000b1 through face_nav_btn_video at 0x7f100133 the entries
     * are consecutive with no gap. 0x133 minus 0xb1 is 0x82, or 130, so the run holds 131 fields.
     */
    public static final int face_auth_announce = 0x7f1000b1;
    /**
     * The face_detect_ prefix covers 91 fields, 0x7f1000b2 to 0x7f10010c. Java resolves a field by
     * name at compile time, so a reference must use each identifier exactly as written here.
     */
    public static final int face_detect_abuse_security_photo = 0x7f1000b2;
    public static final int face_detect_action_blink = 0x7f1000b3;
    public static final int face_detect_action_face_in_screen = 0x7f1000b4;
    public static final int face_detect_action_mirror = 0x7f1000b5;
    public static final int face_detect_action_mounth = 0x7f1000b6;
    public static final int face_detect_action_movein_circle = 0x7f1000b7;
    public static final int face_detect_action_pitch_down_head = 0x7f1000b8;
    public static final int face_detect_action_raise_head = 0x7f1000b9;
    public static final int face_detect_action_turn_left = 0x7f1000ba;
    public static final int face_detect_action_turn_right = 0x7f1000bb;
    public static final int face_detect_action_turn_right_or_left = 0x7f1000bc;
    public static final int face_detect_alert_dialog_msg_cancle_text = 0x7f1000bd;
    public static final int face_detect_alert_dialog_msg_exit_text = 0x7f1000be;
    public static final int face_detect_alert_dialog_msg_light_enough = 0x7f1000bf;
    public static final int face_detect_alert_dialog_msg_not_too_fast = 0x7f1000c0;
    public static final int face_detect_alert_dialog_msg_ok_text = 0x7f1000c1;
    public static final int face_detect_alert_dialog_msg_right_pose = 0x7f1000c2;
    public static final int face_detect_alert_dialog_msg_timeout = 0x7f1000c3;
    public static final int face_detect_auth_begin_cancel = 0x7f1000c4;
    public static final int face_detect_auth_begin_ok = 0x7f1000c5;
    public static final int face_detect_auth_begin_text = 0x7f1000c6;
    public static final int face_detect_auth_begin_title = 0x7f1000c7;
    public static final int face_detect_auth_pass = 0x7f1000c8;
    public static final int face_detect_blink = 0x7f1000c9;
    public static final int face_detect_btn_text = 0x7f1000ca;
    public static final int face_detect_camera_configuration_cpu_low_title = 0x7f1000cb;
    public static final int face_detect_camera_configuration_nofront_text = 0x7f1000cc;
    public static final int face_detect_camera_configuration_nofront_title = 0x7f1000cd;
    public static final int face_detect_camera_is_huawei_magic_window_text = 0x7f1000ce;
    public static final int face_detect_camera_is_huawei_magic_window_title = 0x7f1000cf;
    public static final int face_detect_camera_no_permission_text = 0x7f1000d0;
    public static final int face_detect_camera_no_permission_title = 0x7f1000d1;
    public static final int face_detect_camera_open_permission_text = 0x7f1000d2;
    public static final int face_detect_camera_unconnect_cancle_text = 0x7f1000d3;
    public static final int face_detect_camera_unconnect_ok_text = 0x7f1000d4;
    public static final int face_detect_camera_unconnect_text = 0x7f1000d5;
    public static final int face_detect_camera_unconnect_title = 0x7f1000d6;
    public static final int face_detect_circle_process_dialog_success = 0x7f1000d7;
    public static final int face_detect_circle_process_dialog_upload = 0x7f1000d8;
    public static final int face_detect_device_not_support = 0x7f1000d9;
    public static final int face_detect_dialog_algorithm_init_error = 0x7f1000da;
    public static final int face_detect_dialog_btn_cancel = 0x7f1000db;
    public static final int face_detect_dialog_btn_ok = 0x7f1000dc;
    public static final int face_detect_dialog_btn_retry = 0x7f1000dd;
    public static final int face_detect_dialog_btn_reupload = 0x7f1000de;
    public static final int face_detect_dialog_btn_sure = 0x7f1000df;
    public static final int face_detect_dialog_interrupt_error = 0x7f1000e0;
    public static final int face_detect_dialog_network_error = 0x7f1000e1;
    public static final int face_detect_dialog_preview_frame_error = 0x7f1000e2;
    public static final int face_detect_dialog_quality_not_enough_error = 0x7f1000e3;
    public static final int face_detect_dialog_too_much_error = 0x7f1000e4;
    public static final int face_detect_error_upload_retry_text = 0x7f1000e5;
    public static final int face_detect_face_id_inconsistent = 0x7f1000e6;
    public static final int face_detect_face_inconsistent_with_security = 0x7f1000e7;
    public static final int face_detect_id_blur = 0x7f1000e8;
    public static final int face_detect_id_expired = 0x7f1000e9;
    public static final int face_detect_id_illegal = 0x7f1000ea;
    public static final int face_detect_identify = 0x7f1000eb;
    public static final int face_detect_identity_not_exist = 0x7f1000ec;
    public static final int face_detect_invalid_id_photo = 0x7f1000ed;
    public static final int face_detect_mine = 0x7f1000ee;
    public static final int face_detect_not_account_self = 0x7f1000ef;
    public static final int face_detect_not_same_person = 0x7f1000f0;
    public static final int face_detect_not_yourself = 0x7f1000f1;
    public static final int face_detect_out_of_identity = 0x7f1000f2;
    public static final int face_detect_recap_fail = 0x7f1000f3;
    public static final int face_detect_reflect_fail = 0x7f1000f4;
    public static final int face_detect_result_login = 0x7f1000f5;
    public static final int face_detect_sample = 0x7f1000f6;
    public static final int face_detect_security_abnormal = 0x7f1000f7;
    public static final int face_detect_security_not_exist_or_need_update = 0x7f1000f8;
    public static final int face_detect_self_action = 0x7f1000f9;
    public static final int face_detect_toast_action_too_small = 0x7f1000fa;
    public static final int face_detect_toast_face_light = 0x7f1000fb;
    public static final int face_detect_toast_no_dectect_action = 0x7f1000fc;
    public static final int face_detect_toast_not_in_region = 0x7f1000fd;
    public static final int face_detect_toast_pitch_angle_not_suitable = 0x7f1000fe;
    public static final int face_detect_toast_raise_phone = 0x7f1000ff;
    public static final int face_detect_toast_too_close = 0x7f100100;
    public static final int face_detect_toast_too_dark = 0x7f100101;
    public static final int face_detect_toast_too_far = 0x7f100102;
    public static final int face_detect_toast_too_shake = 0x7f100103;
    public static final int face_detect_token_expired_or_invalid = 0x7f100104;
    public static final int face_detect_token_repeate_submit = 0x7f100105;
    public static final int face_detect_top_back_text = 0x7f100106;
    public static final int face_detect_unkonwn_error = 0x7f100107;
    public static final int face_detect_upload_process_text = 0x7f100108;
    public static final int face_detect_uploading = 0x7f100109;
    public static final int face_detect_verify_not_match = 0x7f10010a;
    public static final int face_detect_verify_not_pass = 0x7f10010b;
    public static final int face_detect_windows_close = 0x7f10010c;
    /**
     * face_dialog_, face_guide_ and face_init_ follow in order with 3, 5 and 4 entries, 0x7f10010d
     * through 0x7f100118, continuing the same unbroken run.
     */
    public static final int face_dialog_exit_button_cancel = 0x7f10010d;
    public static final int face_dialog_exit_button_confirm = 0x7f10010e;
    public static final int face_dialog_exit_message = 0x7f10010f;
    public static final int face_guide_click_start_verify = 0x7f100110;
    public static final int face_guide_face_no_other_usage = 0x7f100111;
    public static final int face_guide_face_small_tip = 0x7f100112;
    public static final int face_guide_please = 0x7f100113;
    public static final int face_guide_self_operation = 0x7f100114;
    public static final int face_init_activating = 0x7f100115;
    public static final int face_init_activating_warning = 0x7f100116;
    public static final int face_init_net_connecting_error = 0x7f100117;
    public static final int face_init_progress = 0x7f100118;
    /**
     * face_liveness_ takes 26 consecutive entries, 0x7f100119 to 0x7f100132. The count follows
     * from 0x132 minus 0x119, which is 0x19 or 25, plus one.
     */
    public static final int face_liveness_action_fail = 0x7f100119;
    public static final int face_liveness_action_fail_msg = 0x7f10011a;
    public static final int face_liveness_action_fail_msg_timeout = 0x7f10011b;
    public static final int face_liveness_action_fail_tip_action_wrong = 0x7f10011c;
    public static final int face_liveness_action_fail_tip_common = 0x7f10011d;
    public static final int face_liveness_action_fail_tip_face_error = 0x7f10011e;
    public static final int face_liveness_action_fail_tip_occlusion = 0x7f10011f;
    public static final int face_liveness_adjust_fail = 0x7f100120;
    public static final int face_liveness_adjust_fail_msg = 0x7f100121;
    public static final int face_liveness_business_reach_retry_threshold_1 = 0x7f100122;
    public static final int face_liveness_env_too_bright = 0x7f100123;
    public static final int face_liveness_file_upload_fail = 0x7f100124;
    public static final int face_liveness_nav_button_text = 0x7f100125;
    public static final int face_liveness_nav_hint_text = 0x7f100126;
    public static final int face_liveness_nav_tip_text = 0x7f100127;
    public static final int face_liveness_nav_title = 0x7f100128;
    public static final int face_liveness_ok = 0x7f100129;
    public static final int face_liveness_reach_retry_threshold = 0x7f10012a;
    public static final int face_liveness_recognize_fail = 0x7f10012b;
    public static final int face_liveness_recognize_fail_hint = 0x7f10012c;
    public static final int face_liveness_recognize_fail_msg = 0x7f10012d;
    public static final int face_liveness_recognize_fail_once_submitted = 0x7f10012e;
    public static final int face_liveness_retry = 0x7f10012f;
    public static final int face_liveness_success = 0x7f100130;
    public static final int face_liveness_upload_fail = 0x7f100131;
    public static final int face_liveness_upload_fail_msg = 0x7f100132;
    public static final int face_nav_btn_video = 0x7f100133;
    /**
     * After 0x7f100133 the numbering skips to 0x7f100135 for gesture_tips_hint. It jumps again
     * from 0x7f10013b to 0x7f100156 before hour, yet the IDs still rise in the same order as the
     * names sort.
     */
    public static final int gesture_tips_hint = 0x7f100135;
    public static final int gesture_tips_title = 0x7f100136;
    public static final int hk_id_tips_hint = 0x7f10013a;
    public static final int hk_id_tips_title = 0x7f10013b;
    public static final int hour = 0x7f100156;
    public static final int hours_ago = 0x7f100157;
    /**
     * The id_ and identity_ fields form another unbroken run, 0x7f10015b to 0x7f100173. That is
     * 0x18 plus one, or 25 entries in name order.
     */
    public static final int id_hk_back_title = 0x7f10015b;
    public static final int id_hk_front_title = 0x7f10015c;
    public static final int id_hk_hint = 0x7f10015d;
    public static final int id_tw_back_title = 0x7f10015e;
    public static final int id_tw_front_title = 0x7f10015f;
    public static final int id_tw_hint = 0x7f100160;
    public static final int identity_back_title = 0x7f100161;
    public static final int identity_fg_back_title = 0x7f100162;
    public static final int identity_fg_front_title = 0x7f100163;
    public static final int identity_fg_hint = 0x7f100164;
    public static final int identity_front_title = 0x7f100165;
    public static final int identity_guide_agree = 0x7f100166;
    public static final int identity_guide_alert = 0x7f100167;
    public static final int identity_guide_start = 0x7f100168;
    public static final int identity_guide_tip = 0x7f100169;
    public static final int identity_guide_welcome = 0x7f10016a;
    public static final int identity_hint = 0x7f10016b;
    public static final int identity_hk_back_title = 0x7f10016c;
    public static final int identity_hk_front_title = 0x7f10016d;
    public static final int identity_hk_hint = 0x7f10016e;
    public static final int identity_privacy_authorization_statement = 0x7f10016f;
    public static final int identity_privacy_authorization_statement_title = 0x7f100170;
    public static final int identity_tw_back_title = 0x7f100171;
    public static final int identity_tw_front_title = 0x7f100172;
    public static final int identity_tw_hint = 0x7f100173;
    /**
     * Past 0x7f100173 the IDs thin out again: load_gesture_img_faild at 0x7f100198 is 0x25 above
     * the previous field, and gaps reappear between many of the neighbours that follow.
     */
    public static final int load_gesture_img_faild = 0x7f100198;
    /**
     * mins_ago sorts before minute because 's' precedes 'u' at the fifth character. Its ID
     * 0x7f1001af is accordingly one below the 0x7f1001b0 of minute.
     */
    public static final int mins_ago = 0x7f1001af;
    public static final int minute = 0x7f1001b0;
    public static final int network_error_message = 0x7f1001e5;
    public static final int one_min_ago = 0x7f1001eb;
    public static final int open_gesture = 0x7f1001ec;
    public static final int passport_tips_hint = 0x7f1001ef;
    public static final int passport_tips_title = 0x7f1001f0;
    public static final int pick_photo = 0x7f100226;
    /**
     * The rp_ fields run consecutively from 0x7f10023c to 0x7f100247, 12 entries. The rp_ctid_
     * ones come first because they sort ahead of rp_guide_title.
     */
    public static final int rp_ctid_app_data_error_title = 0x7f10023c;
    public static final int rp_ctid_app_sys_error_title = 0x7f10023d;
    public static final int rp_ctid_no_binding_title = 0x7f10023e;
    public static final int rp_ctid_no_cert_title = 0x7f10023f;
    public static final int rp_ctid_not_install_msg = 0x7f100240;
    public static final int rp_ctid_not_install_title = 0x7f100241;
    public static final int rp_ctid_not_login_title = 0x7f100242;
    public static final int rp_ctid_sys_error_title = 0x7f100243;
    public static final int rp_ctid_unregister_title = 0x7f100244;
    public static final int rp_guide_title = 0x7f100245;
    public static final int rp_privacy_title = 0x7f100246;
    public static final int rp_thanks_for_your_use = 0x7f100247;
    public static final int search_menu_title = 0x7f10024e;
    public static final int sec_ago = 0x7f10024f;
    /**
     * The sg_ fields take four consecutive entries, 0x7f100253 to 0x7f100256, with the same 0x10
     * type byte as every other field here. The sg_apk_path ID in R$xml is 0x7f130005, and it
     * shares entry 0x0005 with abc_action_menu_overflow_description at 0x7f100005. The two still
     * differ in the type byte, 0x13 against 0x10, so the two ints are not equal.
     */
    public static final int sg_app_store_not_exist = 0x7f100253;
    public static final int sg_app_store_select = 0x7f100254;
    public static final int sg_dialog_ok = 0x7f100255;
    public static final int sg_permission_failed = 0x7f100256;
    public static final int short_minute = 0x7f100272;
    public static final int status_bar_notification_info_overflow = 0x7f10027b;
    public static final int switch_gesture = 0x7f100283;
    public static final int switch_gesture_hint = 0x7f100284;
    public static final int taiwan_id_tips_hint = 0x7f100286;
    public static final int taiwan_id_tips_title = 0x7f100287;
    public static final int title_rp_h5 = 0x7f10028e;
    /**
     * title_rp_preview_photo holds the highest value, 0x7f10028f. Across the 233 fields declared
     * here, the entry numbers therefore span 0x0002 to 0x028f.
     */
    public static final int title_rp_preview_photo = 0x7f10028f;

    /**
     * The private constructor is the only constructor, so no instance can be made outside this
     * class. Together with final, this leaves the class as nothing more than a holder for static
     * constants.
     */
    private R$string() {}
}

package com.vallera.gpsxunren;

public final class R {

    public static final class array {
        public static final int dingwei_mode_name = 2130968576;
        public static final int dingwei_mode_value = 2130968577;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131034117;
        public static final int blue = 2131034113;
        public static final int blue_bgcolor = 2131034119;
        public static final int blue_p = 2131034114;
        public static final int font_heise = 2131034121;
        public static final int font_yellow = 2131034120;
        public static final int menu_bar = 2131034112;
        public static final int menu_front = 2131034115;
        public static final int touming = 2131034118;
        public static final int white = 2131034116;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int a = 2130837504;
        public static final int add = 2130837505;
        public static final int add_haoyou = 2130837506;
        public static final int add_list_haoyou = 2130837507;
        public static final int add_phone = 2130837508;
        public static final int addpoi_loc_mark = 2130837509;
        public static final int addpoi_loc_mark_focus = 2130837510;
        public static final int arrow_right = 2130837511;
        public static final int bg_category_prompt = 2130837512;
        public static final int boder = 2130837513;
        public static final int btn_cancel = 2130837514;
        public static final int btn_cancel_pressed = 2130837515;
        public static final int btn_cancel_selector = 2130837516;
        public static final int btn_ok_selector = 2130837517;
        public static final int cance = 2130837518;
        public static final int color_cursor = 2130837519;
        public static final int common_icon_searchbox_magnifier_2 = 2130837520;
        public static final int contact_list_icon = 2130837521;
        public static final int dialog_bottom_bg = 2130837522;
        public static final int ic_launcher = 2130837523;
        public static final int icon_arr = 2130837524;
        public static final int icon_chuli = 2130837525;
        public static final int icon_down = 2130837526;
        public static final int icon_edit_name = 2130837527;
        public static final int icon_edit_phone = 2130837528;
        public static final int icon_frdw = 2130837529;
        public static final int icon_huidw = 2130837530;
        public static final int icon_mydw = 2130837531;
        public static final int icon_mydw_ys = 2130837532;
        public static final int icon_mylocal_go = 2130837533;
        public static final int icon_openmap_focuse_mark = 2130837534;
        public static final int icon_openmap_mark = 2130837535;
        public static final int icon_poiitem_marker_focus_content = 2130837536;
        public static final int icon_query = 2130837537;
        public static final int icon_route_nearby_toilet = 2130837538;
        public static final int icon_track_map_bar_cluster = 2130837539;
        public static final int icon_usercenter_order = 2130837540;
        public static final int icon_usercenter_setting = 2130837541;
        public static final int icon_zuji_1 = 2130837542;
        public static final int icon_zuji_10 = 2130837543;
        public static final int icon_zuji_11 = 2130837544;
        public static final int icon_zuji_12 = 2130837545;
        public static final int icon_zuji_13 = 2130837546;
        public static final int icon_zuji_14 = 2130837547;
        public static final int icon_zuji_15 = 2130837548;
        public static final int icon_zuji_16 = 2130837549;
        public static final int icon_zuji_17 = 2130837550;
        public static final int icon_zuji_18 = 2130837551;
        public static final int icon_zuji_19 = 2130837552;
        public static final int icon_zuji_2 = 2130837553;
        public static final int icon_zuji_20 = 2130837554;
        public static final int icon_zuji_21 = 2130837555;
        public static final int icon_zuji_22 = 2130837556;
        public static final int icon_zuji_23 = 2130837557;
        public static final int icon_zuji_24 = 2130837558;
        public static final int icon_zuji_25 = 2130837559;
        public static final int icon_zuji_26 = 2130837560;
        public static final int icon_zuji_27 = 2130837561;
        public static final int icon_zuji_28 = 2130837562;
        public static final int icon_zuji_29 = 2130837563;
        public static final int icon_zuji_3 = 2130837564;
        public static final int icon_zuji_30 = 2130837565;
        public static final int icon_zuji_31 = 2130837566;
        public static final int icon_zuji_32 = 2130837567;
        public static final int icon_zuji_33 = 2130837568;
        public static final int icon_zuji_34 = 2130837569;
        public static final int icon_zuji_35 = 2130837570;
        public static final int icon_zuji_36 = 2130837571;
        public static final int icon_zuji_37 = 2130837572;
        public static final int icon_zuji_38 = 2130837573;
        public static final int icon_zuji_39 = 2130837574;
        public static final int icon_zuji_4 = 2130837575;
        public static final int icon_zuji_40 = 2130837576;
        public static final int icon_zuji_41 = 2130837577;
        public static final int icon_zuji_42 = 2130837578;
        public static final int icon_zuji_43 = 2130837579;
        public static final int icon_zuji_44 = 2130837580;
        public static final int icon_zuji_45 = 2130837581;
        public static final int icon_zuji_46 = 2130837582;
        public static final int icon_zuji_47 = 2130837583;
        public static final int icon_zuji_48 = 2130837584;
        public static final int icon_zuji_49 = 2130837585;
        public static final int icon_zuji_5 = 2130837586;
        public static final int icon_zuji_50 = 2130837587;
        public static final int icon_zuji_51 = 2130837588;
        public static final int icon_zuji_52 = 2130837589;
        public static final int icon_zuji_53 = 2130837590;
        public static final int icon_zuji_54 = 2130837591;
        public static final int icon_zuji_55 = 2130837592;
        public static final int icon_zuji_56 = 2130837593;
        public static final int icon_zuji_57 = 2130837594;
        public static final int icon_zuji_58 = 2130837595;
        public static final int icon_zuji_59 = 2130837596;
        public static final int icon_zuji_6 = 2130837597;
        public static final int icon_zuji_60 = 2130837598;
        public static final int icon_zuji_61 = 2130837599;
        public static final int icon_zuji_62 = 2130837600;
        public static final int icon_zuji_63 = 2130837601;
        public static final int icon_zuji_64 = 2130837602;
        public static final int icon_zuji_65 = 2130837603;
        public static final int icon_zuji_66 = 2130837604;
        public static final int icon_zuji_67 = 2130837605;
        public static final int icon_zuji_68 = 2130837606;
        public static final int icon_zuji_69 = 2130837607;
        public static final int icon_zuji_7 = 2130837608;
        public static final int icon_zuji_70 = 2130837609;
        public static final int icon_zuji_71 = 2130837610;
        public static final int icon_zuji_72 = 2130837611;
        public static final int icon_zuji_73 = 2130837612;
        public static final int icon_zuji_74 = 2130837613;
        public static final int icon_zuji_75 = 2130837614;
        public static final int icon_zuji_76 = 2130837615;
        public static final int icon_zuji_77 = 2130837616;
        public static final int icon_zuji_78 = 2130837617;
        public static final int icon_zuji_79 = 2130837618;
        public static final int icon_zuji_8 = 2130837619;
        public static final int icon_zuji_80 = 2130837620;
        public static final int icon_zuji_81 = 2130837621;
        public static final int icon_zuji_82 = 2130837622;
        public static final int icon_zuji_83 = 2130837623;
        public static final int icon_zuji_84 = 2130837624;
        public static final int icon_zuji_85 = 2130837625;
        public static final int icon_zuji_86 = 2130837626;
        public static final int icon_zuji_87 = 2130837627;
        public static final int icon_zuji_88 = 2130837628;
        public static final int icon_zuji_89 = 2130837629;
        public static final int icon_zuji_9 = 2130837630;
        public static final int icon_zuji_90 = 2130837631;
        public static final int icon_zuji_91 = 2130837632;
        public static final int icon_zuji_92 = 2130837633;
        public static final int icon_zuji_93 = 2130837634;
        public static final int icon_zuji_94 = 2130837635;
        public static final int icon_zuji_95 = 2130837636;
        public static final int icon_zuji_96 = 2130837637;
        public static final int line = 2130837638;
        public static final int main_icon_location = 2130837639;
        public static final int main_icon_nearby = 2130837640;
        public static final int main_locatebtn_up = 2130837641;
        public static final int menu_button = 2130837642;
        public static final int nav_setting_down = 2130837643;
        public static final int route_map_viewpage_bg = 2130837644;
        public static final int shape = 2130837645;
        public static final int title_back_ic = 2130837646;
        public static final int topbar_view_list = 2130837647;
        public static final int track_logo_icon = 2130837648;
        public static final int xs_base_green_bg_n = 2130837649;
    }

    public static final class id {
        public static final int MyLetterListView01 = 2131361799;
        public static final int TextView03 = 2131361834;
        public static final int TextView04 = 2131361832;
        public static final int action_friend_dw = 2131361883;
        public static final int action_settings = 2131361882;
        public static final int alpha = 2131361800;
        public static final int bmapView = 2131361825;
        public static final int btn_add = 2131361858;
        public static final int btn_back = 2131361794;
        public static final int btn_check_update = 2131361796;
        public static final int btn_load_more = 2131361809;
        public static final int btn_login = 2131361820;
        public static final int btn_modify = 2131361875;
        public static final int btn_register = 2131361851;
        public static final int btn_search = 2131361828;
        public static final int btn_select = 2131361854;
        public static final int btn_shougong_add = 2131361797;
        public static final int btn_submit = 2131361811;
        public static final int cb_local_one = 2131361856;
        public static final int cb_local_two = 2131361857;
        public static final int checkBox_yinshen = 2131361845;
        public static final int cursor = 2131361815;
        public static final int dingwei_friend_pane = 2131361831;
        public static final int et_name = 2131361855;
        public static final int et_password = 2131361819;
        public static final int et_phone = 2131361818;
        public static final int et_repassword = 2131361850;
        public static final int et_shoujihao = 2131361827;
        public static final int et_yijian = 2131361810;
        public static final int fankuiListPane = 2131361807;
        public static final int fankuiSubmitPane = 2131361806;
        public static final int frBtnsPane = 2131361848;
        public static final int friendListView = 2131361838;
        public static final int head_bar = 2131361792;
        public static final int help_content = 2131361872;
        public static final int help_item_title = 2131361870;
        public static final int help_title = 2131361871;
        public static final int icon_dingwei_friend = 2131361830;
        public static final int icon_setting = 2131361829;
        public static final int image_view = 2131361801;
        public static final int iv_add = 2131361805;
        public static final int iv_chuli = 2131361869;
        public static final int list_view = 2131361798;
        public static final int ll_add = 2131361804;
        public static final int ll_cancle = 2131361868;
        public static final int ll_mybook_fun = 2131361821;
        public static final int ll_myzuji = 2131361847;
        public static final int ll_nobook = 2131361862;
        public static final int ll_youzuji = 2131361849;
        public static final int lv_haoyou = 2131361863;
        public static final int message = 2131361859;
        public static final int myBtnsPane = 2131361841;
        public static final int negativeButton = 2131361861;
        public static final int positiveButton = 2131361860;
        public static final int rl_chuli = 2131361864;
        public static final int rl_select_date = 2131361878;
        public static final int rl_select_pinlv = 2131361880;
        public static final int rl_title = 2131361865;
        public static final int rl_top = 2131361812;
        public static final int s_icon_view = 2131361833;
        public static final int searchPane = 2131361826;
        public static final int sp_date = 2131361879;
        public static final int sp_pinlv = 2131361881;
        public static final int state_pane = 2131361866;
        public static final int try_a = 2131361837;
        public static final int tv_about_version = 2131361795;
        public static final int tv_bottom_des = 2131361824;
        public static final int tv_date = 2131361873;
        public static final int tv_des = 2131361844;
        public static final int tv_forget = 2131361822;
        public static final int tv_friendName = 2131361835;
        public static final int tv_head_title = 2131361793;
        public static final int tv_jingquedu = 2131361843;
        public static final int tv_login = 2131361852;
        public static final int tv_name = 2131361802;
        public static final int tv_nengkanwo = 2131361814;
        public static final int tv_phone = 2131361803;
        public static final int tv_register = 2131361823;
        public static final int tv_state = 2131361846;
        public static final int tv_title = 2131361867;
        public static final int tv_wonengkan = 2131361813;
        public static final int tv_yijian = 2131361874;
        public static final int tv_zhushou_name = 2131361840;
        public static final int update_download_progress = 2131361877;
        public static final int update_progress_text = 2131361876;
        public static final int vPager = 2131361816;
        public static final int waitBar = 2131361808;
        public static final int waitView = 2131361853;
        public static final int wait_a = 2131361836;
        public static final int weizhi_des_pane = 2131361842;
        public static final int wv_content = 2131361817;
        public static final int zhushou_des_pane = 2131361839;
    }

    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_add_haoyou = 2130903041;
        public static final int activity_add_haoyou_item = 2130903042;
        public static final int activity_fankui = 2130903043;
        public static final int activity_haoyou = 2130903044;
        public static final int activity_help = 2130903045;
        public static final int activity_login = 2130903046;
        public static final int activity_main = 2130903047;
        public static final int activity_register = 2130903048;
        public static final int activity_setting = 2130903049;
        public static final int activity_setting_head = 2130903050;
        public static final int activity_zuji = 2130903051;
        public static final int add_haoyou = 2130903052;
        public static final int dialog_normal_layout = 2130903053;
        public static final int haoyou_content = 2130903054;
        public static final int haoyou_item = 2130903055;
        public static final int help_list_item = 2130903056;
        public static final int list_view_fankui = 2130903057;
        public static final int main_friend_item = 2130903058;
        public static final int modify_haoyou = 2130903059;
        public static final int notification_dingwei = 2130903060;
        public static final int notification_update = 2130903061;
        public static final int overlay = 2130903062;
        public static final int select_zuji = 2130903063;
        public static final int zuji_item = 2130903064;
        public static final int zuji_show = 2130903065;
        public static final int zuji_show_tip = 2130903066;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int about_version_des = 2131165192;
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int click_login = 2131165187;
        public static final int click_register = 2131165188;
        public static final int forget_password = 2131165189;
        public static final int friend_dingwei = 2131165186;
        public static final int load_more = 2131165190;
        public static final int null_data = 2131165191;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int Dialog = 2131230723;
        public static final int Translucent_NoTitle = 2131230722;
        public static final int sdw_79351b = 2131230726;
        public static final int sdw_white = 2131230728;
        public static final int text_15_666666_sdw = 2131230727;
        public static final int text_15_ffffff_sdw = 2131230725;
        public static final int text_16_666666 = 2131230724;
    }
}

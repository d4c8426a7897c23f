package com.selritor.pksitinerary;

public final class R {
    private R() {}

    public static final class anim {
        /**
         * Add Cus Anim
         */
        public static final int ac_close_enter = 2130771980;
        public static final int ac_close_exit = 2130771981;
        public static final int ac_open_enter = 2130771982;
        public static final int ac_open_exit = 2130771983;
        /**
         * Popup Anim
         */
        public static final int popup_anim_hide = 2130771988;
        public static final int popup_anim_show = 2130771989;

        private anim() {}
    }

    public static final class attr {
        public static final int drawUnderLine = 2130903223;
        public static final int drawUnderLineCell = 2130903224;
        public static final int leftDrawable = 2130903393;
        public static final int leftDrawableHeight = 2130903394;
        public static final int leftDrawableWidth = 2130903395;
        public static final int leftText = 2130903396;
        public static final int leftTextColor = 2130903397;
        public static final int leftTextSize = 2130903398;
        public static final int leftWeight = 2130903399;
        public static final int rightDrawable = 2130903458;
        public static final int rightDrawableHeight = 2130903459;
        public static final int rightDrawableWidth = 2130903460;
        public static final int rightText = 2130903461;
        public static final int rightTextColor = 2130903462;
        public static final int rightTextSize = 2130903463;
        public static final int rightWeight = 2130903464;
        public static final int rz_borderColor = 2130903466;
        public static final int rz_borderWidth = 2130903467;
        public static final int rz_rectRadius = 2130903468;
        public static final int rz_shapeType = 2130903469;
        public static final int topDrawable = 2130903598;
        public static final int topDrawableHeight = 2130903599;
        public static final int topDrawableWidth = 2130903600;

        private attr() {}
    }

    public static final class color {
        public static final int backgroundColor = 2131034140;
        /**
         * Customize your theme here.
         */
        public static final int blue = 2131034146;
        /**
         * Calendar Color
         */
        public static final int cldBackgroundColor = 2131034162;
        public static final int colorAccent = 2131034163;
        public static final int colorPrimary = 2131034164;
        public static final int colorPrimaryDark = 2131034165;
        public static final int darkBlue = 2131034178;
        public static final int darkGreen = 2131034179;
        public static final int darkRed = 2131034180;
        public static final int defaultTextColor = 2131034181;
        public static final int dividerColor = 2131034199;
        public static final int gray = 2131034205;
        public static final int lightBlue = 2131034212;
        public static final int lightGray = 2131034213;
        public static final int lightGreen = 2131034214;
        public static final int lightOrange = 2131034215;
        public static final int lightRed = 2131034216;
        public static final int listButTintColor = 2131034217;
        public static final int purple = 2131034268;
        public static final int systemBgColor = 2131034302;
        public static final int tvPressColor = 2131034306;
        public static final int wethinkRed = 2131034310;
        public static final int white = 2131034311;

        private color() {}
    }

    public static final class dimen {
        /**
         * Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin = 2131099723;
        public static final int activity_vertical_margin = 2131099724;
        public static final int contact_textSizeL = 2131099735;
        public static final int contact_textSizeM = 2131099736;
        public static final int contact_textSizeMS = 2131099737;
        public static final int contact_textSizeS = 2131099738;
        /**
         * Custom Edit StyleSetting
         */
        public static final int cusE_TVHeight = 2131099739;
        public static final int cusE_textSizeL = 2131099740;
        public static final int cusE_textSizeM = 2131099741;
        /**
         * Daily StyleSetting
         */
        public static final int daily_TVHeight = 2131099742;
        public static final int daily_textSizeL = 2131099743;
        public static final int daily_textSizeM = 2131099744;
        public static final int daily_textSizeS = 2131099745;
        public static final int fab_margin = 2131099792;
        /**
         * Featre StyleSetting
         */
        public static final int feat_TVHeight = 2131099796;
        public static final int feat_textSizeL = 2131099797;
        public static final int feat_textSizeM = 2131099798;
        /**
         * Item StyleSetting
         */
        public static final int item_TVHeight = 2131099806;
        public static final int item_textSizeL = 2131099807;
        public static final int item_textSizeM = 2131099808;
        /**
         * NowPa StyleSetting
         */
        public static final int nowpa_textSizeL = 2131099875;
        public static final int nowpa_textSizeM = 2131099876;
        /**
         * PaperCont TVSetting
         */
        public static final int paperCont_TextSizeL = 2131099877;
        public static final int paperCont_TextSizeM = 2131099878;
        /**
         * Paper DetailSetting
         */
        public static final int paperDetail_LeftTextSize = 2131099879;
        public static final int paperDetail_RightTextSize = 2131099880;
        public static final int paperDetail_TVHeight = 2131099881;
        /**
         * PaperSetting
         */
        public static final int paperS_TVHeight = 2131099882;
        public static final int paperS_textSizeL = 2131099883;
        public static final int paperS_textSizeM = 2131099884;
        /**
         * Salary StyleSetting
         */
        public static final int salary_TVHeight = 2131099887;
        public static final int salary_textSizeL = 2131099888;
        public static final int salary_textSizeM = 2131099889;
        /**
         * ScheI StyleSetting
         */
        public static final int scheI_textSizeL = 2131099890;
        public static final int settCont_LeftTextSize = 2131099891;
        public static final int settCont_RightTextSize = 2131099892;
        public static final int settCont_TVHeight = 2131099893;
        public static final int settCont_TVHeight_S = 2131099894;
        public static final int settCont_TitleHeight = 2131099895;
        public static final int settCont_TitleTextSize = 2131099896;
        /**
         * Suggest StyleSetting
         */
        public static final int sug_textSizeL = 2131099901;
        public static final int sug_textSizeM = 2131099902;

        private dimen() {}
    }

    public static final class drawable {
        public static final int account_change_blue_bg = 2131165274;
        public static final int account_change_red_bg = 2131165275;
        public static final int account_change_verifica_bg = 2131165276;
        public static final int account_transfer = 2131165277;
        public static final int ace = 2131165278;
        public static final int acec = 2131165279;
        public static final int aegon = 2131165280;
        public static final int aia = 2131165281;
        public static final int allianz = 2131165282;
        public static final int asia = 2131165283;
        public static final int attend_del_button_style = 2131165284;
        public static final int axa = 2131165287;
        public static final int bai = 2131165288;
        public static final int baiicon = 2131165289;
        public static final int banalysis = 2131165290;
        public static final int bg_inputdialog_style = 2131165291;
        public static final int bocg = 2131165292;
        public static final int btli = 2131165293;
        /**
         * Course But
         */
        public static final int but_course_end = 2131165294;
        public static final int but_course_ripple = 2131165295;
        public static final int but_course_start = 2131165296;
        public static final int but_delete = 2131165297;
        public static final int but_feat_item = 2131165298;
        public static final int but_ies = 2131165299;
        public static final int but_login = 2131165300;
        public static final int but_qrcancel = 2131165301;
        public static final int but_qrlogin = 2131165302;
        public static final int but_red = 2131165303;
        /**
         * Register But
         */
        public static final int but_register_red = 2131165304;
        public static final int but_signup_blue = 2131165305;
        public static final int cardif = 2131165306;
        public static final int cardif_2 = 2131165307;
        public static final int cathaylife = 2131165308;
        public static final int cathaylns = 2131165309;
        public static final int chaoyanglife = 2131165310;
        public static final int chartis = 2131165311;
        public static final int chinalife = 2131165312;
        public static final int chinalifecn = 2131165313;
        public static final int chubb = 2131165314;
        public static final int cigna = 2131165315;
        public static final int ck = 2131165316;
        public static final int coface = 2131165317;
        /**
         * Setting Contact StyleSetting
         */
        public static final int contact_cont_bg = 2131165337;
        public static final int contact_textview_left_normal = 2131165338;
        public static final int contact_textview_left_press = 2131165339;
        public static final int contact_textview_right_normal = 2131165340;
        public static final int contact_textview_right_press = 2131165341;
        public static final int cus_edit_user_id = 2131165342;
        /**
         * Daily View Color
         */
        public static final int daily_sche_ms_bg = 2131165343;
        public static final int dialog_title_top_bg = 2131165350;
        /**
         * Pager Color
         */
        public static final int dot_gray = 2131165351;
        public static final int dot_white = 2131165352;
        public static final int ed_banner_xxhdpi = 2131165353;
        public static final int esign = 2131165354;
        public static final int esign2x = 2131165355;
        public static final int esign3x = 2131165356;
        public static final int farglory = 2131165357;
        public static final int farglory_2 = 2131165358;
        public static final int feat_all = 2131165359;
        public static final int feat_myself = 2131165360;
        public static final int featre_banner_xxhdpi = 2131165361;
        public static final int ffh = 2131165362;
        public static final int fingerprint_guide = 2131165363;
        public static final int fingerprint_normal = 2131165364;
        public static final int first = 2131165365;
        public static final int flowview_bg_orange = 2131165366;
        public static final int flowview_bg_red = 2131165367;
        public static final int fubon = 2131165368;
        public static final int fubon_2 = 2131165369;
        public static final int fwd = 2131165370;
        public static final int genarali = 2131165371;
        public static final int global = 2131165372;
        /**
         * Home Image
         */
        public static final int home_attend_120 = 2131165375;
        public static final int home_attend_40 = 2131165376;
        public static final int home_attend_80 = 2131165377;
        public static final int home_bai_60 = 2131165378;
        public static final int hontai = 2131165379;
        public static final int hsbc = 2131165380;
        /**
         * Customize your resource Image here.
         */
        public static final int ic_account_change_25dp = 2131165381;
        public static final int ic_action_mic = 2131165382;
        public static final int ic_arrow_back_white_24dp = 2131165385;
        public static final int ic_bir_icon_50_5dp = 2131165386;
        public static final int ic_clip_40_5dp = 2131165394;
        public static final int ic_close_icon_30dp = 2131165395;
        public static final int ic_com_icon_50_5dp = 2131165396;
        public static final int ic_cont_label_30dp = 2131165397;
        public static final int ic_cus_list_30dp = 2131165398;
        public static final int ic_cusday_add = 2131165399;
        /**
         * Daily Icon
         */
        public static final int ic_daily_file_30dp = 2131165400;
        public static final int ic_daily_icon_50_5dp = 2131165401;
        public static final int ic_daily_paper_30dp = 2131165402;
        public static final int ic_dia_description_30_3dp = 2131165403;
        public static final int ic_dropdown_15dp = 2131165404;
        /**
         * E&D Icon
         */
        public static final int ic_ed_icon_50dp = 2131165405;
        public static final int ic_feat_chart_24dp = 2131165406;
        /**
         * Featre Icon
         */
        public static final int ic_featre_icon_50dp = 2131165407;
        public static final int ic_home_camera_35dp = 2131165408;
        public static final int ic_home_contact_35dp = 2131165409;
        /**
         * Home Button
         */
        public static final int ic_home_course120 = 2131165410;
        public static final int ic_home_course40 = 2131165411;
        public static final int ic_home_course80 = 2131165412;
        public static final int ic_home_daily_35dp = 2131165413;
        public static final int ic_home_ed_35dp = 2131165414;
        public static final int ic_home_feat_35dp = 2131165415;
        public static final int ic_home_featre_35dp = 2131165416;
        public static final int ic_home_label_35dp = 2131165417;
        public static final int ic_home_news_35dp = 2131165418;
        public static final int ic_home_nowpa_35dp = 2131165419;
        public static final int ic_home_plan_35dp = 2131165420;
        public static final int ic_home_product_35dp = 2131165421;
        public static final int ic_home_salary_35dp = 2131165422;
        public static final int ic_home_sign_75 = 2131165423;
        public static final int ic_home_signin_50 = 2131165424;
        public static final int ic_home_suggest_35dp = 2131165425;
        public static final int ic_home_train_35dp = 2131165426;
        public static final int ic_home_video_35dp = 2131165427;
        public static final int ic_item_collapse_24dp = 2131165428;
        public static final int ic_item_expand_24dp = 2131165429;
        /**
         * Login Button
         */
        public static final int ic_login_but_70dp = 2131165430;
        public static final int ic_login_cno_30_5dp = 2131165431;
        public static final int ic_login_pass_30_5dp = 2131165432;
        public static final int ic_login_state_one_25dp = 2131165433;
        public static final int ic_login_state_thr_25dp = 2131165434;
        public static final int ic_login_state_two_25dp = 2131165435;
        public static final int ic_login_user_30_5dp = 2131165436;
        public static final int ic_loginstate_25dp = 2131165437;
        public static final int ic_loginstate_checked_25dp = 2131165438;
        /**
         * Main Icon
         */
        public static final int ic_main_home = 2131165439;
        public static final int ic_main_paper = 2131165440;
        public static final int ic_main_people = 2131165441;
        public static final int ic_main_sche = 2131165442;
        public static final int ic_main_setting = 2131165443;
        public static final int ic_menu_add = 2131165444;
        /**
         * NowPa Button Icon
         */
        public static final int ic_nowpa_coin_30dp = 2131165448;
        public static final int ic_nowpa_record_toolbar_24dp = 2131165449;
        public static final int ic_paper_customer_24dp = 2131165450;
        public static final int ic_papercont_benefit_24dp = 2131165451;
        public static final int ic_papercont_content_24dp = 2131165452;
        public static final int ic_papercont_detail_24dp = 2131165453;
        public static final int ic_paperfile_24dp = 2131165454;
        /**
         * Paper Button
         */
        public static final int ic_paperfile_35_5dp = 2131165455;
        /**
         * Plan Icon
         */
        public static final int ic_planfire_35_5dp = 2131165456;
        public static final int ic_planins_35_5dp = 2131165457;
        public static final int ic_plannew_35_5dp = 2131165458;
        public static final int ic_pro_news_50dp = 2131165459;
        public static final int ic_product_gift_35dp = 2131165460;
        public static final int ic_product_search = 2131165461;
        public static final int ic_que_content = 2131165462;
        public static final int ic_reply_30dp = 2131165463;
        public static final int ic_scan_but = 2131165464;
        public static final int ic_scan_login = 2131165465;
        public static final int ic_schecom_icon_50_5dp = 2131165466;
        /**
         * Sett Content Icon
         */
        public static final int ic_sett_barcode_25dp = 2131165467;
        public static final int ic_sett_info_25dp = 2131165468;
        public static final int ic_sett_link_25dp = 2131165469;
        public static final int ic_sett_logout_25dp = 2131165470;
        public static final int ic_sett_share_25dp = 2131165471;
        public static final int ic_sett_userphoto_50dp = 2131165472;
        /**
         * Snapshot Image
         */
        public static final int ic_snap_no_photo_50dp = 2131165473;
        /**
         * Suggest Icon
         */
        public static final int ic_sug_cont_30dp = 2131165474;
        public static final int ic_sug_type_30dp = 2131165475;
        public static final int ic_train_attend_35dp = 2131165476;
        public static final int ic_train_cont_50_5dp = 2131165477;
        /**
         * Train Icon
         */
        public static final int ic_train_icon_50dp = 2131165478;
        public static final int ic_unite_add_25dp = 2131165479;
        public static final int ic_unite_add_toolbar_24dp = 2131165480;
        public static final int ic_unite_bir_30dp = 2131165481;
        public static final int ic_unite_calendar_30dp = 2131165482;
        public static final int ic_unite_camara_60dp = 2131165483;
        public static final int ic_unite_choose_photo_35dp = 2131165484;
        public static final int ic_unite_close_30dp = 2131165485;
        public static final int ic_unite_delete_30dp = 2131165486;
        public static final int ic_unite_delete_photo_35dp = 2131165487;
        public static final int ic_unite_delete_toolbar_24dp = 2131165488;
        public static final int ic_unite_description_30dp = 2131165489;
        public static final int ic_unite_description_50dp = 2131165490;
        public static final int ic_unite_download_25dp = 2131165491;
        public static final int ic_unite_gender_30dp = 2131165492;
        public static final int ic_unite_job_30dp = 2131165493;
        public static final int ic_unite_label_30dp = 2131165494;
        public static final int ic_unite_label_black_25dp = 2131165495;
        public static final int ic_unite_label_toolbar_24dp = 2131165496;
        public static final int ic_unite_left_white_25dp = 2131165497;
        public static final int ic_unite_look_photo_35dp = 2131165498;
        public static final int ic_unite_mail_30dp = 2131165499;
        public static final int ic_unite_mail_black_25dp = 2131165500;
        public static final int ic_unite_map_30dp = 2131165501;
        public static final int ic_unite_marriage_30dp = 2131165502;
        public static final int ic_unite_mobile_30dp = 2131165503;
        public static final int ic_unite_mobile_black_25dp = 2131165504;
        public static final int ic_unite_name_30dp = 2131165505;
        public static final int ic_unite_paper_30dp = 2131165506;
        public static final int ic_unite_qrcode_toolbar_24dp = 2131165507;
        public static final int ic_unite_remark_30dp = 2131165508;
        public static final int ic_unite_right = 2131165509;
        public static final int ic_unite_right_white_25dp = 2131165510;
        public static final int ic_unite_sche_30dp = 2131165511;
        public static final int ic_unite_search_25dp = 2131165512;
        public static final int ic_unite_search_toolbar_24dp = 2131165513;
        public static final int ic_unite_sub_30dp = 2131165514;
        public static final int ic_unite_tel_30dp = 2131165515;
        public static final int ic_unite_tel_black_25dp = 2131165516;
        public static final int ic_unite_time_e_30dp = 2131165517;
        public static final int ic_unite_time_s_30dp = 2131165518;
        public static final int ic_unite_time_tip_30dp = 2131165519;
        public static final int ic_unite_update_toolbar_24dp = 2131165520;
        public static final int ic_video_collapsing_30dp = 2131165521;
        public static final int ic_video_expand_30dp = 2131165522;
        public static final int ic_video_pause_50dp = 2131165523;
        public static final int ic_video_play_50dp = 2131165524;
        public static final int item_bottom_corner = 2131165525;
        public static final int item_bottom_select_bg = 2131165526;
        public static final int item_press_transparent_bg = 2131165527;
        public static final int item_select_bg = 2131165528;
        public static final int item_top_corner = 2131165529;
        public static final int item_top_select_bg = 2131165530;
        public static final int khl = 2131165531;
        /**
         * LC UnderLine TextView Color
         */
        public static final int lc = 2131165532;
        /**
         * Login Drawable
         */
        public static final int login_bg = 2131165533;
        public static final int manulife = 2131165534;
        public static final int mass = 2131165535;
        /**
         * MeBubble
         */
        public static final int mebubble_2x = 2131165536;
        public static final int metlife = 2131165537;
        public static final int mingtai = 2131165538;
        /**
         * ML UnderLine TextView Color
         */
        public static final int ml = 2131165539;
        public static final int mmlife = 2131165540;
        public static final int nanshan = 2131165543;
        public static final int nanshan_2 = 2131165544;
        public static final int newyork = 2131165546;
        public static final int none = 2131165547;
        /**
         * NowPa Nofiles
         */
        public static final int nowpa_nofiles = 2131165561;
        public static final int outside = 2131165562;
        /**
         * Paper Color
         */
        public static final int paper_daily_bg = 2131165563;
        public static final int paper_main = 2131165564;
        public static final int paper_notmain = 2131165565;
        public static final int paper_rank = 2131165566;
        public static final int pcalife = 2131165567;
        /**
         * Plan New Style Setting
         */
        public static final int plan_new_linearlayout_10dp_bg = 2131165568;
        public static final int plan_new_linearlayout_5dp_bg = 2131165569;
        public static final int plan_new_textprice__bg = 2131165570;
        public static final int plan_product_textview_bg = 2131165571;
        public static final int playicon = 2131165572;
        public static final int playicon4 = 2131165573;
        public static final int popupview_bg = 2131165574;
        /**
         * Pro Item View View Seleted
         */
        public static final int pro_item_view_seleted = 2131165575;
        public static final int pro_textview_bg = 2131165576;
        /**
         * Question Color
         */
        public static final int question = 2131165577;
        public static final int quetest_ll = 2131165578;
        public static final int salary_color_a = 2131165582;
        /**
         * Salary BackgroundColor
         */
        public static final int salary_color_b = 2131165583;
        public static final int salary_color_c = 2131165584;
        public static final int salary_color_keep = 2131165585;
        public static final int salary_color_o01 = 2131165586;
        public static final int salary_color_o02 = 2131165587;
        public static final int salary_color_rbc = 2131165588;
        public static final int salary_color_tax = 2131165589;
        public static final int salary_color_two = 2131165590;
        public static final int search = 2131165592;
        public static final int singfor = 2131165593;
        public static final int sinonlife_2 = 2131165594;
        public static final int skl = 2131165595;
        public static final int skl_2 = 2131165596;
        public static final int snapshotbtn1 = 2131165597;
        public static final int snapshotbtn2 = 2131165598;
        public static final int snapshotbtn3 = 2131165599;
        public static final int snapshotbtn4 = 2131165600;
        public static final int snapshots_textview_bg = 2131165601;
        public static final int southchina = 2131165602;
        /**
         * StartWindow Drawable
         */
        public static final int start_window = 2131165603;
        public static final int sunlife = 2131165604;
        public static final int taian = 2131165605;
        public static final int taiwan = 2131165606;
        public static final int taiwan_2 = 2131165607;
        public static final int tamlife = 2131165608;
        public static final int tcb = 2131165609;
        public static final int test = 2131165610;
        public static final int textview_line = 2131165611;
        /**
         * TextView SelectorBG
         */
        public static final int textview_selector = 2131165612;
        public static final int tmnewa = 2131165613;
        public static final int toolbar_background = 2131165614;
        /**
         * Banner Image
         */
        public static final int train_banner_xxhdpi = 2131165617;
        public static final int unionins = 2131165618;
        public static final int video_banner_xxhdpi = 2131165619;
        public static final int vita = 2131165620;
        public static final int yoububble_2x = 2131165621;
        public static final int zurich = 2131165622;
        public static final int zurich_2 = 2131165623;

        private drawable() {}
    }

    public static final class id {
        public static final int ImgUpload1 = 2131230723;
        public static final int ImgUpload2 = 2131230724;
        public static final int ImgUpload3 = 2131230725;
        /**
         * All Fragment Menu
         */
        public static final int action_insert = 2131230774;
        /**
         * Course Record Menu
         */
        public static final int action_record = 2131230780;
        public static final int action_search = 2131230781;
        public static final int activity_about_us_acty = 2131230784;
        /**
         * Ad Cont ID
         */
        public static final int activity_ad_cont_acty = 2131230785;
        /**
         * Contact ID
         */
        public static final int activity_contact_acty = 2131230787;
        public static final int activity_contact_cont_acty = 2131230788;
        /**
         * ContectUs ID
         */
        public static final int activity_contect_us_acty = 2131230789;
        /**
         * CusEdit ID
         */
        public static final int activity_cus_edit_acty = 2131230790;
        /**
         * CusLabel ID
         */
        public static final int activity_cus_label = 2131230791;
        /**
         * CusPaper Acty ID
         */
        public static final int activity_cus_paper_acty = 2131230792;
        /**
         * CusSche Acty ID
         */
        public static final int activity_cus_sche_acty = 2131230793;
        /**
         * E&D Cont ID
         */
        public static final int activity_edacty = 2131230794;
        /**
         * Feature Main ID
         */
        public static final int activity_feat_acty = 2131230795;
        /**
         * Feature Chart ID
         */
        public static final int activity_feat_chart_acty = 2131230796;
        /**
         * Feature Reword ID
         */
        public static final int activity_feat_re_acty = 2131230797;
        /**
         * Item ID
         */
        public static final int activity_item_acty = 2131230798;
        /**
         * Item Ieacty ID
         */
        public static final int activity_item_ieacty = 2131230799;
        /**
         * Main ID
         */
        public static final int activity_main = 2131230800;
        /**
         * NowPa ID
         */
        public static final int activity_now_pa_acty = 2131230801;
        /**
         * NowPa List New ID
         */
        public static final int activity_now_pa_list = 2131230802;
        /**
         * NowPa List New ID
         */
        public static final int activity_now_pa_list_cont_acty = 2131230803;
        public static final int activity_now_pa_sacty = 2131230804;
        public static final int activity_photo_browser_acty = 2131230805;
        /**
         * Product Cont Acty
         */
        public static final int activity_pro_cont_acty = 2131230806;
        /**
         * Product Acty
         */
        public static final int activity_product_acty = 2131230807;
        /**
         * QRCode ID
         */
        public static final int activity_qrcont_acty = 2131230808;
        /**
         * ScheIns ID
         */
        public static final int activity_sche_ins_acty = 2131230809;
        /**
         * Suggest ID
         */
        public static final int activity_suggest_acty = 2131230810;
        /**
         * Video ID
         */
        public static final int activity_video_acty = 2131230811;
        public static final int activity_video_cont_acty = 2131230812;
        /**
         * View Video Acty ID
         */
        public static final int activity_view_video_acty = 2131230813;
        /**
         * Welcome ID
         */
        public static final int activity_welcome_acty = 2131230814;
        public static final int appBarLayout = 2131230821;
        public static final int appBarLayout2 = 2131230822;
        public static final int appBarLayout3 = 2131230823;
        public static final int appBarLayout4 = 2131230824;
        public static final int appBarLayout5 = 2131230825;
        public static final int appBarLayout7 = 2131230826;
        public static final int appBarLayout9 = 2131230827;
        public static final int baseLine = 2131230832;
        public static final int baseLine1 = 2131230833;
        public static final int baseLine2 = 2131230834;
        public static final int baseLine3 = 2131230835;
        public static final int baseLine4 = 2131230836;
        public static final int baseLine5 = 2131230837;
        public static final int baseLine6 = 2131230838;
        public static final int baseLine7 = 2131230839;
        public static final int baseLine8 = 2131230840;
        public static final int btnAttendDel = 2131230844;
        public static final int btnItem = 2131230845;
        public static final int btnQRcode = 2131230846;
        public static final int btnSend = 2131230847;
        public static final int btnSendInfo = 2131230848;
        public static final int btnSpeak = 2131230849;
        public static final int btndelete = 2131230850;
        public static final int btnesign = 2131230851;
        public static final int btnfasong = 2131230852;
        public static final int btnid = 2131230853;
        public static final int btnmTextA = 2131230854;
        public static final int btnmTextB = 2131230855;
        public static final int btnmTextC = 2131230856;
        public static final int btnmTextKeep = 2131230857;
        public static final int btnmTextO01 = 2131230858;
        public static final int btnmTextO02 = 2131230859;
        public static final int btnmTextRBC = 2131230860;
        public static final int btnmTextTax = 2131230861;
        public static final int btnmTextTwo = 2131230862;
        public static final int btnsend = 2131230863;
        public static final int btnsetday = 2131230864;
        public static final int cardView = 2131230867;
        public static final int cardView1 = 2131230868;
        public static final int cardView2 = 2131230869;
        public static final int cardview = 2131230870;
        public static final int cardview1 = 2131230871;
        public static final int cardview2 = 2131230872;
        public static final int cardview3 = 2131230873;
        public static final int chart1 = 2131230878;
        public static final int chebox = 2131230879;
        public static final int chkTimeA = 2131230881;
        public static final int circle = 2131230883;
        /**
         * Calendar Content ID
         */
        public static final int cldDayItem = 2131230884;
        public static final int cldRootItem = 2131230885;
        public static final int content_fragment = 2131230892;
        public static final int dialogHtml = 2131230907;
        /**
         * Download APK Dialog ID
         */
        public static final int download_progressBar = 2131230911;
        /**
         * Signin Edit ID
         */
        public static final int edAttendCode = 2131230912;
        public static final int edAttendTarget = 2131230913;
        public static final int et = 2131230922;
        /**
         * Login Layout ID
         */
        public static final int etAccount = 2131230923;
        public static final int etIdentity = 2131230924;
        public static final int etPass = 2131230925;
        public static final int fingerprint_guide = 2131230933;
        public static final int goPolicyDoc = 2131230939;
        public static final int grpOne = 2131230943;
        public static final int guideline = 2131230944;
        public static final int guideline10 = 2131230945;
        public static final int guideline11 = 2131230946;
        public static final int guideline12 = 2131230947;
        public static final int guideline13 = 2131230948;
        public static final int guideline14 = 2131230949;
        public static final int guideline2 = 2131230950;
        public static final int guideline3 = 2131230951;
        public static final int guideline4 = 2131230952;
        public static final int guideline5 = 2131230953;
        public static final int guideline6 = 2131230954;
        public static final int guideline7 = 2131230955;
        public static final int guideline8 = 2131230956;
        public static final int guideline9 = 2131230957;
        public static final int imageView = 2131230966;
        public static final int img = 2131230967;
        public static final int ivicon = 2131230972;
        public static final int ivicon1 = 2131230973;
        public static final int ivicon2 = 2131230974;
        public static final int lblAmt = 2131230978;
        public static final int lblAns = 2131230979;
        public static final int lblContent = 2131230980;
        public static final int lblDate = 2131230981;
        public static final int lblFYC = 2131230982;
        public static final int lblICode = 2131230983;
        public static final int lblINo = 2131230984;
        public static final int lblInsName = 2131230985;
        public static final int lblInsured = 2131230986;
        public static final int lblLeft = 2131230987;
        public static final int lblPW = 2131230988;
        public static final int lblProName = 2131230989;
        public static final int lblRemark = 2131230990;
        public static final int lblRight = 2131230991;
        public static final int lblSupplier = 2131230992;
        public static final int lblTAns = 2131230993;
        public static final int lblTestTime = 2131230994;
        public static final int lblTestTitle = 2131230995;
        public static final int lblYP = 2131230996;
        public static final int lblYR = 2131230997;
        public static final int lbladdress = 2131230998;
        public static final int lblans = 2131230999;
        public static final int lblanstype = 2131231000;
        public static final int lblcontent = 2131231001;
        public static final int lblcount = 2131231002;
        public static final int lbldate = 2131231003;
        public static final int lbldatetime = 2131231004;
        public static final int lblinsno = 2131231005;
        public static final int lblitem = 2131231006;
        public static final int lbllabel = 2131231007;
        public static final int lblm = 2131231008;
        public static final int lblname = 2131231009;
        public static final int lblname1 = 2131231010;
        public static final int lblname2 = 2131231011;
        public static final int lblq = 2131231012;
        public static final int lbls = 2131231013;
        public static final int lblsn = 2131231014;
        public static final int lblsupplier = 2131231015;
        public static final int lbltest = 2131231016;
        public static final int lbltime = 2131231017;
        public static final int lbltitle = 2131231018;
        public static final int lbltype = 2131231019;
        public static final int lblwk = 2131231020;
        public static final int lbly = 2131231021;
        public static final int linearLayout = 2131231026;
        public static final int linearLayout2 = 2131231027;
        public static final int listView1 = 2131231029;
        public static final int llLeft = 2131231031;
        public static final int llRight = 2131231032;
        public static final int llTemp1 = 2131231033;
        public static final int llTemp2 = 2131231034;
        public static final int loginActy = 2131231035;
        public static final int ly_tv_DialogProcessing = 2131231036;
        public static final int mADAdapter = 2131231037;
        public static final int mAdapter = 2131231038;
        public static final int mAdapterLayout = 2131231039;
        public static final int mAddBut = 2131231040;
        /**
         * Unite AppBarLayout ID
         */
        public static final int mAppBar = 2131231041;
        public static final int mBaseLine = 2131231042;
        public static final int mBaseVideo = 2131231043;
        public static final int mBirAdapter = 2131231044;
        /**
         * Unite BottomBar ID
         */
        public static final int mBottomBar = 2131231045;
        public static final int mBottomVideCtrl = 2131231046;
        public static final int mCancelBut = 2131231047;
        public static final int mCardConLay = 2131231048;
        public static final int mCardView = 2131231049;
        public static final int mCheckButton = 2131231050;
        public static final int mCldRecyView = 2131231051;
        public static final int mCollapsingView = 2131231052;
        public static final int mComAdapter = 2131231053;
        public static final int mConstraintLayout = 2131231054;
        public static final int mContactAdapter = 2131231055;
        public static final int mCusAdapter = 2131231056;
        public static final int mCusBottomBar = 2131231057;
        public static final int mCusLabLayout = 2131231058;
        public static final int mDailyAdapter = 2131231059;
        public static final int mDailyBirViewHolder = 2131231060;
        public static final int mDailyDNBViewHolder = 2131231061;
        public static final int mDailyNNBViewHolder = 2131231062;
        public static final int mDailyPNBViewHolder = 2131231063;
        public static final int mDailyPayDNViewHolder = 2131231064;
        public static final int mDailyPolicyViewHolder = 2131231065;
        public static final int mDailyReplyViewHolder = 2131231066;
        public static final int mDailyReserveViewHolder = 2131231067;
        /**
         * DatePickerLayout ID
         */
        public static final int mDatePicker = 2131231068;
        public static final int mDatePickerLayout = 2131231069;
        public static final int mDoneBut = 2131231070;
        public static final int mEDAdapter = 2131231071;
        public static final int mEditBene = 2131231072;
        public static final int mEditCNO = 2131231073;
        public static final int mEditCont = 2131231074;
        public static final int mEditFYP = 2131231075;
        public static final int mEditFYP1 = 2131231076;
        public static final int mEditID = 2131231077;
        public static final int mEditInput = 2131231078;
        public static final int mEditInsNo = 2131231079;
        public static final int mEditInsured = 2131231080;
        public static final int mEditJob = 2131231081;
        public static final int mEditMail = 2131231082;
        public static final int mEditMap = 2131231083;
        public static final int mEditMobile = 2131231084;
        public static final int mEditName = 2131231085;
        public static final int mEditPass = 2131231086;
        public static final int mEditPayer = 2131231087;
        public static final int mEditRemark = 2131231088;
        public static final int mEditSub = 2131231089;
        public static final int mEditSupplier = 2131231090;
        public static final int mEditTel = 2131231091;
        public static final int mEditUser = 2131231092;
        /**
         * Login Edit ID
         */
        public static final int mEditUserId = 2131231093;
        public static final int mExpandView = 2131231094;
        public static final int mFabBut = 2131231095;
        public static final int mFeatReAdapter = 2131231099;
        public static final int mFlowViewOne = 2131231100;
        public static final int mFlowViewTwo = 2131231101;
        public static final int mImageView = 2131231102;
        public static final int mImg = 2131231103;
        public static final int mImg1 = 2131231104;
        public static final int mImg2 = 2131231105;
        public static final int mImg3 = 2131231106;
        /**
         * Show Notify Author Image
         */
        public static final int mImgAuthor = 2131231107;
        public static final int mImgAuto = 2131231108;
        public static final int mImgBarCode = 2131231109;
        public static final int mImgBut = 2131231110;
        public static final int mImgClose = 2131231111;
        public static final int mImgDownload = 2131231112;
        public static final int mImgFile = 2131231113;
        public static final int mImgFiles = 2131231114;
        public static final int mImgList = 2131231115;
        public static final int mImgListView = 2131231116;
        public static final int mImgManual = 2131231117;
        public static final int mImgMap = 2131231118;
        public static final int mImgNews = 2131231119;
        /**
         * Cont Next Image ID
         */
        public static final int mImgNext = 2131231120;
        /**
         * Main Home Image ID
         */
        public static final int mImgPaper = 2131231121;
        public static final int mImgPhone = 2131231122;
        public static final int mImgPrev = 2131231123;
        public static final int mImgSche = 2131231124;
        public static final int mImgShare = 2131231125;
        public static final int mImgUserPhoto = 2131231126;
        public static final int mImgVideoCtrl = 2131231127;
        public static final int mImgView = 2131231128;
        public static final int mImgView1 = 2131231129;
        public static final int mImgView2 = 2131231130;
        public static final int mImgView3 = 2131231131;
        public static final int mImgViewLogo = 2131231132;
        public static final int mInsDeleteBut = 2131231133;
        public static final int mInsEditBut = 2131231134;
        public static final int mLL = 2131231135;
        public static final int mLayout = 2131231136;
        public static final int mLessBut = 2131231137;
        public static final int mLineChart = 2131231138;
        public static final int mLinearLayout = 2131231139;
        public static final int mLinearTable = 2131231140;
        public static final int mLoadView = 2131231141;
        public static final int mLoginBut = 2131231142;
        public static final int mNesScrollView = 2131231143;
        public static final int mNowPaLayout = 2131231144;
        public static final int mOKBut = 2131231145;
        public static final int mPaperAdapter = 2131231146;
        public static final int mPhotoBut = 2131231147;
        public static final int mPieLL = 2131231148;
        public static final int mPlanFireViewHolder = 2131231149;
        public static final int mPlanNewScrollView = 2131231150;
        public static final int mPlayImage = 2131231151;
        public static final int mProAdapter = 2131231152;
        public static final int mProNewsAdapter = 2131231153;
        public static final int mProTopLayout = 2131231154;
        /**
         * Loading Progress ID
         */
        public static final int mProgress = 2131231155;
        public static final int mProgressBar = 2131231156;
        public static final int mQRAfterLayout = 2131231157;
        public static final int mQRBeforeLayout = 2131231158;
        /**
         * Que Adapter ID
         */
        public static final int mQueAdapter = 2131231159;
        public static final int mQueLL = 2131231160;
        public static final int mQueTestAdapter = 2131231161;
        /**
         * RZ Widget ID
         */
        public static final int mRZCircleView = 2131231162;
        /**
         * RZFlowView ID
         */
        public static final int mRZFlowView = 2131231163;
        public static final int mRZGridView = 2131231164;
        /**
         * RZGridView ID
         */
        public static final int mRZGridViewOne = 2131231165;
        public static final int mRZGridViewTwo = 2131231166;
        public static final int mRZRepeatView = 2131231168;
        public static final int mRZRoundView = 2131231169;
        public static final int mRZTextAll = 2131231170;
        public static final int mRZTextToday = 2131231171;
        public static final int mRZZoomView = 2131231172;
        public static final int mRecView = 2131231173;
        public static final int mRecordBut = 2131231174;
        public static final int mRecyView = 2131231175;
        public static final int mRecyclerView = 2131231176;
        public static final int mRelaBar = 2131231177;
        public static final int mResetBut = 2131231178;
        public static final int mRootView = 2131231179;
        public static final int mSalAdapter = 2131231180;
        public static final int mScheAdapter = 2131231181;
        public static final int mScoreText = 2131231182;
        public static final int mSearchBut = 2131231183;
        public static final int mSeekBar = 2131231184;
        public static final int mSendBut = 2131231185;
        public static final int mSignUpBut = 2131231186;
        public static final int mSwipeView = 2131231187;
        public static final int mTabLayout = 2131231188;
        public static final int mTest = 2131231189;
        public static final int mTextA = 2131231190;
        public static final int mTextADTitle = 2131231191;
        public static final int mTextADate = 2131231192;
        public static final int mTextAI = 2131231193;
        /**
         * Setting Content Description ID
         */
        public static final int mTextAbout = 2131231194;
        public static final int mTextAccept = 2131231195;
        public static final int mTextAccount = 2131231196;
        public static final int mTextAccountDes = 2131231197;
        public static final int mTextAddr = 2131231198;
        public static final int mTextAge = 2131231199;
        public static final int mTextAgent = 2131231200;
        public static final int mTextAll = 2131231201;
        public static final int mTextAmount = 2131231202;
        public static final int mTextAplyDate = 2131231203;
        public static final int mTextAppName = 2131231204;
        public static final int mTextAuto = 2131231205;
        public static final int mTextB = 2131231206;
        public static final int mTextBItem = 2131231207;
        public static final int mTextBItemStr = 2131231208;
        public static final int mTextBarCode = 2131231209;
        public static final int mTextBate = 2131231210;
        public static final int mTextBateStr = 2131231211;
        public static final int mTextBeCOnt = 2131231212;
        public static final int mTextBene = 2131231213;
        public static final int mTextBene1 = 2131231214;
        public static final int mTextBir = 2131231215;
        public static final int mTextBranch = 2131231216;
        public static final int mTextC = 2131231217;
        public static final int mTextCRC = 2131231218;
        public static final int mTextChild = 2131231219;
        public static final int mTextClose = 2131231220;
        public static final int mTextComment = 2131231221;
        public static final int mTextCompany = 2131231222;
        public static final int mTextCont = 2131231223;
        public static final int mTextContect = 2131231224;
        public static final int mTextCount = 2131231225;
        public static final int mTextDItem = 2131231226;
        public static final int mTextDTItem = 2131231227;
        public static final int mTextDate = 2131231228;
        public static final int mTextDescription = 2131231229;
        public static final int mTextEffeDate = 2131231230;
        public static final int mTextEffe_Date = 2131231231;
        public static final int mTextEndStr = 2131231232;
        public static final int mTextFT = 2131231233;
        public static final int mTextFTStr = 2131231234;
        public static final int mTextFYA = 2131231235;
        public static final int mTextFYAStr = 2131231236;
        public static final int mTextFYP = 2131231237;
        public static final int mTextFYP1 = 2131231238;
        public static final int mTextFYPStr = 2131231239;
        public static final int mTextFile = 2131231240;
        public static final int mTextGroup = 2131231241;
        public static final int mTextHandleEx = 2131231242;
        public static final int mTextID = 2131231243;
        public static final int mTextIDStr = 2131231244;
        public static final int mTextIde = 2131231245;
        public static final int mTextInfo = 2131231246;
        public static final int mTextInsCode = 2131231247;
        public static final int mTextInsNo = 2131231248;
        public static final int mTextIns_No = 2131231249;
        public static final int mTextInsured = 2131231250;
        public static final int mTextItem = 2131231251;
        public static final int mTextJob = 2131231252;
        public static final int mTextJobType = 2131231253;
        public static final int mTextKaoAddr = 2131231254;
        public static final int mTextKaoFax = 2131231255;
        public static final int mTextKaoTel = 2131231256;
        public static final int mTextKeep = 2131231257;
        public static final int mTextLab = 2131231258;
        public static final int mTextLecturer = 2131231259;
        public static final int mTextLocation = 2131231260;
        /**
         * Setting (Contect, Logout) TextView ID
         */
        public static final int mTextLogout = 2131231261;
        public static final int mTextMDF_Date = 2131231262;
        public static final int mTextMail = 2131231263;
        public static final int mTextMain = 2131231264;
        public static final int mTextManual = 2131231265;
        public static final int mTextMap = 2131231266;
        public static final int mTextMarriage = 2131231267;
        public static final int mTextMeetTime = 2131231268;
        public static final int mTextMobile = 2131231269;
        public static final int mTextMs = 2131231270;
        public static final int mTextMsg = 2131231271;
        public static final int mTextMy = 2131231272;
        public static final int mTextName = 2131231273;
        public static final int mTextNameStr = 2131231274;
        public static final int mTextNeedTime = 2131231275;
        public static final int mTextNoF = 2131231276;
        public static final int mTextNowPlayTime = 2131231277;
        public static final int mTextNowPos = 2131231278;
        public static final int mTextO01 = 2131231279;
        public static final int mTextO02 = 2131231280;
        public static final int mTextPayType = 2131231281;
        public static final int mTextPayer = 2131231282;
        public static final int mTextPayway = 2131231283;
        public static final int mTextPayways = 2131231284;
        public static final int mTextPeriod = 2131231285;
        public static final int mTextPlanFire = 2131231286;
        public static final int mTextPlanNew = 2131231287;
        public static final int mTextPopupLab = 2131231288;
        public static final int mTextPopupMail = 2131231289;
        public static final int mTextPopupMobile = 2131231290;
        public static final int mTextPopupTel = 2131231291;
        public static final int mTextPrice = 2131231292;
        public static final int mTextPro = 2131231293;
        public static final int mTextPro1 = 2131231294;
        public static final int mTextProCnt = 2131231295;
        public static final int mTextProName = 2131231296;
        public static final int mTextProduct = 2131231297;
        public static final int mTextRBC = 2131231298;
        public static final int mTextREDate = 2131231299;
        public static final int mTextRank = 2131231300;
        public static final int mTextRate = 2131231301;
        public static final int mTextRateStr = 2131231302;
        public static final int mTextReceDate = 2131231303;
        public static final int mTextReceive_Date = 2131231304;
        public static final int mTextRemark = 2131231305;
        public static final int mTextSDCode = 2131231306;
        public static final int mTextSDate = 2131231307;
        public static final int mTextSFYA = 2131231308;
        public static final int mTextSerDate = 2131231309;
        public static final int mTextSex = 2131231310;
        public static final int mTextShare = 2131231311;
        public static final int mTextSignAdd = 2131231312;
        public static final int mTextSignName = 2131231313;
        public static final int mTextSignTel = 2131231314;
        public static final int mTextSign_Date = 2131231315;
        public static final int mTextStartEnd = 2131231316;
        public static final int mTextStartStr = 2131231317;
        public static final int mTextState = 2131231318;
        public static final int mTextStatus = 2131231319;
        public static final int mTextSub = 2131231320;
        public static final int mTextSugType = 2131231321;
        public static final int mTextSupPro = 2131231322;
        public static final int mTextSupplier = 2131231323;
        public static final int mTextTB = 2131231324;
        public static final int mTextTBStr = 2131231325;
        public static final int mTextTFYA = 2131231326;
        public static final int mTextTP = 2131231327;
        public static final int mTextTaiAddr = 2131231328;
        public static final int mTextTaiFax = 2131231329;
        public static final int mTextTaiTel = 2131231330;
        public static final int mTextTax = 2131231331;
        public static final int mTextTel = 2131231332;
        public static final int mTextTimeE = 2131231333;
        public static final int mTextTimeE_Date = 2131231334;
        public static final int mTextTimeE_Time = 2131231335;
        public static final int mTextTimeS = 2131231336;
        public static final int mTextTimeS_Date = 2131231337;
        public static final int mTextTimeS_Time = 2131231338;
        public static final int mTextTimeTip = 2131231339;
        public static final int mTextTitle = 2131231340;
        public static final int mTextTotal = 2131231341;
        public static final int mTextTotalPos = 2131231342;
        public static final int mTextTwo = 2131231343;
        public static final int mTextType = 2131231344;
        public static final int mTextUser = 2131231345;
        public static final int mTextVerifica1 = 2131231346;
        public static final int mTextVerifica2 = 2131231347;
        public static final int mTextVerifica3 = 2131231348;
        public static final int mTextVerifica4 = 2131231349;
        public static final int mTextVersion = 2131231350;
        public static final int mTextView = 2131231351;
        public static final int mTextView1 = 2131231352;
        public static final int mTextView2 = 2131231353;
        public static final int mTextY = 2131231354;
        public static final int mTextY1 = 2131231355;
        public static final int mTextYMTitle = 2131231356;
        public static final int mTextYear = 2131231357;
        public static final int mTextYesF = 2131231358;
        public static final int mTitle = 2131231359;
        public static final int mToolBar = 2131231360;
        public static final int mTransferBut = 2131231361;
        public static final int mTvSignInEnd = 2131231362;
        public static final int mTvSignInStart = 2131231363;
        public static final int mTxNeedTime = 2131231364;
        public static final int mTxNowPlayTime = 2131231365;
        /**
         * Home Top SignIn Of TextView
         */
        public static final int mTxSignInDate = 2131231366;
        public static final int mTxSignInEnd = 2131231367;
        public static final int mTxSignInNoRecord = 2131231368;
        public static final int mTxSignInStart = 2131231369;
        public static final int mVerificaBut = 2131231370;
        public static final int mVideoAdapter = 2131231371;
        public static final int mVideoView = 2131231372;
        public static final int mView = 2131231373;
        public static final int mViewPager = 2131231374;
        public static final int mWebView = 2131231375;
        public static final int mchkbox = 2131231377;
        public static final int mlblName = 2131231382;
        public static final int mtxtCreater = 2131231385;
        public static final int mtxtDNo = 2131231386;
        public static final int mtxtDate = 2131231387;
        public static final int mtxtGroup = 2131231388;
        public static final int mtxtItem = 2131231389;
        public static final int mtxtSItem = 2131231390;
        public static final int mtxtSubject = 2131231391;
        public static final int nestedScrollView = 2131231394;
        public static final int paper_contect_fragment = 2131231403;
        public static final int paper_rootView = 2131231404;
        public static final int papercont_acty = 2131231405;
        public static final int pb_DialogProcessing = 2131231410;
        public static final int pie_chart = 2131231412;
        public static final int radioGroup = 2131231419;
        public static final int rectTangle = 2131231420;
        public static final int salary_five = 2131231440;
        public static final int salary_four = 2131231441;
        public static final int salary_one = 2131231442;
        public static final int salary_three = 2131231443;
        public static final int salary_two = 2131231444;
        public static final int sche_lab = 2131231448;
        public static final int sche_month = 2131231449;
        public static final int sche_today = 2131231450;
        public static final int sche_week = 2131231451;
        public static final int sche_year = 2131231452;
        /**
         * Contact Content ID
         */
        public static final int settContKaoView = 2131231473;
        public static final int settContShaView = 2131231474;
        public static final int settContTaiView = 2131231475;
        public static final int settTopView = 2131231476;
        public static final int tablayout = 2131231500;
        public static final int textView = 2131231519;
        public static final int textView10 = 2131231520;
        public static final int textView11 = 2131231521;
        public static final int textView14 = 2131231522;
        public static final int textView15 = 2131231523;
        public static final int textView18 = 2131231524;
        public static final int textView19 = 2131231525;
        public static final int textView2 = 2131231526;
        public static final int textView22 = 2131231527;
        public static final int textView3 = 2131231528;
        public static final int textView4 = 2131231529;
        public static final int textView6 = 2131231530;
        public static final int textView7 = 2131231531;
        public static final int tvAttendCode = 2131231548;
        public static final int tvAttendDate = 2131231549;
        public static final int tvAttendDistance = 2131231550;
        public static final int tvAttendInfoCode = 2131231551;
        public static final int tvAttendInfoDate = 2131231552;
        public static final int tvAttendInfoEnd = 2131231553;
        public static final int tvAttendInfoStart = 2131231554;
        public static final int tvAttendInfoStartEnd = 2131231555;
        public static final int tvAttendInfoTotal = 2131231556;
        public static final int tvAttendTarget = 2131231557;
        public static final int tvCompany = 2131231558;
        public static final int tvIP = 2131231559;
        public static final int tvInfo = 2131231560;
        public static final int tvInsured = 2131231561;
        public static final int tvNotice = 2131231562;
        public static final int tvNumberCode = 2131231563;
        public static final int tvPayer = 2131231564;
        public static final int tvPushContent = 2131231565;
        public static final int tvPushTime = 2131231566;
        public static final int tvServiceInfo = 2131231567;
        public static final int tvStopDate = 2131231568;
        /**
         * All Title ID
         */
        public static final int tvTitle = 2131231569;
        public static final int tvViewTime = 2131231570;
        public static final int tv_DialogProcessing = 2131231571;
        public static final int txAttendCode = 2131231572;
        public static final int txAttendDate = 2131231573;
        public static final int txAttendDistance = 2131231574;
        public static final int txAttendInfoCode = 2131231575;
        public static final int txAttendInfoDate = 2131231576;
        public static final int txAttendInfoStartEnd = 2131231577;
        public static final int txAttendInfoTotal = 2131231578;
        public static final int txAttendKM = 2131231579;
        public static final int txAttendTarget = 2131231580;
        public static final int txCompany = 2131231581;
        public static final int txIP = 2131231582;
        public static final int txInfo = 2131231583;
        public static final int txInsured = 2131231584;
        public static final int txLine = 2131231585;
        public static final int txNotice = 2131231586;
        public static final int txNumberCode = 2131231587;
        public static final int txPayer = 2131231588;
        public static final int txPushContent = 2131231589;
        public static final int txPushTime = 2131231590;
        public static final int txServiceInfo = 2131231591;
        public static final int txStopDate = 2131231592;
        public static final int txTitle = 2131231593;
        public static final int txViewTime = 2131231594;
        public static final int txtProgress = 2131231595;
        public static final int txtReason = 2131231596;
        public static final int txtTarget = 2131231597;
        public static final int txtText = 2131231598;
        /**
         * Home Top Search ID
         */
        public static final int txtsearch = 2131231599;
        public static final int view = 2131231604;
        public static final int view10 = 2131231605;
        public static final int view2 = 2131231606;
        public static final int view3 = 2131231607;
        public static final int view4 = 2131231608;
        public static final int view5 = 2131231609;
        public static final int view6 = 2131231610;
        public static final int view7 = 2131231611;
        public static final int view8 = 2131231612;
        public static final int view9 = 2131231613;
        public static final int viewGroup = 2131231614;
        public static final int viewLine = 2131231615;
        public static final int viewpager = 2131231620;
        public static final int weekRootItem = 2131231622;

        private id() {}
    }

    public static final class layout {
        public static final int act_bai = 2131427356;
        /**
         * Cus Layout ID
         */
        public static final int act_cus = 2131427357;
        /**
         * Cus Label Main Layout ID
         */
        public static final int act_cus_label = 2131427358;
        /**
         * Cus Main Tab Layout ID
         */
        public static final int act_cus_tab = 2131427359;
        public static final int act_esign_context = 2131427360;
        public static final int act_new = 2131427361;
        public static final int activity_about_us_acty = 2131427362;
        public static final int activity_account_acty = 2131427363;
        /**
         * Account Change Check Layout ID
         */
        public static final int activity_account_check_acty = 2131427364;
        /**
         * Ad Layout ID
         */
        public static final int activity_act_ad = 2131427365;
        /**
         * Add Attend Layout ID
         */
        public static final int activity_act_add_attend = 2131427366;
        /**
         * Esign Layout ID
         */
        public static final int activity_act_esign = 2131427367;
        /**
         * Ad Cont Layout ID
         */
        public static final int activity_ad_cont_acty = 2131427368;
        /**
         * Attend Layout ID
         */
        public static final int activity_attend_act = 2131427369;
        /**
         * AttendInfo Layout ID
         */
        public static final int activity_attend_info = 2131427370;
        public static final int activity_bai = 2131427371;
        public static final int activity_banalysis = 2131427372;
        public static final int activity_banalysis_cus = 2131427373;
        public static final int activity_banalysis_detail = 2131427374;
        /**
         * Bar Code ID
         */
        public static final int activity_bar_code = 2131427375;
        /**
         * Contact Layout
         */
        public static final int activity_contact_acty = 2131427376;
        /**
         * Contact Cont Layout
         */
        public static final int activity_contact_cont_acty = 2131427377;
        /**
         * ContectUs Layout ID
         */
        public static final int activity_contect_us_acty = 2131427378;
        /**
         * Course Cont Layout ID
         */
        public static final int activity_course_cont = 2131427379;
        /**
         * Course Record Layout ID
         */
        public static final int activity_course_his_record = 2131427380;
        /**
         * Course Info Layout ID
         */
        public static final int activity_course_info = 2131427381;
        /**
         * Course List Layout ID
         */
        public static final int activity_course_list = 2131427382;
        /**
         * Course Quest Layout ID
         */
        public static final int activity_course_quest = 2131427383;
        /**
         * Course TestView ID
         */
        public static final int activity_course_test_view = 2131427384;
        public static final int activity_cus_day = 2131427385;
        /**
         * CusDay Update Layout ID
         */
        public static final int activity_cus_day_update = 2131427386;
        /**
         * CusEdit Layout ID
         */
        public static final int activity_cus_edit_acty = 2131427387;
        /**
         * CusIns Layout ID
         */
        public static final int activity_cus_ins_acty = 2131427388;
        /**
         * Cus Label Layout ID
         */
        public static final int activity_cus_label = 2131427389;
        /**
         * CusPaper Layout ID
         */
        public static final int activity_cus_paper_acty = 2131427390;
        /**
         * CusSche Layout ID
         */
        public static final int activity_cus_sche_acty = 2131427391;
        /**
         * CusDay Add Layout ID
         */
        public static final int activity_cusdayadd = 2131427392;
        /**
         * Daily Reply Layout ID
         */
        public static final int activity_daily_reply_acty = 2131427393;
        /**
         * Daily Cont Layout ID
         */
        public static final int activity_dailyz_acty = 2131427394;
        /**
         * E&D Cont Layout ID
         */
        public static final int activity_edacty = 2131427395;
        /**
         * Esign Context Layout ID
         */
        public static final int activity_esign_context = 2131427396;
        /**
         * Esign File Layout ID
         */
        public static final int activity_esign_file = 2131427397;
        /**
         * Esign Search Layout ID
         */
        public static final int activity_esign_search = 2131427398;
        public static final int activity_feat_acty = 2131427399;
        public static final int activity_feat_chart_acty = 2131427400;
        /**
         * Combined Layout ID
         */
        public static final int activity_feat_combined = 2131427401;
        public static final int activity_feat_detail = 2131427402;
        /**
         * Feat Reword Layout ID
         */
        public static final int activity_feat_re_acty = 2131427403;
        /**
         * FeatRe Cont Acty Layout ID
         */
        public static final int activity_feat_re_cont_acty = 2131427404;
        /**
         * Feat Search Layout ID
         */
        public static final int activity_feat_search = 2131427405;
        public static final int activity_item_acty = 2131427406;
        /**
         * Item Ieacty Layout ID
         */
        public static final int activity_item_ieacty = 2131427407;
        /**
         * Login Layout ID
         */
        public static final int activity_login_acty = 2131427408;
        /**
         * Login State Layout ID
         */
        public static final int activity_login_state_acty = 2131427409;
        /**
         * Main Layout ID
         */
        public static final int activity_main = 2131427410;
        public static final int activity_news = 2131427411;
        /**
         * NowPa Main
         */
        public static final int activity_now_pa_acty = 2131427412;
        public static final int activity_now_pa_list = 2131427413;
        /**
         * NowPa List Cont Layout
         */
        public static final int activity_now_pa_list_cont_acty = 2131427414;
        /**
         * NowPa Layout ID
         */
        public static final int activity_now_pa_sacty = 2131427415;
        /**
         * Paper Cont Acty Layout ID
         */
        public static final int activity_paper_cont_acty = 2131427416;
        /**
         * Paper File Acty Layout ID
         */
        public static final int activity_paper_file_acty = 2131427417;
        /**
         * Paper Search Acty Layout ID
         */
        public static final int activity_paper_sacty = 2131427418;
        /**
         * Photo Browser Layout ID
         */
        public static final int activity_photo_browser_acty = 2131427419;
        /**
         * Plan Layout ID
         */
        public static final int activity_plan_acty = 2131427420;
        public static final int activity_plan_product_acty = 2131427421;
        /**
         * Product Cont Layout
         */
        public static final int activity_pro_cont_acty = 2131427423;
        public static final int activity_pro_news_acty = 2131427424;
        /**
         * Product Layout ID
         */
        public static final int activity_product_acty = 2131427425;
        /**
         * Push History Layout ID
         */
        public static final int activity_push_history = 2131427426;
        /**
         * QRCode Layout ID
         */
        public static final int activity_qrcont_acty = 2131427427;
        /**
         * Que Layout ID
         */
        public static final int activity_que = 2131427428;
        /**
         * Que Record Layout ID
         */
        public static final int activity_que_record = 2131427429;
        /**
         * Que Test Layout ID
         */
        public static final int activity_que_test = 2131427430;
        /**
         * Que Test Record Layout ID
         */
        public static final int activity_que_test_record = 2131427431;
        /**
         * Renew Layout ID
         */
        public static final int activity_renew_act = 2131427432;
        /**
         * Salary Detail Layout ID
         */
        public static final int activity_salary_detail = 2131427434;
        /**
         * SalaryZ Layout ID
         */
        public static final int activity_salaryz_acty = 2131427435;
        /**
         * Sche CusList Layout ID
         */
        public static final int activity_sche_cuslist_acty = 2131427436;
        /**
         * Sche Ins Layout ID
         */
        public static final int activity_sche_ins_acty = 2131427437;
        /**
         * SignIn Layout ID
         */
        public static final int activity_signin_act = 2131427438;
        /**
         * Snapshot ID
         */
        public static final int activity_snapshot = 2131427439;
        /**
         * Snapshot Menu ID
         */
        public static final int activity_snapshot_menu = 2131427440;
        /**
         * Snapshot Record ID
         */
        public static final int activity_snapshot_record = 2131427441;
        /**
         * Snapshot Upload ID
         */
        public static final int activity_snapshot_upload = 2131427442;
        /**
         * Snapshots Layout ID
         */
        public static final int activity_snapshots = 2131427443;
        /**
         * Snapshots List Acty Layout ID
         */
        public static final int activity_snapshots_list_acty = 2131427444;
        /**
         * Snapshots Sel Acty Layout ID
         */
        public static final int activity_snapshots_sel_acty = 2131427445;
        /**
         * Snp Record List ID
         */
        public static final int activity_snp_record_list = 2131427446;
        /**
         * Suggest Layout ID
         */
        public static final int activity_suggest_acty = 2131427447;
        /**
         * Train Layout ID
         */
        public static final int activity_train_acty = 2131427448;
        /**
         * Train Attend Layout ID
         */
        public static final int activity_train_attend_acty = 2131427449;
        /**
         * Video Layout ID
         */
        public static final int activity_video_acty = 2131427450;
        /**
         * Video Cont Layout ID
         */
        public static final int activity_video_cont_acty = 2131427451;
        /**
         * VideoView Layout ID
         */
        public static final int activity_video_view = 2131427452;
        /**
         * View Video Layout ID
         */
        public static final int activity_view_video_acty = 2131427453;
        /**
         * Welcome Layout ID
         */
        public static final int activity_welcome_acty = 2131427454;
        public static final int adapter_ad = 2131427455;
        public static final int adapter_attend = 2131427456;
        public static final int adapter_badetail = 2131427457;
        public static final int adapter_bai = 2131427458;
        public static final int adapter_banalysis = 2131427459;
        public static final int adapter_bir_com = 2131427460;
        public static final int adapter_com = 2131427461;
        /**
         * Contact Adapter ID
         */
        public static final int adapter_contact = 2131427462;
        public static final int adapter_contact_cont = 2131427463;
        public static final int adapter_course_cont = 2131427464;
        public static final int adapter_course_his_record = 2131427465;
        public static final int adapter_course_list = 2131427466;
        public static final int adapter_course_quest = 2131427467;
        public static final int adapter_course_test_view = 2131427468;
        public static final int adapter_cus = 2131427469;
        public static final int adapter_cus_choose = 2131427470;
        public static final int adapter_cus_head = 2131427471;
        public static final int adapter_cus_paper = 2131427472;
        public static final int adapter_cus_section = 2131427473;
        public static final int adapter_cus_tab = 2131427474;
        /**
         * CusDay Adapter
         */
        public static final int adapter_cusday = 2131427475;
        public static final int adapter_cuslabel = 2131427476;
        /**
         * Daily ADAdapter
         */
        public static final int adapter_da_bir = 2131427477;
        public static final int adapter_da_dnb = 2131427478;
        public static final int adapter_da_nnb = 2131427479;
        public static final int adapter_da_note = 2131427480;
        public static final int adapter_da_pay_dn = 2131427481;
        public static final int adapter_da_pnb = 2131427482;
        public static final int adapter_da_policy = 2131427483;
        public static final int adapter_da_reply = 2131427484;
        public static final int adapter_da_reserve = 2131427485;
        public static final int adapter_da_sche = 2131427486;
        public static final int adapter_da_service = 2131427487;
        public static final int adapter_daily = 2131427488;
        public static final int adapter_daily_renew = 2131427489;
        public static final int adapter_ed_cont = 2131427490;
        public static final int adapter_ed_train_type = 2131427491;
        public static final int adapter_esign_file = 2131427492;
        /**
         * Feat Adapter
         */
        public static final int adapter_feat_detail = 2131427493;
        /**
         * FeatRe Adapter
         */
        public static final int adapter_featre_cont = 2131427494;
        public static final int adapter_featre_type = 2131427495;
        /**
         * HomeGV
         */
        public static final int adapter_homegv = 2131427496;
        public static final int adapter_item_child = 2131427497;
        public static final int adapter_item_grp = 2131427498;
        public static final int adapter_news = 2131427499;
        public static final int adapter_nowpa = 2131427500;
        public static final int adapter_nowpa_s = 2131427501;
        /**
         * Paper Adapter Layout
         */
        public static final int adapter_paper = 2131427502;
        public static final int adapter_paper_bene = 2131427503;
        public static final int adapter_paper_cont = 2131427504;
        public static final int adapter_paper_file = 2131427505;
        public static final int adapter_plan_fire_foot = 2131427506;
        public static final int adapter_plan_fire_head = 2131427507;
        public static final int adapter_plan_fire_item = 2131427508;
        public static final int adapter_pro_news_m = 2131427509;
        public static final int adapter_pro_news_s = 2131427510;
        public static final int adapter_product = 2131427511;
        public static final int adapter_push_history = 2131427512;
        /**
         * Que Adapter Layout
         */
        public static final int adapter_que = 2131427513;
        public static final int adapter_querecord = 2131427514;
        public static final int adapter_quetest = 2131427515;
        public static final int adapter_quetestrecord = 2131427516;
        /**
         * Salary Adapter Layout
         */
        public static final int adapter_salary = 2131427517;
        public static final int adapter_salary_detail = 2131427518;
        public static final int adapter_sche = 2131427519;
        public static final int adapter_signin = 2131427520;
        public static final int adapter_snapshot = 2131427521;
        public static final int adapter_snapshots_list_item = 2131427522;
        /**
         * Train Adapter Layout
         */
        public static final int adapter_train_cont = 2131427523;
        /**
         * Video Adapter Layout
         */
        public static final int adapter_video = 2131427524;
        public static final int adapter_video_cont = 2131427525;
        public static final int adapter_video_history = 2131427526;
        public static final int apadter_pie = 2131427527;
        /**
         * Calendar Item Layout ID
         */
        public static final int calendar_item = 2131427528;
        public static final int custom_dialog = 2131427530;
        /**
         * Ad Layout ID
         */
        public static final int dialog_ad = 2131427545;
        public static final int dialog_bottom_sheet = 2131427546;
        /**
         * Add Contact Layout ID
         */
        public static final int dialog_contact_insert = 2131427547;
        /**
         * Cus DatePicker Layout ID
         */
        public static final int dialog_datepicker = 2131427548;
        public static final int dialog_html = 2131427549;
        /**
         * Account Change Input Account Layout ID
         */
        public static final int dialog_input_accout_type = 2131427550;
        /**
         * Processing Layout ID
         */
        public static final int dialog_processing = 2131427551;
        /**
         * Download APK Dialog Layout
         */
        public static final int download_apk_dialog = 2131427552;
        /**
         * Esign Layout
         */
        public static final int esigncontext_esign = 2131427553;
        /**
         * Fingerprint Dialog Layout ID
         */
        public static final int fingerprint_img = 2131427554;
        public static final int frag_attend = 2131427555;
        public static final int frag_course_que_his = 2131427556;
        /**
         * Course Frag Video Layout ID
         */
        public static final int frag_course_video_his = 2131427557;
        public static final int frag_customer = 2131427558;
        /**
         * Daily Layout ID
         */
        public static final int frag_daily = 2131427559;
        /**
         * Esign Layout
         */
        public static final int frag_esing = 2131427560;
        /**
         * Home Layout ID
         */
        public static final int frag_home = 2131427561;
        /**
         * Paper Layout ID
         */
        public static final int frag_paper = 2131427562;
        public static final int frag_paper_bene = 2131427563;
        public static final int frag_paper_cont = 2131427564;
        public static final int frag_paper_detail = 2131427565;
        /**
         * SalaryZ Layout ID
         */
        public static final int frag_salaryz = 2131427566;
        /**
         * Schedule Layout ID
         */
        public static final int frag_sche = 2131427567;
        /**
         * Setting Layout ID
         */
        public static final int frag_sett = 2131427568;
        /**
         * SignIn Layout ID
         */
        public static final int frag_signin = 2131427569;
        public static final int frag_unite_salary = 2131427570;
        public static final int layout_left = 2131427575;
        public static final int layout_right = 2131427576;
        public static final int main_hys = 2131427577;
        public static final int nowpa_bene_item = 2131427595;
        public static final int nowpa_item = 2131427596;
        /**
         * NowPa List Cont Item Layout ID
         */
        public static final int nowpa_listcont_item = 2131427597;
        /**
         * Plan New View ID
         */
        public static final int plan_new_view = 2131427598;
        public static final int popupview_cus_list = 2131427599;
        public static final int popupview_cus_phone = 2131427600;
        public static final int pro_ai_view_item = 2131427601;
        public static final int pro_company_view_item = 2131427602;
        /**
         * Product Cont Layout
         */
        public static final int pro_cont_view = 2131427603;
        public static final int pro_item_view = 2131427604;
        public static final int pview_cus_list = 2131427605;
        /**
         * RZVideoView
         */
        public static final int rz_videoview = 2131427608;
        /**
         * News View Layout ID
         */
        public static final int view_news = 2131427613;

        private layout() {}
    }

    public static final class menu {
        /**
         * Customer Menu
         */
        public static final int customer_menu = 2131492864;
        public static final int nowpa_menu = 2131492865;
        public static final int paper_cont_menu = 2131492866;
        public static final int sche_menu = 2131492867;
        public static final int search_menu = 2131492868;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {}
    }

    public static final class string {
        /**
         * EssignContext ID
         */
        public static final int EsignContext_esign = 2131689472;
        public static final int EsignContext_paper = 2131689473;
        public static final int Esign_ADate = 2131689474;
        public static final int Esign_Amount = 2131689475;
        public static final int Esign_DItem = 2131689476;
        public static final int Esign_HandleEx = 2131689477;
        public static final int Esign_Insured = 2131689478;
        public static final int Esign_Receive_Date = 2131689479;
        public static final int Esign_SDCode = 2131689480;
        public static final int Esign_Sign_Date = 2131689481;
        public static final int Que_title = 2131689482;
        public static final int account_change_check_description = 2131689522;
        public static final int account_change_check_fail = 2131689523;
        public static final int account_change_check_success = 2131689524;
        public static final int account_change_check_title = 2131689525;
        public static final int account_change_check_verifica = 2131689526;
        public static final int account_change_description = 2131689527;
        /**
         * Add
         */
        public static final int add = 2131689528;
        /**
         * Album
         */
        public static final int album_all_image = 2131689529;
        public static final int album_check = 2131689530;
        public static final int album_check_limit = 2131689531;
        public static final int album_check_little = 2131689532;
        public static final int album_dialog_permission_failed = 2131689533;
        /**
         * Sure
         */
        public static final int album_dialog_sure = 2131689534;
        public static final int album_permission_camera_failed_hint = 2131689535;
        public static final int album_permission_storage_failed_hint = 2131689536;
        public static final int album_title = 2131689537;
        public static final int album_title_activity_gallery = 2131689538;
        public static final int app_name = 2131689540;
        public static final int attend_adapter_code = 2131689542;
        public static final int attend_adapter_date = 2131689543;
        public static final int attend_adapter_del = 2131689544;
        public static final int attend_adapter_distance = 2131689545;
        public static final int attend_adapter_target = 2131689546;
        public static final int attend_add_attend = 2131689547;
        public static final int attend_add_code_hint = 2131689548;
        public static final int attend_code = 2131689549;
        public static final int attend_date = 2131689550;
        public static final int attend_info_end_attend = 2131689551;
        public static final int attend_info_qrcode = 2131689552;
        public static final int attend_info_start_attend = 2131689553;
        public static final int attend_info_start_point = 2131689554;
        public static final int attend_info_title = 2131689555;
        public static final int attend_info_total = 2131689556;
        public static final int attend_km = 2131689557;
        public static final int attend_target = 2131689558;
        public static final int bai_send = 2131689559;
        public static final int banalysis_title = 2131689560;
        public static final int camera_permission_denied = 2131689569;
        public static final int camera_permission_denied_description = 2131689570;
        public static final int camera_permission_description = 2131689571;
        public static final int check_in_completed = 2131689574;
        public static final int check_in_history_record = 2131689575;
        public static final int check_in_no_record = 2131689576;
        public static final int check_in_sign_in = 2131689577;
        public static final int check_in_start = 2131689578;
        public static final int check_in_start_time = 2131689579;
        public static final int check_in_today_record = 2131689580;
        public static final int clock_in_no_local = 2131689581;
        /**
         * New Contact Content
         */
        public static final int contact_content = 2131689600;
        public static final int contact_insert = 2131689601;
        public static final int contact_no_content = 2131689602;
        public static final int contact_no_finish = 2131689603;
        public static final int contact_no_finish_title = 2131689604;
        public static final int contact_no_replycont = 2131689605;
        public static final int contact_no_sub = 2131689606;
        public static final int contact_place_reply = 2131689607;
        public static final int contact_send = 2131689608;
        public static final int contact_subject = 2131689609;
        public static final int contact_yes_finish_title = 2131689610;
        public static final int course_needtime = 2131689611;
        public static final int course_playtime = 2131689612;
        public static final int course_title = 2131689613;
        /**
         * Cus Day Check Date Time
         */
        public static final int cus_checkdate = 2131689614;
        public static final int cus_checktime = 2131689615;
        public static final int cus_date = 2131689616;
        public static final int cus_day = 2131689617;
        public static final int cus_dayadd = 2131689618;
        public static final int cus_dayedit = 2131689619;
        public static final int cus_dayeditok = 2131689620;
        public static final int cus_del = 2131689621;
        public static final int cus_del_fail = 2131689622;
        public static final int cus_del_ok = 2131689623;
        public static final int cus_edit = 2131689624;
        public static final int cus_fullday = 2131689625;
        public static final int cus_fullday_count = 2131689626;
        public static final int cus_insert = 2131689627;
        public static final int cus_job = 2131689628;
        public static final int cus_lab_else = 2131689629;
        public static final int cus_lab_self = 2131689630;
        public static final int cus_label = 2131689631;
        public static final int cus_mail = 2131689632;
        public static final int cus_man = 2131689633;
        public static final int cus_map = 2131689634;
        public static final int cus_marriage = 2131689635;
        public static final int cus_marriage_status = 2131689636;
        public static final int cus_mobile = 2131689637;
        public static final int cus_no_addr = 2131689638;
        public static final int cus_no_cusdata = 2131689639;
        public static final int cus_no_cusdata_by_item = 2131689640;
        public static final int cus_no_cusdata_name = 2131689641;
        public static final int cus_no_lab = 2131689642;
        public static final int cus_no_mobile = 2131689643;
        public static final int cus_org = 2131689644;
        public static final int cus_place_tel = 2131689645;
        public static final int cus_pulldata_finish = 2131689646;
        public static final int cus_search = 2131689647;
        public static final int cus_section_all = 2131689648;
        public static final int cus_section_today = 2131689649;
        public static final int cus_sex = 2131689650;
        public static final int cus_tab_1 = 2131689651;
        public static final int cus_tab_2 = 2131689652;
        public static final int cus_tel = 2131689653;
        public static final int cus_time = 2131689654;
        public static final int cus_un_marriage = 2131689655;
        public static final int cus_woman = 2131689656;
        /**
         * Daily
         */
        public static final int daily_amount = 2131689657;
        public static final int daily_aply_date = 2131689658;
        public static final int daily_date = 2131689659;
        public static final int daily_file = 2131689660;
        public static final int daily_item = 2131689661;
        public static final int daily_man = 2131689662;
        public static final int daily_nflow = 2131689663;
        public static final int daily_no_cusbir_data = 2131689664;
        public static final int daily_no_dn_data = 2131689665;
        public static final int daily_no_dnb_data = 2131689666;
        public static final int daily_no_nnb_data = 2131689667;
        public static final int daily_no_pay_data = 2131689668;
        public static final int daily_no_pnb_data = 2131689669;
        public static final int daily_no_policy_data = 2131689670;
        public static final int daily_no_reserve_data = 2131689671;
        public static final int daily_period = 2131689672;
        public static final int daily_sdcode = 2131689673;
        public static final int daily_status = 2131689674;
        public static final int daily_title_mon = 2131689675;
        public static final int daily_title_mon1 = 2131689676;
        public static final int daily_title_note = 2131689677;
        public static final int daily_title_paper = 2131689678;
        public static final int default_web_client_id = 2131689679;
        public static final int ed_no_edpaper = 2131689680;
        public static final int ed_no_files = 2131689681;
        public static final int ed_place_text = 2131689682;
        /**
         * EsignSearch
         */
        public static final int esign_DItem = 2131689683;
        public static final int esign_Ins_No = 2131689684;
        public static final int esign_Insured = 2131689685;
        public static final int esign_Receive_Date = 2131689686;
        public static final int esign_SDCode = 2131689687;
        /**
         * Esign
         */
        public static final int esign_Sign_Date = 2131689688;
        public static final int esign_Supplier = 2131689689;
        public static final int esign_check = 2131689690;
        public static final int esign_file = 2131689691;
        public static final int esign_nodata = 2131689692;
        public static final int esign_pag = 2131689693;
        public static final int esignsearch_state = 2131689694;
        public static final int esignsearch_state_no = 2131689695;
        public static final int esignsearch_state_yes = 2131689696;
        public static final int esignsearch_type = 2131689697;
        public static final int fab_scroll_behavior = 2131689698;
        /**
         * Feat
         */
        public static final int feat_FT = 2131689702;
        public static final int feat_TP = 2131689703;
        public static final int feat_all = 2131689704;
        public static final int feat_chart = 2131689705;
        public static final int feat_ft_five = 2131689706;
        public static final int feat_ft_four = 2131689707;
        public static final int feat_ft_one = 2131689708;
        public static final int feat_ft_three = 2131689709;
        public static final int feat_ft_two = 2131689710;
        public static final int feat_myself = 2131689711;
        public static final int feat_statistics = 2131689712;
        public static final int feat_tp_one = 2131689713;
        public static final int feat_tp_two = 2131689714;
        public static final int feat_year = 2131689715;
        public static final int featre_cont = 2131689716;
        public static final int featre_no_cont = 2131689717;
        public static final int featre_no_type = 2131689718;
        public static final int featre_rate = 2131689719;
        public static final int featre_sfya = 2131689720;
        public static final int featre_tfya = 2131689721;
        public static final int fingerprint_not_set_unlock_screen_pws = 2131689722;
        public static final int fingerprint_recognition_authenticating = 2131689723;
        public static final int fingerprint_recognition_cancel = 2131689724;
        public static final int fingerprint_recognition_error = 2131689725;
        public static final int fingerprint_recognition_failed = 2131689726;
        public static final int fingerprint_recognition_guide_tip = 2131689727;
        public static final int fingerprint_recognition_not_enrolled = 2131689728;
        public static final int fingerprint_recognition_not_support = 2131689729;
        public static final int fingerprint_recognition_start = 2131689730;
        public static final int fingerprint_recognition_success = 2131689731;
        public static final int fingerprint_recognition_tip = 2131689732;
        public static final int fingerprint_recognition_unlock_screen = 2131689733;
        public static final int fingerprint_sys_setting_page = 2131689734;
        public static final int firebase_database_url = 2131689735;
        public static final int gcm_defaultSenderId = 2131689736;
        public static final int google_api_key = 2131689737;
        public static final int google_app_id = 2131689738;
        public static final int google_crash_reporting_api_key = 2131689739;
        public static final int google_storage_bucket = 2131689740;
        public static final int home_exit = 2131689742;
        public static final int item_add_labeltitle = 2131689743;
        public static final int item_add_newlabel = 2131689744;
        public static final int item_color_description = 2131689745;
        public static final int item_edit_labeltitle = 2131689746;
        public static final int item_no_label = 2131689747;
        public static final int item_no_label_name = 2131689748;
        public static final int item_place_label = 2131689749;
        public static final int item_type = 2131689750;
        public static final int keyword_loading = 2131689751;
        public static final int location_permission_denied_description = 2131689752;
        public static final int login = 2131689753;
        /**
         * Login UserID
         */
        public static final int login_cno = 2131689754;
        public static final int login_cno_error = 2131689755;
        public static final int login_error = 2131689756;
        public static final int login_error_account = 2131689757;
        public static final int login_error_token = 2131689758;
        public static final int login_pass = 2131689759;
        public static final int login_pass_error = 2131689760;
        public static final int login_state = 2131689761;
        public static final int login_user = 2131689762;
        public static final int login_user_error = 2131689763;
        public static final int loginstate_auto = 2131689764;
        public static final int loginstate_description = 2131689765;
        public static final int loginstate_manual = 2131689766;
        public static final int loginstate_state = 2131689767;
        public static final int main_customer = 2131689768;
        public static final int main_home = 2131689769;
        public static final int main_paper = 2131689770;
        public static final int main_sche = 2131689771;
        public static final int main_setting = 2131689772;
        public static final int mdf_date = 2131689773;
        public static final int meetTime = 2131689774;
        public static final int mob_checkapp = 2131689775;
        public static final int mob_msg = 2131689776;
        public static final int no_any_train = 2131689778;
        public static final int no_any_train_for_type = 2131689779;
        public static final int nowpa_adate = 2131689780;
        public static final int nowpa_add_elsepro = 2131689781;
        public static final int nowpa_aud = 2131689782;
        public static final int nowpa_bene = 2131689783;
        public static final int nowpa_bene_place = 2131689784;
        public static final int nowpa_cad = 2131689785;
        public static final int nowpa_chf = 2131689786;
        public static final int nowpa_eur = 2131689787;
        public static final int nowpa_fyp = 2131689788;
        public static final int nowpa_gbp = 2131689789;
        public static final int nowpa_hkd = 2131689790;
        public static final int nowpa_jpy = 2131689791;
        public static final int nowpa_list_cont_title = 2131689792;
        public static final int nowpa_list_title = 2131689793;
        public static final int nowpa_no_bene = 2131689794;
        public static final int nowpa_no_bene10 = 2131689795;
        public static final int nowpa_no_bene2 = 2131689796;
        public static final int nowpa_no_bene3 = 2131689797;
        public static final int nowpa_no_bene4 = 2131689798;
        public static final int nowpa_no_bene5 = 2131689799;
        public static final int nowpa_no_bene6 = 2131689800;
        public static final int nowpa_no_bene7 = 2131689801;
        public static final int nowpa_no_bene8 = 2131689802;
        public static final int nowpa_no_bene9 = 2131689803;
        public static final int nowpa_no_fyp = 2131689804;
        public static final int nowpa_no_fyp10 = 2131689805;
        public static final int nowpa_no_fyp2 = 2131689806;
        public static final int nowpa_no_fyp3 = 2131689807;
        public static final int nowpa_no_fyp4 = 2131689808;
        public static final int nowpa_no_fyp5 = 2131689809;
        public static final int nowpa_no_fyp6 = 2131689810;
        public static final int nowpa_no_fyp7 = 2131689811;
        public static final int nowpa_no_fyp8 = 2131689812;
        public static final int nowpa_no_fyp9 = 2131689813;
        public static final int nowpa_no_id = 2131689814;
        public static final int nowpa_no_list = 2131689815;
        public static final int nowpa_no_name = 2131689816;
        public static final int nowpa_no_pro = 2131689817;
        public static final int nowpa_no_sup = 2131689818;
        public static final int nowpa_no_suppro = 2131689819;
        public static final int nowpa_no_unit = 2131689820;
        public static final int nowpa_ntd = 2131689821;
        public static final int nowpa_nzd = 2131689822;
        public static final int nowpa_pro_eig = 2131689823;
        public static final int nowpa_pro_five = 2131689824;
        public static final int nowpa_pro_four = 2131689825;
        public static final int nowpa_pro_nine = 2131689826;
        public static final int nowpa_pro_one = 2131689827;
        public static final int nowpa_pro_senven = 2131689828;
        public static final int nowpa_pro_six = 2131689829;
        public static final int nowpa_pro_ten = 2131689830;
        public static final int nowpa_pro_thr = 2131689831;
        public static final int nowpa_pro_two = 2131689832;
        public static final int nowpa_record = 2131689833;
        public static final int nowpa_rmb = 2131689834;
        public static final int nowpa_unit_five = 2131689835;
        public static final int nowpa_unit_four = 2131689836;
        public static final int nowpa_unit_one = 2131689837;
        public static final int nowpa_unit_seven = 2131689838;
        public static final int nowpa_unit_six = 2131689839;
        public static final int nowpa_unit_three = 2131689840;
        public static final int nowpa_unit_two = 2131689841;
        public static final int nowpa_usd = 2131689842;
        public static final int nowpa_year = 2131689843;
        public static final int nowpa_zar = 2131689844;
        public static final int package_county = 2131689845;
        public static final int package_department = 2131689846;
        public static final int package_host = 2131689847;
        public static final int package_inr = 2131689848;
        public static final int package_service = 2131689849;
        public static final int package_service_name = 2131689850;
        public static final int package_title = 2131689851;
        public static final int paper_age = 2131689852;
        public static final int paper_benefit = 2131689853;
        public static final int paper_bitem = 2131689854;
        public static final int paper_brate = 2131689855;
        public static final int paper_cont_insured = 2131689856;
        public static final int paper_cont_payer = 2131689857;
        public static final int paper_content = 2131689858;
        public static final int paper_crc = 2131689859;
        public static final int paper_data = 2131689860;
        public static final int paper_detail = 2131689861;
        public static final int paper_dtype_d = 2131689862;
        public static final int paper_dtype_m = 2131689863;
        public static final int paper_dtype_q = 2131689864;
        public static final int paper_dtype_s = 2131689865;
        public static final int paper_dtype_y = 2131689866;
        public static final int paper_effedate = 2131689867;
        public static final int paper_fya = 2131689868;
        public static final int paper_fyp = 2131689869;
        public static final int paper_insno = 2131689870;
        public static final int paper_insured = 2131689871;
        public static final int paper_jobtype_no = 2131689872;
        public static final int paper_no_paperbene = 2131689873;
        public static final int paper_no_papercont = 2131689874;
        public static final int paper_no_paperdata = 2131689875;
        public static final int paper_no_paperfile = 2131689876;
        public static final int paper_payer = 2131689877;
        public static final int paper_paytype = 2131689878;
        public static final int paper_payway_item = 2131689879;
        public static final int paper_payways_item = 2131689880;
        public static final int paper_place_etime = 2131689881;
        public static final int paper_place_insno = 2131689882;
        public static final int paper_place_insured = 2131689883;
        public static final int paper_place_payer = 2131689884;
        public static final int paper_place_redate = 2131689885;
        public static final int paper_place_stime = 2131689886;
        public static final int paper_place_supplier = 2131689887;
        public static final int paper_place_time = 2131689888;
        public static final int paper_place_type = 2131689889;
        public static final int paper_policy_file = 2131689890;
        public static final int paper_rate = 2131689891;
        public static final int paper_recedate = 2131689892;
        public static final int paper_sdate = 2131689893;
        public static final int paper_search = 2131689894;
        public static final int paper_supplier = 2131689895;
        public static final int paper_tb = 2131689896;
        public static final int phone_description = 2131689902;
        public static final int phone_permission_denied = 2131689903;
        public static final int phone_permission_denied_description = 2131689904;
        public static final int phone_permission_description = 2131689905;
        public static final int pie_title = 2131689906;
        public static final int plan_rate = 2131689907;
        public static final int plan_textview_product = 2131689908;
        public static final int pro_close_one = 2131689909;
        public static final int pro_close_zero = 2131689910;
        public static final int pro_item_age = 2131689911;
        public static final int pro_item_ai = 2131689912;
        public static final int pro_item_company = 2131689913;
        public static final int pro_item_item = 2131689914;
        public static final int pro_no_product = 2131689915;
        public static final int pro_payway = 2131689916;
        public static final int pro_stype = 2131689917;
        public static final int project_id = 2131689918;
        public static final int proname = 2131689919;
        public static final int qrcode_description = 2131689920;
        public static final int qrcode_start_scan = 2131689921;
        public static final int qrcode_title = 2131689922;
        public static final int que_ans = 2131689923;
        public static final int que_send = 2131689924;
        public static final int que_tans = 2131689925;
        public static final int salary_FYC = 2131689945;
        public static final int salary_ICode = 2131689946;
        public static final int salary_InsName = 2131689947;
        public static final int salary_PW = 2131689948;
        public static final int salary_Remark = 2131689949;
        public static final int salary_YP = 2131689950;
        public static final int salary_YR = 2131689951;
        public static final int salary_date = 2131689952;
        public static final int salary_detail_YP = 2131689953;
        public static final int salary_detail_YR = 2131689954;
        public static final int salary_detail_name = 2131689955;
        public static final int salary_endy = 2131689956;
        public static final int salary_insno = 2131689957;
        public static final int salary_keep = 2131689958;
        public static final int salary_money = 2131689959;
        public static final int salary_national_dividend = 2131689960;
        public static final int salary_no_enddata = 2131689961;
        public static final int salary_no_keepdata = 2131689962;
        public static final int salary_no_salatydata = 2131689963;
        public static final int salary_supplier = 2131689964;
        public static final int salary_total = 2131689965;
        public static final int salary_type_a = 2131689966;
        public static final int salary_type_b = 2131689967;
        public static final int salary_type_c = 2131689968;
        public static final int salary_type_com = 2131689969;
        public static final int salary_type_keep = 2131689970;
        public static final int salary_type_o01 = 2131689971;
        public static final int salary_type_o02 = 2131689972;
        public static final int salary_type_rbc = 2131689973;
        public static final int salary_type_tax = 2131689974;
        public static final int salary_type_two = 2131689975;
        public static final int salary_year_search = 2131689976;
        public static final int salsry_type_name = 2131689977;
        public static final int sche_cus_choose = 2131689978;
        public static final int sche_cus_myself_name = 2131689979;
        public static final int sche_cus_ok = 2131689980;
        public static final int sche_del = 2131689981;
        public static final int sche_edit_fail = 2131689982;
        public static final int sche_ins_click_choose = 2131689983;
        public static final int sche_ins_fail = 2131689984;
        public static final int sche_insert = 2131689985;
        public static final int sche_label = 2131689986;
        public static final int sche_no_anysche = 2131689987;
        public static final int sche_no_lab = 2131689988;
        public static final int sche_no_location = 2131689989;
        public static final int sche_no_name = 2131689990;
        public static final int sche_no_sub = 2131689991;
        public static final int sche_time_error = 2131689992;
        public static final int sche_tip = 2131689993;
        public static final int sche_tip_fifteen = 2131689994;
        public static final int sche_tip_five = 2131689995;
        public static final int sche_tip_none = 2131689996;
        public static final int sche_tip_one_d = 2131689997;
        public static final int sche_tip_one_h = 2131689998;
        public static final int sche_tip_ontime = 2131689999;
        public static final int sche_tip_thirty = 2131690000;
        public static final int sche_tip_two_d = 2131690001;
        public static final int sche_tip_two_h = 2131690002;
        public static final int sche_tip_week = 2131690003;
        public static final int search = 2131690004;
        public static final int service_date = 2131690006;
        public static final int sett_about = 2131690007;
        public static final int sett_account_change = 2131690008;
        public static final int sett_barcode = 2131690009;
        public static final int sett_contect = 2131690010;
        public static final int sett_login_state = 2131690011;
        public static final int sett_logout = 2131690012;
        public static final int sett_share = 2131690013;
        public static final int sett_share_link = 2131690014;
        public static final int sign_in_check_dialog = 2131690015;
        public static final int sign_in_completed = 2131690016;
        public static final int sign_in_end = 2131690017;
        public static final int sign_in_end_time = 2131690018;
        public static final int sign_in_final = 2131690019;
        public static final int sign_in_find_location = 2131690020;
        public static final int sign_in_history_record = 2131690021;
        public static final int sign_in_no_record = 2131690022;
        public static final int sign_in_not_in_range = 2131690023;
        public static final int sign_in_not_location = 2131690024;
        public static final int sign_in_start = 2131690025;
        public static final int sign_in_start_time = 2131690026;
        public static final int sign_in_today_record = 2131690027;
        public static final int signadd = 2131690028;
        public static final int signname = 2131690029;
        public static final int signtel = 2131690030;
        public static final int sug_description = 2131690032;
        public static final int sug_msgtype = 2131690033;
        public static final int sug_no_mail = 2131690034;
        public static final int sug_no_msg = 2131690035;
        public static final int sug_place_cont = 2131690036;
        public static final int sug_send = 2131690037;
        public static final int sug_send_fail = 2131690038;
        public static final int sug_send_ok = 2131690039;
        public static final int sug_type_one = 2131690040;
        public static final int sug_type_three = 2131690041;
        public static final int sug_type_two = 2131690042;
        public static final int sys_pwd_recognition_failed = 2131690043;
        public static final int sys_pwd_recognition_success = 2131690044;
        public static final int token_error_description = 2131690045;
        public static final int token_error_reset = 2131690046;
        public static final int train_addr = 2131690047;
        public static final int train_area = 2131690048;
        public static final int train_attend = 2131690049;
        public static final int train_attened_fail = 2131690050;
        public static final int train_attened_success = 2131690051;
        public static final int train_attened_title = 2131690052;
        public static final int train_dia_signup_msg = 2131690053;
        public static final int train_dia_signup_no = 2131690054;
        public static final int train_dia_signup_yes = 2131690055;
        public static final int train_lecturer = 2131690056;
        public static final int train_place_text = 2131690057;
        public static final int train_register = 2131690058;
        public static final int train_signup = 2131690059;
        public static final int train_signup_fail = 2131690060;
        public static final int train_signup_success = 2131690061;
        public static final int train_subject = 2131690062;
        public static final int unite_addr = 2131690063;
        public static final int unite_all = 2131690064;
        public static final int unite_allow = 2131690065;
        public static final int unite_cancel = 2131690066;
        public static final int unite_choose_photo = 2131690067;
        public static final int unite_click_insert_lab = 2131690068;
        public static final int unite_click_select = 2131690069;
        public static final int unite_content = 2131690070;
        public static final int unite_copyright = 2131690071;
        public static final int unite_date = 2131690072;
        public static final int unite_delete = 2131690073;
        public static final int unite_denied = 2131690074;
        public static final int unite_description = 2131690075;
        public static final int unite_don_addr = 2131690076;
        public static final int unite_don_com = 2131690077;
        public static final int unite_done = 2131690078;
        public static final int unite_edit = 2131690079;
        public static final int unite_edit_fail = 2131690080;
        public static final int unite_edit_ok = 2131690081;
        public static final int unite_fax = 2131690082;
        public static final int unite_file_camera = 2131690083;
        public static final int unite_granted = 2131690084;
        public static final int unite_home_attend = 2131690085;
        public static final int unite_home_bai = 2131690086;
        public static final int unite_home_camera = 2131690087;
        public static final int unite_home_camrecord = 2131690088;
        public static final int unite_home_camupload = 2131690089;
        public static final int unite_home_contact = 2131690090;
        public static final int unite_home_course = 2131690091;
        public static final int unite_home_daily = 2131690092;
        public static final int unite_home_ed = 2131690093;
        public static final int unite_home_esign = 2131690094;
        public static final int unite_home_feat = 2131690095;
        public static final int unite_home_feat_reword = 2131690096;
        public static final int unite_home_label = 2131690097;
        public static final int unite_home_mob = 2131690098;
        public static final int unite_home_news = 2131690099;
        public static final int unite_home_nowpa = 2131690100;
        public static final int unite_home_oque = 2131690101;
        public static final int unite_home_plan = 2131690102;
        public static final int unite_home_product = 2131690103;
        public static final int unite_home_push_histroy = 2131690104;
        public static final int unite_home_que = 2131690105;
        public static final int unite_home_renew_payment = 2131690106;
        public static final int unite_home_salary = 2131690107;
        public static final int unite_home_sign_in = 2131690108;
        public static final int unite_home_suggest = 2131690109;
        public static final int unite_home_train = 2131690110;
        public static final int unite_home_video = 2131690111;
        public static final int unite_home_wded = 2131690112;
        public static final int unite_id = 2131690113;
        public static final int unite_insert = 2131690114;
        public static final int unite_insert_fail = 2131690115;
        public static final int unite_insert_ok = 2131690116;
        public static final int unite_kao_addr = 2131690117;
        public static final int unite_kao_com = 2131690118;
        public static final int unite_login = 2131690119;
        public static final int unite_look_photo = 2131690120;
        public static final int unite_main = 2131690121;
        public static final int unite_month = 2131690122;
        public static final int unite_name = 2131690123;
        public static final int unite_network_error = 2131690124;
        public static final int unite_network_errorstr = 2131690125;
        public static final int unite_no_allow = 2131690126;
        public static final int unite_no_anymstype = 2131690127;
        public static final int unite_no_choose_photo = 2131690128;
        public static final int unite_no_cont = 2131690129;
        public static final int unite_no_customer_label = 2131690130;
        public static final int unite_no_shce_label = 2131690131;
        public static final int unite_notification = 2131690132;
        public static final int unite_notmain = 2131690133;
        public static final int unite_now = 2131690134;
        public static final int unite_ok = 2131690135;
        public static final int unite_open = 2131690136;
        public static final int unite_permission_denied_ok = 2131690137;
        public static final int unite_photo_fail = 2131690138;
        public static final int unite_photo_success = 2131690139;
        public static final int unite_place_cuslab = 2131690140;
        public static final int unite_place_id = 2131690141;
        public static final int unite_place_mail = 2131690142;
        public static final int unite_place_map = 2131690143;
        public static final int unite_place_name = 2131690144;
        public static final int unite_place_remark = 2131690145;
        public static final int unite_place_schelab = 2131690146;
        public static final int unite_place_sub = 2131690147;
        public static final int unite_reset = 2131690148;
        public static final int unite_sche_all = 2131690149;
        public static final int unite_sche_today = 2131690150;
        public static final int unite_search = 2131690151;
        public static final int unite_search_lab = 2131690152;
        public static final int unite_send_fail = 2131690153;
        public static final int unite_send_ok = 2131690154;
        public static final int unite_senvendays = 2131690155;
        public static final int unite_sha_addr = 2131690156;
        public static final int unite_sha_com = 2131690157;
        public static final int unite_starttime_error = 2131690158;
        public static final int unite_storage_description = 2131690159;
        public static final int unite_storage_description_cont = 2131690160;
        public static final int unite_tai_addr = 2131690161;
        public static final int unite_tai_com = 2131690162;
        public static final int unite_tel = 2131690163;
        public static final int unite_today = 2131690164;
        public static final int unite_transfer = 2131690165;
        public static final int unite_version = 2131690166;
        public static final int unite_year = 2131690167;
        public static final int update_context_a = 2131690168;
        public static final int update_context_b = 2131690169;
        public static final int update_context_c = 2131690170;
        public static final int update_context_d = 2131690171;
        public static final int update_title = 2131690172;
        public static final int video_no = 2131690173;
        public static final int video_no_cont = 2131690174;
        public static final int video_viewcnt = 2131690175;

        private string() {}
    }

    public static final class style {
        public static final int AppDarkNoActionBar = 2131755015;
        public static final int AppNoActionBar = 2131755016;
        /**
         * Application theme.
         */
        public static final int AppTheme = 2131755017;
        public static final int LoginStyle = 2131755209;
        public static final int MyDialog = 2131755210;
        /**
         * StartWindow Style
         */
        public static final int StartStyle = 2131755243;
        /**
         * Popup Style
         */
        public static final int popupViewAnim = 2131755517;

        private style() {}
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a RZCircleView.
         * <p>Includes the following declare-styleable:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RZCircleView_rz_borderColor com.selritor.pksitinerary:rz_borderColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZCircleView_rz_borderWidth com.selritor.pksitinerary:rz_borderWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZCircleView_rz_rectRadius com.selritor.pksitinerary:rz_rectRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZCircleView_rz_shapeType com.selritor.pksitinerary:rz_shapeType}</code></td><td></td></tr>
         * </table>
         * @see #RZCircleView_rz_borderColor
         * @see #RZCircleView_rz_borderWidth
         * @see #RZCircleView_rz_rectRadius
         * @see #RZCircleView_rz_shapeType
         */
        public static final int[] RZCircleView = { 2130903466, 2130903467, 2130903468, 2130903469 };
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rz_borderColor}
         * attribute's value can be found in the {@link #RZCircleView} array.
         *
         * @attr name com.selritor.pksitinerary:rz_borderColor
         */
        public static final int RZCircleView_rz_borderColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rz_borderWidth}
         * attribute's value can be found in the {@link #RZCircleView} array.
         *
         * @attr name com.selritor.pksitinerary:rz_borderWidth
         */
        public static final int RZCircleView_rz_borderWidth = 1;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rz_rectRadius}
         * attribute's value can be found in the {@link #RZCircleView} array.
         *
         * @attr name com.selritor.pksitinerary:rz_rectRadius
         */
        public static final int RZCircleView_rz_rectRadius = 2;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rz_shapeType}
         * attribute's value can be found in the {@link #RZCircleView} array.
         *
         * @attr name com.selritor.pksitinerary:rz_shapeType
         */
        public static final int RZCircleView_rz_shapeType = 3;
        /**
         * Attributes that can be used with a RZIconTextView.
         * <p>Includes the following declare-styleable:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RZIconTextView_drawUnderLine com.selritor.pksitinerary:drawUnderLine}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_leftDrawable com.selritor.pksitinerary:leftDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_leftDrawableHeight com.selritor.pksitinerary:leftDrawableHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_leftDrawableWidth com.selritor.pksitinerary:leftDrawableWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_rightDrawable com.selritor.pksitinerary:rightDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_rightDrawableHeight com.selritor.pksitinerary:rightDrawableHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_rightDrawableWidth com.selritor.pksitinerary:rightDrawableWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_topDrawable com.selritor.pksitinerary:topDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_topDrawableHeight com.selritor.pksitinerary:topDrawableHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZIconTextView_topDrawableWidth com.selritor.pksitinerary:topDrawableWidth}</code></td><td></td></tr>
         * </table>
         * @see #RZIconTextView_drawUnderLine
         * @see #RZIconTextView_leftDrawable
         * @see #RZIconTextView_leftDrawableHeight
         * @see #RZIconTextView_leftDrawableWidth
         * @see #RZIconTextView_rightDrawable
         * @see #RZIconTextView_rightDrawableHeight
         * @see #RZIconTextView_rightDrawableWidth
         * @see #RZIconTextView_topDrawable
         * @see #RZIconTextView_topDrawableHeight
         * @see #RZIconTextView_topDrawableWidth
         */
        public static final int[] RZIconTextView = { 2130903223, 2130903393, 2130903394, 2130903395, 2130903458,
                2130903459, 2130903460, 2130903598, 2130903599, 2130903600 };
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#drawUnderLine}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:drawUnderLine
         */
        public static final int RZIconTextView_drawUnderLine = 0;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftDrawable}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:leftDrawable
         */
        public static final int RZIconTextView_leftDrawable = 1;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftDrawableHeight}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:leftDrawableHeight
         */
        public static final int RZIconTextView_leftDrawableHeight = 2;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftDrawableWidth}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:leftDrawableWidth
         */
        public static final int RZIconTextView_leftDrawableWidth = 3;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightDrawable}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:rightDrawable
         */
        public static final int RZIconTextView_rightDrawable = 4;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightDrawableHeight}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:rightDrawableHeight
         */
        public static final int RZIconTextView_rightDrawableHeight = 5;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightDrawableWidth}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:rightDrawableWidth
         */
        public static final int RZIconTextView_rightDrawableWidth = 6;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#topDrawable}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:topDrawable
         */
        public static final int RZIconTextView_topDrawable = 7;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#topDrawableHeight}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:topDrawableHeight
         */
        public static final int RZIconTextView_topDrawableHeight = 8;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#topDrawableWidth}
         * attribute's value can be found in the {@link #RZIconTextView} array.
         *
         * @attr name com.selritor.pksitinerary:topDrawableWidth
         */
        public static final int RZIconTextView_topDrawableWidth = 9;
        /**
         * Attributes that can be used with a RZTextViewCell.
         * <p>Includes the following declare-styleable:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RZTextViewCell_drawUnderLineCell com.selritor.pksitinerary:drawUnderLineCell}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_leftText com.selritor.pksitinerary:leftText}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_leftTextColor com.selritor.pksitinerary:leftTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_leftTextSize com.selritor.pksitinerary:leftTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_leftWeight com.selritor.pksitinerary:leftWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_rightText com.selritor.pksitinerary:rightText}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_rightTextColor com.selritor.pksitinerary:rightTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_rightTextSize com.selritor.pksitinerary:rightTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #RZTextViewCell_rightWeight com.selritor.pksitinerary:rightWeight}</code></td><td></td></tr>
         * </table>
         * @see #RZTextViewCell_drawUnderLineCell
         * @see #RZTextViewCell_leftText
         * @see #RZTextViewCell_leftTextColor
         * @see #RZTextViewCell_leftTextSize
         * @see #RZTextViewCell_leftWeight
         * @see #RZTextViewCell_rightText
         * @see #RZTextViewCell_rightTextColor
         * @see #RZTextViewCell_rightTextSize
         * @see #RZTextViewCell_rightWeight
         */
        public static final int[] RZTextViewCell = { 2130903224, 2130903396, 2130903397, 2130903398, 2130903399,
                2130903461, 2130903462, 2130903463, 2130903464 };
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#drawUnderLineCell}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:drawUnderLineCell
         */
        public static final int RZTextViewCell_drawUnderLineCell = 0;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftText}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:leftText
         */
        public static final int RZTextViewCell_leftText = 1;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftTextColor}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:leftTextColor
         */
        public static final int RZTextViewCell_leftTextColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftTextSize}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:leftTextSize
         */
        public static final int RZTextViewCell_leftTextSize = 3;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#leftWeight}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:leftWeight
         */
        public static final int RZTextViewCell_leftWeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightText}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:rightText
         */
        public static final int RZTextViewCell_rightText = 5;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightTextColor}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:rightTextColor
         */
        public static final int RZTextViewCell_rightTextColor = 6;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightTextSize}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:rightTextSize
         */
        public static final int RZTextViewCell_rightTextSize = 7;
        /**
         * <p>This symbol is the offset where the {@link com.selritor.pksitinerary.R.attr#rightWeight}
         * attribute's value can be found in the {@link #RZTextViewCell} array.
         *
         * @attr name com.selritor.pksitinerary:rightWeight
         */
        public static final int RZTextViewCell_rightWeight = 8;

        private styleable() {}
    }

    public static final class xml {
        /**
         * FileProvider Setting
         */
        public static final int file_paths = 2131886080;

        private xml() {}
    }
}

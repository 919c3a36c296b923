package com.zensatec.dalnoren;

public final class R {

    public static final class color {
        public static final int google_blue = 2131099872;
        public static final int google_green = 2131099873;
        public static final int google_red = 2131099874;
        public static final int google_yellow = 2131099875;
        public static final int ic_launcher_background = 2131099896;
        public static final int lp_black = 2131099908;
        public static final int lp_black_tran = 2131099909;
        public static final int lp_gray = 2131099910;
        public static final int lp_pink_movie_bg = 2131099911;
        public static final int lp_pink_popup_button = 2131099912;
        public static final int lp_pink_profile = 2131099913;
        public static final int lp_pink_stroke = 2131099914;
        public static final int lp_pink_tab = 2131099915;
        public static final int lp_pink_text_bg = 2131099916;
        public static final int lp_pink_topup = 2131099917;
        public static final int lp_price_bg = 2131099918;
        public static final int lp_purple_200 = 2131099919;
        public static final int lp_purple_500 = 2131099920;
        public static final int lp_purple_700 = 2131099921;
        public static final int lp_shadow = 2131099922;
        public static final int lp_shadow_darker = 2131099923;
        public static final int lp_teal_200 = 2131099924;
        public static final int lp_teal_700 = 2131099925;
        public static final int lp_transparent = 2131099926;
        public static final int lp_white = 2131099927;
        public static final int lp_white_blur = 2131099928;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231620;
        public static final int ic_launcher_foreground = 2131231621;
        public static final int lp_btn_back = 2131231739;
        public static final int lp_btn_back10s = 2131231740;
        public static final int lp_btn_back2 = 2131231741;
        public static final int lp_btn_choice1 = 2131231742;
        public static final int lp_btn_choice1_selected = 2131231743;
        public static final int lp_btn_choice2 = 2131231744;
        public static final int lp_btn_choice2_selected = 2131231745;
        public static final int lp_btn_lock = 2131231746;
        public static final int lp_btn_map = 2131231747;
        public static final int lp_btn_next10s = 2131231748;
        public static final int lp_btn_next2 = 2131231749;
        public static final int lp_btn_play = 2131231750;
        public static final int lp_btn_popup1 = 2131231751;
        public static final int lp_btn_popup2 = 2131231752;
        public static final int lp_dot_default = 2131231753;
        public static final int lp_dot_selected = 2131231754;
        public static final int lp_rounded_corner_shadow = 2131231755;
        public static final int lp_rounded_corner_white_blur = 2131231756;
        public static final int lp_tab_selector = 2131231757;

        private drawable() {
        }
    }

    public static final class font {
        public static final int psl114 = 2131296256;
        public static final int psl114a0 = 2131296257;
        public static final int psl114sp = 2131296258;
        public static final int psl115 = 2131296259;
        public static final int psl115a0 = 2131296260;
        public static final int psl115sp = 2131296261;
        public static final int psl116 = 2131296262;
        public static final int psl116a0 = 2131296263;
        public static final int psl116sp = 2131296264;
        public static final int psl117 = 2131296265;
        public static final int psl117a0 = 2131296266;
        public static final int psl117sp = 2131296267;

        private font() {
        }
    }

    public static final class id {
        public static final int CardCoupon = 2131361815;
        public static final int CouponContainer = 2131361817;
        public static final int blank = 2131362075;
        public static final int cardContainer = 2131362252;
        public static final int cardView = 2131362271;
        public static final int controller = 2131362395;
        public static final int icCoin = 2131362893;
        public static final int imageView = 2131362949;
        public static final int imageView4 = 2131362966;
        public static final int imgAds = 2131362997;
        public static final int imgBack = 2131363003;
        public static final int imgBuy = 2131363033;
        public static final int imgCard = 2131363040;
        public static final int imgChapter = 2131363042;
        public static final int imgClose = 2131363053;
        public static final int imgCoin = 2131363059;
        public static final int imgCoupon = 2131363066;
        public static final int imgCover = 2131363073;
        public static final int imgGoBack = 2131363106;
        public static final int imgItem = 2131363121;
        public static final int imgLoading = 2131363127;
        public static final int imgLogo = 2131363142;
        public static final int imgMap = 2131363174;
        public static final int imgNext = 2131363183;
        public static final int imgNode = 2131363184;
        public static final int imgPlay = 2131363199;
        public static final int imgPrevious = 2131363208;
        public static final int imgProfile = 2131363211;
        public static final int imgProgress = 2131363214;
        public static final int imgScore = 2131363231;
        public static final int imgTopup = 2131363286;
        public static final int imgVdoCover = 2131363298;
        public static final int imgVdoLoading = 2131363299;
        public static final int linearLayout = 2131363846;
        public static final int linearLayout2 = 2131363857;
        public static final int linearLayout3 = 2131363860;
        public static final int llController = 2131363975;
        public static final int llPrice = 2131364001;
        public static final int mainTab = 2131364146;
        public static final int nodeContainer = 2131364272;
        public static final int pb1 = 2131364357;
        public static final int pb2 = 2131364358;
        public static final int priceView = 2131364395;
        public static final int progressAd = 2131364402;
        public static final int progressBar = 2131364404;
        public static final int progressBar2 = 2131364405;
        public static final int recycler = 2131364461;
        public static final int refreshLayout = 2131364499;
        public static final int rvChapter = 2131364555;
        public static final int rvChoice = 2131364556;
        public static final int rvItem = 2131364569;
        public static final int selectedFrame = 2131364633;
        public static final int stopAndResume = 2131364764;
        public static final int tabName = 2131364812;
        public static final int tabPage = 2131364813;
        public static final int tab_layout = 2131364820;
        public static final int tvAccept = 2131364979;
        public static final int tvCancel = 2131365039;
        public static final int tvChoice = 2131365050;
        public static final int tvCoupon = 2131365066;
        public static final int tvDesc = 2131365084;
        public static final int tvEmpty = 2131365109;
        public static final int tvID = 2131365140;
        public static final int tvMovieDesc = 2131365217;
        public static final int tvMovieName = 2131365218;
        public static final int tvNextChapter = 2131365245;
        public static final int tvNoData = 2131365250;
        public static final int tvPercent = 2131365272;
        public static final int tvPrice = 2131365291;
        public static final int tvProgress = 2131365298;
        public static final int tvSelected = 2131365330;
        public static final int tvTitle = 2131365409;
        public static final int tvUserID = 2131365437;
        public static final int tvUsername = 2131365443;
        public static final int tvVersion = 2131365448;
        public static final int videoPlayer = 2131365568;
        public static final int videoView = 2131365569;
        public static final int view = 2131365574;
        public static final int view2 = 2131365581;
        public static final int view3 = 2131365582;
        public static final int viewPager2 = 2131365605;
        public static final int zoomContainer = 2131365675;

        private id() {
        }
    }

    public static final class layout {
        public static final int lp_activity_main = 2131558899;
        public static final int lp_activity_player = 2131558900;
        public static final int lp_chapter_list = 2131558901;
        public static final int lp_dialog_buy_choice = 2131558902;
        public static final int lp_dialog_map = 2131558903;
        public static final int lp_fragment_player = 2131558904;
        public static final int lp_item_choice_first = 2131558905;
        public static final int lp_item_choice_second = 2131558906;
        public static final int lp_item_choice_third = 2131558907;
        public static final int lp_item_choice_third_inner = 2131558908;
        public static final int lp_item_main = 2131558909;
        public static final int lp_item_movie_list = 2131558910;
        public static final int lp_layout_end_chapter = 2131558911;
        public static final int lp_node = 2131558912;
        public static final int lp_node_no_choice = 2131558913;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755316;
        public static final int ic_launcher_foreground = 2131755317;
        public static final int ic_launcher_round = 2131755318;
        public static final int lp_ads_love_play = 2131755856;
        public static final int lp_already_buy = 2131755857;
        public static final int lp_back = 2131755858;
        public static final int lp_back10s = 2131755859;
        public static final int lp_back10s_shadow = 2131755860;
        public static final int lp_back2 = 2131755861;
        public static final int lp_back2_shadow = 2131755862;
        public static final int lp_back_shadow = 2131755863;
        public static final int lp_button_bg = 2131755864;
        public static final int lp_button_bg2 = 2131755865;
        public static final int lp_button_bg2_selected = 2131755866;
        public static final int lp_button_bg2_shadow = 2131755867;
        public static final int lp_button_bg2_shadow_selected = 2131755868;
        public static final int lp_button_bg_selected = 2131755869;
        public static final int lp_button_bg_shadow = 2131755870;
        public static final int lp_button_bg_shadow_selected = 2131755871;
        public static final int lp_chapter_finished = 2131755872;
        public static final int lp_coins1 = 2131755873;
        public static final int lp_coins2 = 2131755874;
        public static final int lp_coins3 = 2131755875;
        public static final int lp_cover = 2131755876;
        public static final int lp_default_profile = 2131755877;
        public static final int lp_end = 2131755878;
        public static final int lp_end_episode = 2131755879;
        public static final int lp_exit = 2131755880;
        public static final int lp_icon_loading1 = 2131755881;
        public static final int lp_lock = 2131755882;
        public static final int lp_lock_shadow = 2131755883;
        public static final int lp_logo = 2131755884;
        public static final int lp_map_1 = 2131755885;
        public static final int lp_map_1_shadow = 2131755886;
        public static final int lp_map_2 = 2131755887;
        public static final int lp_map_bg = 2131755888;
        public static final int lp_next = 2131755889;
        public static final int lp_next10s = 2131755890;
        public static final int lp_next10s_shadow = 2131755891;
        public static final int lp_next2 = 2131755892;
        public static final int lp_next2_shadow = 2131755893;
        public static final int lp_play = 2131755894;
        public static final int lp_playgame = 2131755895;
        public static final int lp_playgame_shadow = 2131755896;
        public static final int lp_popup_bg = 2131755897;
        public static final int lp_popup_button1 = 2131755898;
        public static final int lp_popup_button1_shadow = 2131755899;
        public static final int lp_popup_button2 = 2131755900;
        public static final int lp_popup_button2_shadow = 2131755901;
        public static final int lp_previous = 2131755902;
        public static final int lp_score1 = 2131755903;
        public static final int lp_score2 = 2131755904;
        public static final int lp_stop = 2131755905;
        public static final int lp_tab_background = 2131755906;
        public static final int lp_topup = 2131755907;
        public static final int node_continue = 2131755921;
        public static final int node_end = 2131755922;
        public static final int node_not_play = 2131755923;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int lp_buy_chapter = 2131951990;
        public static final int lp_no_data = 2131951991;
        public static final int lp_text_accept = 2131951992;
        public static final int lp_text_back_to_main = 2131951993;
        public static final int lp_text_buy = 2131951994;
        public static final int lp_text_buy_desc = 2131951995;
        public static final int lp_text_buy_success = 2131951996;
        public static final int lp_text_cancel = 2131951997;
        public static final int lp_text_continue = 2131951998;
        public static final int lp_text_continue_desc = 2131951999;
        public static final int lp_text_coupon = 2131952000;
        public static final int lp_text_end = 2131952001;
        public static final int lp_text_id = 2131952002;
        public static final int lp_text_movie_num = 2131952003;
        public static final int lp_text_next_chapter = 2131952004;
        public static final int lp_text_no_data = 2131952005;
        public static final int lp_text_not_enough = 2131952006;
        public static final int lp_text_not_enough_desc = 2131952007;
        public static final int lp_text_paid_desc = 2131952008;
        public static final int lp_text_pay = 2131952009;
        public static final int lp_text_price = 2131952010;
        public static final int lp_text_restart = 2131952011;
        public static final int lp_text_username = 2131952012;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_DalnoRen = 2132017930;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148225;
        public static final int data_extraction_rules = 2132148227;

        private xml() {
        }
    }

    private R() {
    }
}

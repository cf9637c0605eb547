package com.jalvolia.accountplatform.ui;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int activity_ap_web_view = 2131361861;
        public static final int activity_dkstandard_web_view = 2131361863;
        public static final int my_toolbar = 2131362241;
        public static final int webview_fragment = 2131362442;
        public static final int webview_fragment_here = 2131362443;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int avatar = 2131233463;
        public static final int blackjack_now = 2131233473;
        public static final int bookopen = 2131233474;
        public static final int caretleft = 2131233487;
        public static final int caretright = 2131233488;
        public static final int chartbar = 2131233495;
        public static final int chatcircletext = 2131233496;
        public static final int checked_circle = 2131233498;
        public static final int clipboardtext = 2131233506;
        public static final int crowns_logo = 2131233548;
        public static final int currencydollar = 2131233551;
        public static final int defaultodds = 2131233553;
        public static final int dummy_profile = 2131233562;
        public static final int filetext = 2131233567;
        public static final int gearsix = 2131233586;
        public static final int gift = 2131233587;
        public static final int graph_arrow = 2131233464;
        public static final int handshake = 2131233595;
        public static final int ic_arrow_left = 2131233599;
        public static final int ic_stats_white = 2131233641;
        public static final int ic_x = 2131233644;
        public static final int info = 2131233650;
        public static final int listdashes = 2131233666;
        public static final int location_img = 2131233670;
        public static final int lock = 2131233671;
        public static final int minuscircle = 2131233706;
        public static final int note = 2131233759;
        public static final int notification = 2131233760;
        public static final int oddstype = 2131233776;
        public static final int pencilsimpleline = 2131233785;
        public static final int profile_edit = 2131233790;
        public static final int quickbet = 2131233797;
        public static final int responsible_gaming_icon = 2131233799;
        public static final int responsiblegamingshield = 2131233800;
        public static final int secure_shield = 2131233465;
        public static final int shield = 2131233803;
        public static final int shieldcheck = 2131233804;
        public static final int uploadsimple = 2131233825;
        public static final int usercircle = 2131233826;
        public static final int userfocus = 2131233827;
        public static final int warningcircle = 2131233829;
    }

    public static final class font {
        private font() {
        }

        public static final int inter = 2131296256;
        public static final int inter_bold = 2131296258;
        public static final int inter_extrabold = 2131296261;
        public static final int inter_regular = 2131296264;
        public static final int inter_semibold = 2131296266;
        public static final int roboto = 2131296269;
        public static final int saira_bold = 2131296270;
        public static final int saira_condensed_bold = 2131296271;
        public static final int saira_condensed_extrabold = 2131296272;
        public static final int saira_condensed_semibold = 2131296273;
        public static final int saira_medium = 2131296274;
        public static final int saira_regular = 2131296275;
        public static final int sportsbook_icomoon = 2131296285;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_apweb_view = 2131558429;
        public static final int activity_apweb_view_login = 2131558430;
        public static final int activity_biometric = 2131558431;
    }

    public static final class string {
        private string() {
        }

        public static final int about = 2131886108;
        public static final int account_platform_appearance_menu_text = 2131886121;
        public static final int add_favorites_text = 2131886120;
        public static final int back = 2131886130;
        public static final int back_button_test_tag = 2131886132;
        public static final int balance_details = 2131886134;
        public static final int balances = 2131886135;
        public static final int biometric_sign_in = 2131886138;
        public static final int black_jack_now = 2131886139;
        public static final int blackjack_now = 2131886141;
        public static final int buttontag = 2131886165;
        public static final int camera_permission_warning_info = 2131886177;
        public static final int cancel = 2131886178;
        public static final int casino_partners = 2131886183;
        public static final int close_account = 2131886195;
        public static final int close_web_view_test_tag = 2131886199;
        public static final int confirm_logout = 2131886236;
        public static final int confirm_logout_new = 2131886237;
        public static final int contact_us = 2131886242;
        public static final int content_description_profile_image = 2131886243;
        public static final int cool_off = 2131886245;
        public static final int crowns_balance = 2131886247;
        public static final int default_gambling_info = 2131886284;
        public static final int default_helpline_number = 2131886285;
        public static final int default_location_info = 2131886286;
        public static final int default_odds_change_behavior = 2131886287;
        public static final int default_to_login = 2131886290;
        public static final int deposit = 2131886293;
        public static final int document_upload = 2131886301;
        public static final int document_upload_camera_permission_warning_info = 2131886302;
        public static final int download_tax_documents = 2131886303;
        public static final int dummy_username = 2131886305;
        public static final int edit = 2131886308;
        public static final int failed_to_load = 2131886320;
        public static final int fill_out_w9 = 2131886337;
        public static final int financial_center = 2131886338;
        public static final int game_rules = 2131886354;
        public static final int general = 2131886357;
        public static final int general_betting_rules = 2131886358;
        public static final int general_information = 2131886359;
        public static final int geo_location_error = 2131886367;
        public static final int geo_location_error_loading = 2131886368;
        public static final int get_help = 2131886371;
        public static final int help_center = 2131886379;
        public static final int house_rules = 2131886387;
        public static final int how_to_bet_101 = 2131886388;
        public static final int how_to_play = 2131886389;
        public static final int last_login = 2131886452;
        public static final int last_session = 2131886454;
        public static final int limit_history = 2131886456;
        public static final int location = 2131886460;
        public static final int log_in = 2131886466;
        public static final int log_in_security = 2131886467;
        public static final int log_out = 2131886468;
        public static final int logging_out = 2131886470;
        public static final int login_security = 2131886472;
        public static final int login_security_preferences = 2131886473;
        public static final int mock_pa_emailing_title = 2131886122;
        public static final int my_favorites = 2131886615;
        public static final int my_stat_sheet = 2131886617;
        public static final int network_disconnect_message = 2131886622;
        public static final int network_error_message = 2131886623;
        public static final int no_cancel = 2131886629;
        public static final int notification_preferences = 2131886644;
        public static final int odds_type_preference = 2131886651;
        public static final int ok = 2131886660;
        public static final int open_balances = 2131886666;
        public static final int open_setting = 2131886667;
        public static final int pa_web_view_title = 2131886123;
        public static final int payout_in_minimized_bet_slip = 2131886686;
        public static final int permission_denied = 2131886689;
        public static final int personal_information = 2131886690;
        public static final int playable_balance = 2131886704;
        public static final int player_limits = 2131886705;
        public static final int pools_gaming_conditions = 2131886710;
        public static final int privacy_policy = 2131886728;
        public static final int profile = 2131886730;
        public static final int quick_bet = 2131886740;
        public static final int recheck = 2131886744;
        public static final int responsible_gaming = 2131886751;
        public static final int responsible_gaming_fallback_text = 2131886752;
        public static final int responsible_gaming_text1 = 2131886753;
        public static final int responsible_gaming_text_2 = 2131886754;
        public static final int rewards = 2131886758;
        public static final int rules_scoring = 2131886760;
        public static final int sample_date = 2131886768;
        public static final int sample_time = 2131886769;
        public static final int sample_version_info = 2131886770;
        public static final int select_arrow = 2131886789;
        public static final int self_exclusion = 2131886792;
        public static final int session_time = 2131886793;
        public static final int sport_rules = 2131886810;
        public static final int sportsbook_settings = 2131886812;
        public static final int statements_transactions = 2131886814;
        public static final int tax_center = 2131886831;
        public static final int terms_of_use = 2131886834;
        public static final int transaction_history = 2131886857;
        public static final int unknown = 2131886865;
        public static final int verify_government_id = 2131886870;
        public static final int version = 2131886871;
        public static final int where_is_gambling_legal = 2131886881;
        public static final int withdraw = 2131886887;
        public static final int yes_log_out = 2131886888;
    }

    public static final class style {
        private style() {
        }

        public static final int APSdkTheme = 2131951616;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 2132082690;
    }
}

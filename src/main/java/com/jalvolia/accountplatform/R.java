package com.jalvolia.accountplatform;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int bg_sb = 2131233470;

    public static final int bookopen = 2131233474;

    public static final int caretleft = 2131233487;

    public static final int caretright = 2131233488;

    public static final int chatcircletext = 2131233496;

    public static final int checked_circle = 2131233498;

    public static final int clipboardtext = 2131233506;

    public static final int crowns_logo = 2131233548;

    public static final int currencydollar = 2131233551;

    public static final int dummy_profile = 2131233562;

    public static final int filetext = 2131233567;

    public static final int gearsix = 2131233586;

    public static final int gift = 2131233587;

    public static final int handshake = 2131233595;

    public static final int ic_arrow_left = 2131233599;

    public static final int ic_arrow_right = 2131233600;

    public static final int ic_web_view_close = 2131233643;

    public static final int info = 2131233650;

    public static final int listdashes = 2131233666;

    public static final int location_img = 2131233670;

    public static final int lock = 2131233671;

    public static final int logo_sb = 2131233676;

    public static final int note = 2131233759;

    public static final int notification = 2131233760;

    public static final int pencilsimpleline = 2131233785;

    public static final int profile_edit = 2131233790;

    public static final int shield = 2131233803;

    public static final int shieldcheck = 2131233804;

    public static final int uploadsimple = 2131233825;

    public static final int usercircle = 2131233826;

    public static final int userfocus = 2131233827;

    private drawable() {}
  }

  public static final class font {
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

    private font() {}
  }

  public static final class id {
    public static final int activity_ap_web_view = 2131361861;

    public static final int my_toolbar = 2131362241;

    public static final int toolbar_button = 2131362415;

    public static final int webview_fragment = 2131362442;

    private id() {}
  }

  public static final class layout {
    public static final int activity_ap_web_view = 2131558428;

    public static final int activity_biometric = 2131558431;

    private layout() {}
  }

  public static final class string {
    public static final int about = 2131886108;

    public static final int add_favorites_text = 2131886120;

    public static final int back = 2131886130;

    public static final int back_button_test_tag = 2131886132;

    public static final int back_web_view_test_tag = 2131886133;

    public static final int balance_details = 2131886134;

    public static final int balances = 2131886135;

    public static final int buttontag = 2131886165;

    public static final int camera_permission_warning_info = 2131886177;

    public static final int cancel = 2131886178;

    public static final int casino_partners = 2131886183;

    public static final int content_description_profile_image = 2131886243;

    public static final int cool_off = 2131886245;

    public static final int crowns_balance = 2131886247;

    public static final int default_gambling_info = 2131886284;

    public static final int default_helpline_number = 2131886285;

    public static final int default_location_info = 2131886286;

    public static final int deposit = 2131886293;

    public static final int document_upload = 2131886301;

    public static final int document_upload_camera_permission_warning_info = 2131886302;

    public static final int download_tax_documents = 2131886303;

    public static final int dummy_username = 2131886305;

    public static final int edit = 2131886308;

    public static final int fdlp_button_login = 2131886327;

    public static final int fdlp_button_sign_up = 2131886328;

    public static final int fdlp_button_skip = 2131886329;

    public static final int fdlp_link_terms = 2131886330;

    public static final int fill_out_w9 = 2131886337;

    public static final int financial_center = 2131886338;

    public static final int game_rules = 2131886354;

    public static final int general = 2131886357;

    public static final int general_betting_rules = 2131886358;

    public static final int general_information = 2131886359;

    public static final int geo_location_error = 2131886367;

    public static final int get_help = 2131886371;

    public static final int help_center = 2131886379;

    public static final int house_rules = 2131886387;

    public static final int how_to_play = 2131886389;

    public static final int last_login = 2131886452;

    public static final int last_session = 2131886454;

    public static final int limit_history = 2131886456;

    public static final int location = 2131886460;

    public static final int log_in = 2131886466;

    public static final int log_in_security = 2131886467;

    public static final int log_out = 2131886468;

    public static final int logout_message_different_device_login = 2131886474;

    public static final int logout_message_inactivity = 2131886475;

    public static final int logout_message_new_hard_close = 2131886476;

    public static final int logout_message_title = 2131886477;

    public static final int my_favorites = 2131886615;

    public static final int my_rewards = 2131886616;

    public static final int network_disconnect_message = 2131886622;

    public static final int network_error_message = 2131886623;

    public static final int no_network_connection_description = 2131886630;

    public static final int no_network_connection_title = 2131886631;

    public static final int notification_preferences = 2131886644;

    public static final int open_setting = 2131886667;

    public static final int permission_denied = 2131886689;

    public static final int personal_information = 2131886690;

    public static final int playable_balance = 2131886704;

    public static final int player_limits = 2131886705;

    public static final int pools_gaming_conditions = 2131886710;

    public static final int privacy_policy = 2131886728;

    public static final int profile = 2131886730;

    public static final int responsible_gaming = 2131886751;

    public static final int retry = 2131886755;

    public static final int rules_scoring = 2131886760;

    public static final int sample_date = 2131886768;

    public static final int sample_time = 2131886769;

    public static final int sample_version_info = 2131886770;

    public static final int self_exclusion = 2131886792;

    public static final int session_time = 2131886793;

    public static final int sport_rules = 2131886810;

    public static final int sportsbook_settings = 2131886812;

    public static final int statements_transactions = 2131886814;

    public static final int tax_center = 2131886831;

    public static final int terms_of_use = 2131886834;

    public static final int transaction_history = 2131886857;

    public static final int verify_government_id = 2131886870;

    public static final int version = 2131886871;

    public static final int where_is_gambling_legal = 2131886881;

    public static final int withdraw = 2131886887;

    private string() {}
  }

  public static final class style {
    public static final int APSdkTheme = 2131951616;

    private style() {}
  }
}

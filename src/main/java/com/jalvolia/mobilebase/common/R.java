package com.jalvolia.mobilebase.common;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int arrowdown = 2131233462;
        public static final int close = 2131233507;
        public static final int default_tab_icon = 2131233552;
        public static final int enable = 2131233563;
        public static final int full_usa_map = 2131233574;
        public static final int gear = 2131233585;
        public static final int ic_bottombar_search = 2131233608;
        public static final int ic_check = 2131233615;
        public static final int key = 2131233663;
        public static final int locksimple = 2131233672;
        public static final int mappin = 2131233689;
        public static final int mappinfill = 2131233690;
        public static final int navigation = 2131233749;
        public static final int navigationarrow = 2131233751;
        public static final int primer_close_button = 2131233788;
        public static final int settings = 2131233802;
        public static final int shield = 2131233803;
        public static final int tap = 2131233818;
        public static final int toggleright = 2131233820;
        public static final int wifihigh = 2131233832;

        private drawable() {}
    }

    public static final class font {
        public static final int inter = 2131296256;

        private font() {}
    }

    public static final class string {
        public static final int about_app_app_info = 2131886109;
        public static final int about_app_build_type = 2131886110;
        public static final int about_app_build_variant = 2131886111;
        public static final int about_app_deeplink_prefix = 2131886112;
        public static final int about_app_name = 2131886113;
        public static final int about_app_operator = 2131886114;
        public static final int about_app_version_code = 2131886115;
        public static final int about_app_version_name = 2131886116;
        public static final int account_locked_description = 2131886118;
        public static final int account_locked_title = 2131886119;
        public static final int app_review_debug_message = 2131886125;
        public static final int back_button = 2131886131;
        public static final int bet_placement_error_description = 2131886136;
        public static final int bet_placement_error_title = 2131886137;
        public static final int blocked_service_error_description = 2131886142;
        public static final int blocked_software_error_description = 2131886143;
        public static final int camera_access_description = 2131886173;
        public static final int camera_access_helper = 2131886174;
        public static final int camera_access_permit = 2131886175;
        public static final int camera_access_title = 2131886176;
        public static final int cannot_locate_error = 2131886179;
        public static final int close_button = 2131886196;
        public static final int contact_link_cs = 2131886238;
        public static final int contact_link_gnog = 2131886239;
        public static final int contact_link_sb = 2131886240;
        public static final int contact_us = 2131886242;
        public static final int disconnect_vpn_description = 2131886299;
        public static final int enable_wifi_description = 2131886309;
        public static final int ensure_wifi_description = 2131886310;
        public static final int geo_error_primary_button_title = 2131886365;
        public static final int geo_error_secondary_button_title = 2131886366;
        public static final int geolocation_loader_message = 2131886369;
        public static final int geolocation_loader_title = 2131886370;
        public static final int location_access_description = 2131886461;
        public static final int location_access_helper = 2131886462;
        public static final int location_access_title = 2131886463;
        public static final int location_check_description = 2131886464;
        public static final int location_check_title = 2131886465;
        public static final int low_accuracy_description = 2131886478;
        public static final int maps_warning = 2131886494;
        public static final int minapp_action_title = 2131886520;
        public static final int network_warning_description = 2131886624;
        public static final int open_settings = 2131886668;
        public static final int playStore_restricted_casino_download_link = 2131886691;
        public static final int playStore_restricted_contact_link = 2131886692;
        public static final int playStore_restricted_contact_title = 2131886693;
        public static final int playStore_restricted_description = 2131886694;
        public static final int playStore_restricted_sportsbook_download_link = 2131886695;
        public static final int playStore_restricted_title = 2131886696;
        public static final int primer_screen_button_text = 2131886722;
        public static final int primer_screen_close_icon = 2131886723;
        public static final int primer_screen_description = 2131886724;
        public static final int primer_screen_footer = 2131886725;
        public static final int primer_screen_header = 2131886726;
        public static final int primer_screen_tap_allow = 2131886727;
        public static final int slow_network_title = 2131886806;
        public static final int swipe_down = 2131886822;
        public static final int tap_allow = 2131886825;
        public static final int tap_camera = 2131886826;
        public static final int tap_location = 2131886827;
        public static final int tap_permissions = 2131886828;
        public static final int timezone_error_description = 2131886849;
        public static final int timezone_error_title = 2131886850;
        public static final int turn_on_location = 2131886859;
        public static final int unconfirmed_boundary_error_description = 2131886864;
        public static final int update_app_settings = 2131886866;
        public static final int where_to_play_link_cs = 2131886882;
        public static final int where_to_play_link_gnog = 2131886883;
        public static final int where_to_play_link_sb = 2131886884;

        private string() {}
    }
}

package com.jalvolia.mobilebase.featuremanagement;

public final class R {

    private R() { }

    public static final class string {
        public static final int feature_list_screen_current_feature_value = 2131886331;
        public static final int feature_list_screen_override_label = 2131886332;
        public static final int feature_list_screen_search_feature_flag_title = 2131886333;
        public static final int feature_list_screen_search_icon_description = 2131886334;
        public static final int override_off = 2131886676;
        public static final int override_on_experiments = 2131886677;
        public static final int override_on_feature_flag_off = 2131886678;
        public static final int override_on_feature_flag_on = 2131886679;

        private string() { }
    }
}

package com.jalvolia.accountplatformpermissionssdk;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_web_view_close = 2131233643;

        private drawable() {}
    }

    public static final class layout {
        public static final int activity_generic_web_view = 2131558434;

        private layout() {}
    }

    public static final class id {
        public static final int activity_ap_web_view = 2131361861;
        public static final int my_toolbar = 2131362241;
        public static final int toolbar_button = 2131362415;
        public static final int webview_fragment = 2131362442;

        private id() {}
    }
}

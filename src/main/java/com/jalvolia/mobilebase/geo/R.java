package com.jalvolia.mobilebase.geo;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int initiate_override_toast_text;
        public static final int trying_to_initiate_toast_text;

        static {
            initiate_override_toast_text = 2131886401;
            trying_to_initiate_toast_text = 2131886858;
        }

        private string() {
        }
    }
}

package com.jalvolia.mobilebase.core;

public final class R {

    private R() { }

    public static final class drawable {
        public static final int warning = 2131233828;

        private drawable() { }
    }

    public static final class string {
        public static final int no_network_connection_description = 2131886630;
        public static final int no_network_connection_title = 2131886631;
        public static final int retry = 2131886755;
        public static final int warningImageContentDescription = 2131886879;

        private string() { }
    }
}

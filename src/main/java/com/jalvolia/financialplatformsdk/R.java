package com.jalvolia.financialplatformsdk;

/**
 * Wrapper class for the Android Resource identifiers, such as layouts, strings, IDs, etc.
 */
public final class R {
    /**
     * Contains all string identifiers.
     */
    public static final class string {

        public static final int accessibility_close = 2131886117;

        public static final int app_name = 2131886124;

        public static final int host_preprod_jalvolia =
                2131886381;

        public static final int host_preprod_gnog = 2131886382;

        public static final int host_prod_jalvolia =
                2131886383;

        public static final int host_prod_gnog = 2131886384;

        public static final int host_test_jalvolia =
                2131886385;

        public static final int host_test_gnog = 2131886386;

        public static final int secure_deposit_successful_amount_label = 2131886780;

        public static final int secure_deposit_successful_body = 2131886781;

        public static final int secure_deposit_successful_close_button_desc = 2131886782;

        public static final int secure_deposit_successful_done_button_label = 2131886783;

        public static final int secure_deposit_successful_header = 2131886784;

        public static final int secure_deposit_successful_transaction_id_label = 2131886785;

        public static final int secure_deposit_title = 2131886786;

        public static final int secure_withdrawal_title = 2131886787;

        public static final int title_activity_main = 2131886852;

        private string() {}
    }

    /**
     * Contains all style identifiers.
     */
    public static final class style {

        public static final int EmbeddedDepositTheme = 2131952090;

        public static final int FullScreenTheme = 2131952093;

        public static final int Theme_RandomTestApp = 2131952436;

        private style() {}
    }

    /**
     * Contains all color identifiers
     */
    public static final class color {

        public static final int quick_deposit_overlay_color = 2131100442;

        private color() {}
    }

    /**
     * Contains all layout identifiers.
     */
    public static final class layout {

        public static final int successful_secure_deposit_bottomsheet_dialog_layout = 2131558549;

        private layout() {}
    }

    /**
     * Contains all view identifiers.
     */
    public static final class ViewIds {

        public static final int successful_secure_deposit_compose_view = 2131362377;

        private ViewIds() {}
    }

    /**
     * Contains all id identifiers.
     */
    public static final class id {

        public static final int successful_secure_deposit_compose_view = 2131362377;

        private id() {}
    }

    /**
     * Contains all animation identifiers
     */
    public static final class anim {
        public static final int fp_fade_in = 2130771996;
        public static final int fp_fade_out = 2130771997;
        public static final int fp_slide_in = 2130771998;
        public static final int fp_slide_out = 2130771999;

        private anim() {}
    }

    private R() {}
}

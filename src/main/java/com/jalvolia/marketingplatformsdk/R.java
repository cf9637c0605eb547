package com.jalvolia.marketingplatformsdk;

public final class R {
    private R() {
    }

    /** Resource class providing string IDs */
    public static final class string {
        private string() {
        }

        public static final int secondaryErrorMessage = 2131886779;
        public static final int ineligible_promotion_message = 2131886394;
        public static final int notification_timestamp_now = 2131886646;
        public static final int primaryErrorMessage = 2131886721;
        public static final int no_new_notifications_details_gnog = 2131886634;
        public static final int notification_delete = 2131886640;
        public static final int notification_mark_as_read = 2131886642;
        public static final int no_new_notifications = 2131886632;
        public static final int notification_read = 2131886645;
        public static final int check_back_later = 2131886190;
        public static final int dynasty = 2131886307;
        public static final int warningImageContentDescription = 2131886879;
        public static final int linePromoErrorMessage = 2131886457;
        public static final int notification_clear = 2131886639;
        public static final int inlinePromotionIcon = 2131886402;
        public static final int promotion_tag = 2131886734;
        public static final int notification_mark_all_as_read = 2131886641;
        public static final int notification_title = 2131886647;
        public static final int notification_new = 2131886643;
        public static final int promotion = 2131886733;
        public static final int view_promotions = 2131886874;
        public static final int archived_promotion_message = 2131886127;
        public static final int reward_center = 2131886757;
        public static final int back = 2131886130;
        public static final int reload = 2131886750;
        public static final int close = 2131886194;
        public static final int success = 2131886816;
        public static final int rewards_error_title = 2131886759;
        public static final int promo_opt_failure_default_toast_message = 2131886732;
        public static final int back_button_test_tag = 2131886132;
        public static final int no_new_notifications_details = 2131886633;
        public static final int view = 2131886872;
        public static final int content_description_no_new_notification_image = 2131886126;
    }

    /** Resource class providing font IDs */
    public static final class font {

        private font() {
        }

        public static final int inter = 2131296256;
        public static final int roboto = 2131296269;
        public static final int sairacondensed_black = 2131296276;
        public static final int sairacondensed_extralight = 2131296279;
        public static final int sairacondensed_extrabold = 2131296278;
        public static final int sairacondensed_thin = 2131296284;
        public static final int sairacondensed_medium = 2131296281;
        public static final int sairacondensed_light = 2131296280;
        public static final int sairacondensed_bold = 2131296277;
        public static final int sairacondensed_semibold = 2131296283;
        public static final int sairacondensed_regular = 2131296282;
    }

    /** Resource class providing drawable IDs */
    public static final class drawable {

        private drawable() {
        }

        public static final int white_checkmark = 2131233830;
        public static final int brand_checkmark = 2131233475;
        public static final int warning = 2131233828;
        public static final int white_gift = 2131233831;
        public static final int refer_a_friend = 2131233798;
        public static final int modal_close = 2131233707;
        public static final int promo_info = 2131233793;
        public static final int crowns_available = 2131233547;
        public static final int ic_arrow_left = 2131233599;
        public static final int new_message = 2131233755;
        public static final int free_bet = 2131233571;
        public static final int transaction_alert = 2131233823;
        public static final int promo_carousel_logo  = 2131233792;
        public static final int ic_promotion = 2131233638;
        public static final int ic_warning = 2131233642;
        public static final int trash = 2131233824;
        public static final int odds_boost = 2131233774;
        public static final int megaphonesimple = 2131233702;
        public static final int new_market_available = 2131233754;
        public static final int new_contest = 2131233752;
        public static final int cash_out = 2131233490;
        public static final int new_mission_available = 2131233756;
        public static final int odds_shift = 2131233775;
        public static final int partial_bet_acceptance = 2131233778;
        public static final int profit_boost = 2131233791;
        public static final int bet_won = 2131233468;
        public static final int envelopeopen = 2131233564;
        public static final int live_in_game = 2131233669;
        public static final int brand_gift = 2131233476;
        public static final int gnog_gift = 2131233590;
        public static final int gnog_checkmark = 2131233589;
        public static final int ic_check = 2131233615;
        public static final int ic_congrats_image = 2131233466;
        public static final int tag_none_characters = 2131233469;
        public static final int tag_reward_claimed = 2131233472;
        public static final int tag_promotion_optedin = 2131233471;
    }

    /** Resource class providing plural IDs */
    public static final class plurals {

        private plurals() {
        }

        public static final int notification_timestamp_days_ago = 2131755009;
        public static final int notification_timestamp_weeks_ago = 2131755011;
        public static final int notification_timestamp_hours_ago = 2131755010;
    }

    /** Resource class providing dimen IDs */
    public static final class dimen {

      private dimen() {
      }

      public static final int promo_detail_close_padding = 2131165994;
    }
}

package com.jalvolia.accountplatformplayspansdk;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int bonus_balance = 2131886144;

    public static final int cash_balance = 2131886180;

    public static final int different_session_body = 2131886298;

    public static final int duration_formatted = 2131886306;

    public static final int inactivity_body = 2131886392;

    public static final int last_login_time_formatted = 2131886453;

    public static final int logged_out_toast_title = 2131886469;

    public static final int play_time_limit_body = 2131886701;

    public static final int play_time_limit_title = 2131886702;

    public static final int soft_logout_generic_message_body = 2131886808;

    public static final int soft_logout_generic_message_title = 2131886809;

    public static final int success_body_formatted = 2131886817;

    public static final int success_title = 2131886818;

    public static final int tap_to_view_transaction_history = 2131886829;

    public static final int time_reminder_body = 2131886847;

    public static final int time_reminder_title = 2131886848;

    public static final int wager_amount = 2131886876;

    private string() {
    }
  }
}

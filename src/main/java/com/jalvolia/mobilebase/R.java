package com.jalvolia.mobilebase;

public final class R {
  private R() {}

  public static final class layout {
    public static final int activity_dkstandard_web_view = 2131558433;

    public static final int d_k_standard_web_view_fragment = 2131558468;

    public static final int dk_bottom_sheet_web_view = 2131558484;

    public static final int dk_dialog_web_view = 2131558485;

    private layout() {}
  }

  public static final class style {
    public static final int DkMbWebViewTheme = 2131952089;

    private style() {}
  }

  public static final class xml {
    public static final int mobilebase_provider_paths = 2132082693;

    private xml() {}
  }

  public static final class id {
    public static final int activity_dkstandard_web_view = 2131361863;

    public static final int d_k_standard_web_view_fragment = 2131362053;

    public static final int dialog_web_view_fullscreen = 2131362073;

    public static final int dialog_web_view_header = 2131362074;

    public static final int dialog_web_view_toolbar_button = 2131362075;

    public static final int dk_bottom_sheet_dialog_webview_layout = 2131362083;

    public static final int my_toolbar = 2131362241;

    public static final int toolbar_button = 2131362415;

    public static final int webView = 2131362441;

    public static final int webview_fragment = 2131362442;

    private id() {}
  }
}

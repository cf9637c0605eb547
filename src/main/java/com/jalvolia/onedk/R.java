package com.jalvolia.onedk;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int caretdown = 2131233486;
    public static final int casino = 2131233492;
    public static final int cashpicks = 2131233491;
    public static final int bell = 2131233467;
    public static final int sb = 2131233801;
    public static final int dfs = 2131233559;
    public static final int gnog = 2131233588;
    public static final int ic_arrow_back_white_24dp = 2131233598;
    public static final int ic_launcher_background = 2131233625;
    public static final int ic_launcher_foreground = 2131233626;
    public static final int no_avatar = 2131233757;
    public static final int no_location = 2131233758;
    public static final int plus = 2131233787;
    public static final int ic_close_x = 2131233621;

    private drawable() {}
  }

  public static final class font {
    public static final int inter_black = 2131296257;
    public static final int inter_bold = 2131296258;
    public static final int inter_extra_bold = 2131296259;
    public static final int inter_extra_light = 2131296260;
    public static final int inter_light = 2131296262;
    public static final int inter_medium = 2131296263;
    public static final int inter_regular = 2131296264;
    public static final int inter_semi_bold = 2131296265;
    public static final int inter_thin = 2131296267;

    private font() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131689476;
    public static final int ic_launcher_round = 2131689477;

    private mipmap() {}
  }

  public static final class string {
    public static final int brand_partner = 2131886164;

    public static final int channel_switcher = 2131886185;

    public static final int channel_switcher_bottomsheet_title = 2131886186;

    public static final int deposit = 2131886293;
    public static final int login_in = 2131886471;
    public static final int app_name = 2131886124;
    public static final int league_featured_players_label = 2131886455;
    public static final int notifications = 2131886648;
    public static final int responsible_gaming = 2131886751;
    public static final int user_balance = 2131886868;
    public static final int user_profile = 2131886869;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Onedk = 2131952434;

    private style() {}
  }
}

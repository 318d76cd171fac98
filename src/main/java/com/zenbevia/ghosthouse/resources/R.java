package com.zenbevia.ghosthouse.resources;

public final class R {
  private R() {}

  public static final class color {
    public static final int transparent = 0x7f050103;

    private color() {}
  }

  public static final class drawable {
    public static final int radius = 0x7f0702dd;

    public static final int startup = 0x7f0702e5;

    public static final int startup_age = 0x7f0702e6;

    public static final int startup_logo = 0x7f0702e7;

    public static final int startup_logo_xnq = 0x7f0702e8;

    public static final int startup_text = 0x7f0702e9;

    private drawable() {}
  }

  public static final class id {
    public static final int content = 0x7f08011e;

    public static final int iv_age = 0x7f08014f;

    public static final int logo = 0x7f080326;

    public static final int no = 0x7f0803a1;

    public static final int tv_i_know = 0x7f080426;

    public static final int yes = 0x7f080436;

    private id() {}
  }

  public static final class layout {
    public static final int age_dialog = 0x7f0b001e;

    public static final int dialog_privacy = 0x7f0b0063;

    public static final int startup_layout = 0x7f0b0107;

    private layout() {}
  }

  public static final class string {
    public static final int age_content = 0x7f0d0020;

    public static final int age_title = 0x7f0d0021;

    public static final int app_name = 0x7f0d0059;

    public static final int content = 0x7f0d0060;

    public static final int i_know = 0x7f0d0069;

    private string() {}
  }

  public static final class style {
    public static final int BaseUnityTheme = 0x7f0e00c6;

    public static final int TranslucentDialog = 0x7f0e0183;

    public static final int UnityThemeSelector = 0x7f0e0185;

    public static final int UnityThemeSelector_Translucent = 0x7f0e0186;

    private style() {}
  }

  public static final class xml {
    public static final int network_security_config_unity = 0x7f100008;

    private xml() {}
  }
}

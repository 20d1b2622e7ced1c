package net.dorsara.brivaro;

/** Build settings of the app (written by hand: the Maven build makes no BuildConfig). */
public final class BuildConfig {
  public static final String APPLICATION_ID = "net.dorsara.brivaro";
  /** The host of the app's web pages, whose links the app opens itself. */
  public static final String WEB_BASE_URL = "web.brivaro.example";

  private BuildConfig() {}
}

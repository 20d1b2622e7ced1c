package net.dorsara.brivaro;

/**
 * The attributes that the custom views read, in the order of the indices they read them by (the
 * ids are pinned ascending in res/values/public.xml, as obtainStyledAttributes needs).
 */
public final class StyleableAttrs {
  public static final int[] KolToolbar = {R.attr.kolTitle, R.attr.kolCenterTitle, R.attr.kolTitleMaxLines};
  public static final int[] addressView = {R.attr.addressHint};
  public static final int[] bottomNavView = {R.attr.navBackground, R.attr.navIcon, R.attr.navLabelColor, R.attr.navTitle};
  public static final int[] SocialSettingsView = {R.attr.socialBackground, R.attr.socialTextColor, R.attr.socialIcon,
      R.attr.socialConnectImage, R.attr.socialConnected, R.attr.socialName};
  public static final int[] userCoverView = {R.attr.coverBorderWidth, R.attr.coverBadgeEnabled};
  public static final int[] viewPagerIndicatorAttrs = {R.attr.indicatorCount, R.attr.indicatorMargin, R.attr.indicatorSize};

  private StyleableAttrs() {}
}

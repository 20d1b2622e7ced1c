package net.dorsara.brivaro.ui;

import android.view.View;

/**
 * The screen settings that the screens override as functions and their bases read as properties
 * (titleText, isFeatureEnabled, containerView); declared in Java so that both forms work.
 */
public interface ScreenProperties {
  /** The toolbar title; null leaves it as it is. */
  default String getTitleText() {
    return null;
  }

  /** Whether the toolbar shows its back button. */
  default boolean isFeatureEnabled() {
    return true;
  }

  /** The view shown while the screen's requests load (its progress layout); also named getDefaultView. */
  default View getContainerView() {
    return getDefaultView();
  }

  default View getDefaultView() {
    return null;
  }
}

package net.dorsara.brivaro.ui;

import android.view.View;

/**
 * The screen settings that the screens override as functions and their bases read as properties
 * (titleText, isFeatureEnabled, containerView, logTag), each
 * under the names that the screens use; declared in Java so that both forms work.
 */
public interface ScreenProperties {
  /** The toolbar title; null leaves it as it is. */
  default String getTitleText() {
    String title = getScreenTitle();
    return title != null ? title : getTitleStringRes();
  }

  default String getScreenTitle() {
    return null;
  }

  default String getTitleStringRes() {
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
    return getDefaultLayout();
  }

  default View getDefaultLayout() {
    return null;
  }

  /** The tag that the screen's log lines carry. */
  default String getLogTag() {
    return getClass().getSimpleName();
  }
}

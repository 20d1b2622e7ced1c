/*
 * Wraps the layout_user_panel layout, a FrameLayout root with one included buttons layout. bind
 * finds the include's root by id and delegates to LayoutUserPanelButtonsBinding.bind. A missing
 * button therefore surfaces as that class's exception, while a missing include root is reported
 * here.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class LayoutUserPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested holder whose root is the view with id buttons inside this panel.
   */
  @NonNull
  public final LayoutUserPanelButtonsBinding buttons;

  private LayoutUserPanelBinding(@NonNull FrameLayout rootView, @NonNull LayoutUserPanelButtonsBinding buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent but does not attach. addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      View buttons_ = rootView.findViewById(id);
      if (buttons_ == null) {
        break missingId;
      }
      // The cast and lookups inside the nested bind run against buttons_, so that view must be a
      // LinearLayout.
      LayoutUserPanelButtonsBinding buttons = LayoutUserPanelButtonsBinding.bind(buttons_);

      return new LayoutUserPanelBinding((FrameLayout) rootView, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

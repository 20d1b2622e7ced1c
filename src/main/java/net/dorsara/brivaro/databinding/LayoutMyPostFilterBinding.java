/*
 * Binds the layout_my_post_filter layout under a LinearLayout root: a title TextView, a filter
 * ImageView and four RadioButtons for the published, draft, unverified and rejected states. bind
 * looks up the six views in that order and builds the holder only once all are present. The class
 * sets no listeners or checked state on the radio buttons and only stores the references.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class LayoutMyPostFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final RadioButton btnPublished;

  @NonNull
  public final RadioButton btnDraft;

  @NonNull
  public final RadioButton btnUnverified;

  @NonNull
  public final RadioButton btnRejected;

  private LayoutMyPostFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilterTitle, @NonNull ImageView btnFilter, @NonNull RadioButton btnPublished, @NonNull RadioButton btnDraft, @NonNull RadioButton btnUnverified, @NonNull RadioButton btnRejected) {
    this.rootView = rootView;
    this.tvFilterTitle = tvFilterTitle;
    this.btnFilter = btnFilter;
    this.btnPublished = btnPublished;
    this.btnDraft = btnDraft;
    this.btnUnverified = btnUnverified;
    this.btnRejected = btnRejected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPostFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment. The returned root has no parent and no layout
    // params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPostFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but with attach set to false yields layout params based on parent. The
    // separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_post_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPostFilterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If btnDraft is absent, the title, the filter icon and
    // btnPublished have already been found, and the thrown message names the btnDraft id.
    missingId: {
      id = R.id.tvFilterTitle;
      TextView tvFilterTitle = rootView.findViewById(id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnPublished;
      RadioButton btnPublished = rootView.findViewById(id);
      if (btnPublished == null) {
        break missingId;
      }

      id = R.id.btnDraft;
      RadioButton btnDraft = rootView.findViewById(id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btnUnverified;
      RadioButton btnUnverified = rootView.findViewById(id);
      if (btnUnverified == null) {
        break missingId;
      }

      id = R.id.btnRejected;
      RadioButton btnRejected = rootView.findViewById(id);
      if (btnRejected == null) {
        break missingId;
      }

      // All six lookups have returned non-null by this point, so every public field of the new
      // holder is set. A root that is not a LinearLayout fails the cast.
      return new LayoutMyPostFilterBinding((LinearLayout) rootView, tvFilterTitle, btnFilter, btnPublished, btnDraft, btnUnverified, btnRejected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one store colour entry: a ConstraintLayout root with a colour ImageView, a palette name
 * TextView and a selection indicator. inflate passes its fresh view to bind. bind finds the three
 * children in that order and throws, naming the first one absent.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class StoreColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final TextView bannerPaletteNameTextView;

  /**
   * Typed only as View, so a child of any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View selectedIndicator;

  private StoreColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorImage, @NonNull TextView bannerPaletteNameTextView, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.bannerPaletteNameTextView = bannerPaletteNameTextView;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so the parent only contributes layout parameters.
    // Attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorImage;
      ImageView colorImage = rootView.findViewById(id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.bannerPaletteNameTextView;
      TextView bannerPaletteNameTextView = rootView.findViewById(id);
      if (bannerPaletteNameTextView == null) {
        break missingId;
      }

      id = R.id.selectedIndicator;
      View selectedIndicator = rootView.findViewById(id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. A different root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new StoreColorBinding((ConstraintLayout) rootView, colorImage, bannerPaletteNameTextView, selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

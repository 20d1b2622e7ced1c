/*
 * Binds the store_banner_view layout: a banner image, a gradient view, and the store name and
 * tagline texts under a ConstraintLayout root. inflate creates the tree, and bind looks up the
 * four views in order and fails on the first absent one with its resource name.
 */
package unnamed;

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

public final class StoreBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Typed as a plain View, so bind accepts any view class found under this id.
   */
  @NonNull
  public final View bannerGradient;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeTagline;

  private StoreBannerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage, @NonNull View bannerGradient, @NonNull TextView storeName, @NonNull TextView storeTagline) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerGradient = bannerGradient;
    this.storeName = storeName;
    this.storeTagline = storeTagline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the root joins it below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.store_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. For example, an absent
    // storeName reports R.id.storeName even though bannerImage and bannerGradient were found.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerGradient;
      View bannerGradient = rootView.findViewById(id);
      if (bannerGradient == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeTagline;
      TextView storeTagline = rootView.findViewById(id);
      if (storeTagline == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new StoreBannerViewBinding((ConstraintLayout) rootView, bannerImage, bannerGradient, storeName, storeTagline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

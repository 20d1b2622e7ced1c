/*
 * Gives typed access to the item_store_profile layout, a FrameLayout root holding one
 * StoreBannerView, storeProfileView. Inflate builds the tree and bind finds that view under it,
 * throwing with the id's name if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.StoreBannerView;

public final class ItemStoreProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StoreBannerView storeProfileView;

  private ItemStoreProfileBinding(@NonNull FrameLayout rootView, @NonNull StoreBannerView storeProfileView) {
    this.rootView = rootView;
    this.storeProfileView = storeProfileView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; it is added afterwards only when asked, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storeProfileView;
      StoreBannerView storeProfileView = rootView.findViewById(id);
      if (storeProfileView == null) {
        break missingId;
      }

      // Both casts can fail with ClassCastException even though the id was found: the root must be
      // a FrameLayout, and the storeProfileView id must sit on a StoreBannerView.
      return new ItemStoreProfileBinding((FrameLayout) rootView, storeProfileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the store header layout: a RelativeLayout root holding one StoreBannerView, which bind
 * finds by ID and reports by resource name in a NullPointerException if it is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.StoreBannerView;

public final class HeaderStoreBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StoreBannerView storeBannerView;

  private HeaderStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull StoreBannerView storeBannerView) {
    this.rootView = rootView;
    this.storeBannerView = storeBannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout parameters, then adds the root by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storeBannerView;
      StoreBannerView storeBannerView = rootView.findViewById(id);
      if (storeBannerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new HeaderStoreBinding((RelativeLayout) rootView, storeBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

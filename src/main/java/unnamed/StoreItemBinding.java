/*
 * Binds the store_item layout, whose root holds an included item_store layout. bind finds that
 * include by id, binds it with ItemStoreBinding and exposes both the nested binding and the root.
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

public final class StoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemStoreBinding itemStore;

  @NonNull
  public final FrameLayout k0;

  private StoreItemBinding(@NonNull FrameLayout rootView, @NonNull ItemStoreBinding itemStore,
      @NonNull FrameLayout k0) {
    this.rootView = rootView;
    this.itemStore = itemStore;
    this.k0 = k0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemStore;
      View itemStore = rootView.findViewById(id);
      if (itemStore == null) {
        break missingId;
      }
      // The found view is the root of the included layout, so ItemStoreBinding binds against it
      // rather than against this binding's root.
      ItemStoreBinding binding_itemStore = ItemStoreBinding.bind(itemStore);

      // k0 is not looked up. It is the root itself cast to FrameLayout, so k0 and getRoot() return
      // the same view.
      FrameLayout k0 = (FrameLayout) rootView;

      return new StoreItemBinding((FrameLayout) rootView, binding_itemStore, k0);
    }
    // This is reached only when the include is absent. getResourceName turns the numeric id into
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

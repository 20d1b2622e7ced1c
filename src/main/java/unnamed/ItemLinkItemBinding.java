/*
 * Gives typed access to four views in the item_link_item layout: two ImageViews and two TextViews
 * under a LinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves idIvLinkItemImage, idTvLinkItemTitle, idTvLinkItemPrice and idIvRemoveLinkItem in that
 * order and throws on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ItemLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIvLinkItemImage;

  @NonNull
  public final TextView idTvLinkItemTitle;

  @NonNull
  public final TextView idTvLinkItemPrice;

  @NonNull
  public final ImageView idIvRemoveLinkItem;

  /**
   * Private and fed only by bind, so all four fields are non-null.
   */
  private ItemLinkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvLinkItemImage, @NonNull TextView idTvLinkItemTitle, @NonNull TextView idTvLinkItemPrice, @NonNull ImageView idIvRemoveLinkItem) {
    this.rootView = rootView;
    this.idIvLinkItemImage = idIvLinkItemImage;
    this.idTvLinkItemTitle = idTvLinkItemTitle;
    this.idTvLinkItemPrice = idTvLinkItemPrice;
    this.idIvRemoveLinkItem = idIvRemoveLinkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in this inflate call, so the view is added at most once, by the
    // addView below; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id already set to it; for example a layout without
    // idTvLinkItemPrice reports that name, after the image and title lookups have succeeded.
    missingId: {
      id = R.id.idIvLinkItemImage;
      ImageView idIvLinkItemImage = rootView.findViewById(id);
      if (idIvLinkItemImage == null) {
        break missingId;
      }

      id = R.id.idTvLinkItemTitle;
      TextView idTvLinkItemTitle = rootView.findViewById(id);
      if (idTvLinkItemTitle == null) {
        break missingId;
      }

      id = R.id.idTvLinkItemPrice;
      TextView idTvLinkItemPrice = rootView.findViewById(id);
      if (idTvLinkItemPrice == null) {
        break missingId;
      }

      id = R.id.idIvRemoveLinkItem;
      ImageView idIvRemoveLinkItem = rootView.findViewById(id);
      if (idIvRemoveLinkItem == null) {
        break missingId;
      }

      return new ItemLinkItemBinding((LinearLayout) rootView, idIvLinkItemImage, idTvLinkItemTitle, idTvLinkItemPrice, idIvRemoveLinkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

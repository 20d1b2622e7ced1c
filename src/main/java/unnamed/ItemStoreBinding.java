/*
 * Gives typed access to the item_store layout, which has a ConstraintLayout root and thirteen
 * child views. These include image, like and AR buttons, name and price texts, a new badge, an
 * offer row with a CountDownTextView, and store title, description and banner. Inflate builds the
 * tree and passes it to bind. bind checks the thirteen ids in a fixed order and builds the object
 * only when every one is found, so a caller can use any field without a null check. A failed
 * lookup throws with that id's name instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.CountDownTextView;

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView arButton;

  @NonNull
  public final LinearLayout extraInfo;

  @NonNull
  public final TextView newBadge;

  @NonNull
  public final LinearLayout offerContainer;

  @NonNull
  public final TextView offerEndsText;

  @NonNull
  public final CountDownTextView countDown;

  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final TextView storeDescription;

  @NonNull
  public final ImageView storeBanner;

  private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImageView, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull ImageView likeButton, @NonNull ImageView arButton, @NonNull LinearLayout extraInfo, @NonNull TextView newBadge, @NonNull LinearLayout offerContainer, @NonNull TextView offerEndsText, @NonNull CountDownTextView countDown, @NonNull TextView storeTitle, @NonNull TextView storeDescription, @NonNull ImageView storeBanner) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.likeButton = likeButton;
    this.arButton = arButton;
    this.extraInfo = extraInfo;
    this.newBadge = newBadge;
    this.offerContainer = offerContainer;
    this.offerEndsText = offerEndsText;
    this.countDown = countDown;
    this.storeTitle = storeTitle;
    this.storeDescription = storeDescription;
    this.storeBanner = storeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container; the
    // three-argument form takes them from the given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root that bind expects. Attaching is done separately by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. With thirteen checks in a row, the message names only the
    // first gap. For example, if offerEndsText and storeBanner are both absent, only offerEndsText
    // is reported.
    int id;
    missingId: {
      id = R.id.itemImageView;
      ImageView itemImageView = rootView.findViewById(id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.arButton;
      ImageView arButton = rootView.findViewById(id);
      if (arButton == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      LinearLayout extraInfo = rootView.findViewById(id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.newBadge;
      TextView newBadge = rootView.findViewById(id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.offerContainer;
      LinearLayout offerContainer = rootView.findViewById(id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.offerEndsText;
      TextView offerEndsText = rootView.findViewById(id);
      if (offerEndsText == null) {
        break missingId;
      }

      id = R.id.countDown;
      // The lookup result is taken as CountDownTextView. If the countDown id sits on a view of
      // another type, this line fails with ClassCastException instead of the missing-id path.
      CountDownTextView countDown = rootView.findViewById(id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.storeTitle;
      TextView storeTitle = rootView.findViewById(id);
      if (storeTitle == null) {
        break missingId;
      }

      id = R.id.storeDescription;
      TextView storeDescription = rootView.findViewById(id);
      if (storeDescription == null) {
        break missingId;
      }

      id = R.id.storeBanner;
      ImageView storeBanner = rootView.findViewById(id);
      if (storeBanner == null) {
        break missingId;
      }

      // All thirteen views were found before this point. The root cast still assumes the layout's
      // top view is a ConstraintLayout, and any other type throws ClassCastException here.
      return new ItemStoreBinding((ConstraintLayout) rootView, itemImageView, nameText, priceText, likeButton, arButton, extraInfo, newBadge, offerContainer, offerEndsText, countDown, storeTitle, storeDescription, storeBanner);
    }
    // getResourceName turns the failing int id into its full name for the message; the throw means
    // no partly bound object leaves bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

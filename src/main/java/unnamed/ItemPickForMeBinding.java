/*
 * Binds the item_pick_for_me layout to typed fields for a left and a right item, each with a
 * thumbnail, info text, arrow and size section, plus guidelines. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, then calls bind. bind looks up each
 * required child by id in a fixed order. The first id not found ends the lookup and is named in a
 * NullPointerException, so a binding exists only when every view was found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;

/**
 * Holds the root and 22 public view fields. All are final and set once in the private constructor,
 * so instances come only from bind.
 */
public final class ItemPickForMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven guidelines are bound like any other view; a layout missing any of them makes bind throw.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline itemBottomGuideline;

  @NonNull
  public final Guideline itemTopGuideline;

  @NonNull
  public final Guideline leftItemLeftGuideline;

  @NonNull
  public final Guideline leftItemRightGuideline;

  @NonNull
  public final Guideline rightItemLeftGuideline;

  @NonNull
  public final Guideline rightItemRightGuideline;

  /**
   * container is the root view itself, not a looked-up child, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout leftItemLayout;

  @NonNull
  public final ConstraintLayout leftSizeLayout;

  @NonNull
  public final ConstraintLayout rightItemLayout;

  @NonNull
  public final ConstraintLayout rightSizeLayout;

  @NonNull
  public final ImageView leftItemArrow;

  @NonNull
  public final ImageView rightItemArrow;

  @NonNull
  public final ImageView leftPickItemThumb;

  @NonNull
  public final TextView leftSizeTitle;

  @NonNull
  public final ImageView rightPickItemThumb;

  @NonNull
  public final TextView rightSizeTitle;

  @NonNull
  public final TextView leftItemInfo;

  @NonNull
  public final TextView leftSize;

  @NonNull
  public final TextView rightItemInfo;

  @NonNull
  public final TextView rightSize;

  private ItemPickForMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull Guideline itemBottomGuideline,
      @NonNull Guideline itemTopGuideline, @NonNull Guideline leftItemLeftGuideline,
      @NonNull Guideline leftItemRightGuideline, @NonNull Guideline rightItemLeftGuideline,
      @NonNull Guideline rightItemRightGuideline, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout leftItemLayout, @NonNull ConstraintLayout leftSizeLayout,
      @NonNull ConstraintLayout rightItemLayout, @NonNull ConstraintLayout rightSizeLayout,
      @NonNull ImageView leftItemArrow, @NonNull ImageView rightItemArrow,
      @NonNull ImageView leftPickItemThumb, @NonNull TextView leftSizeTitle,
      @NonNull ImageView rightPickItemThumb, @NonNull TextView rightSizeTitle,
      @NonNull TextView leftItemInfo, @NonNull TextView leftSize, @NonNull TextView rightItemInfo,
      @NonNull TextView rightSize) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.itemBottomGuideline = itemBottomGuideline;
    this.itemTopGuideline = itemTopGuideline;
    this.leftItemLeftGuideline = leftItemLeftGuideline;
    this.leftItemRightGuideline = leftItemRightGuideline;
    this.rightItemLeftGuideline = rightItemLeftGuideline;
    this.rightItemRightGuideline = rightItemRightGuideline;
    this.container = container;
    this.leftItemLayout = leftItemLayout;
    this.leftSizeLayout = leftSizeLayout;
    this.rightItemLayout = rightItemLayout;
    this.rightSizeLayout = rightSizeLayout;
    this.leftItemArrow = leftItemArrow;
    this.rightItemArrow = rightItemArrow;
    this.leftPickItemThumb = leftPickItemThumb;
    this.leftSizeTitle = leftSizeTitle;
    this.rightPickItemThumb = rightPickItemThumb;
    this.rightSizeTitle = rightSizeTitle;
    this.leftItemInfo = leftItemInfo;
    this.leftSize = leftSize;
    this.rightItemInfo = rightItemInfo;
    this.rightSize = rightSize;
  }

  /**
   * Returns the same object as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickForMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root the parent's layout params
    // without adding it yet. Adding it below has the same effect as attaching.
    View root = inflater.inflate(R.layout.item_pick_for_me, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but is used here, so attachToParent true with a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickForMeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view for the
    // error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, skipping
    // all later lookups.
    missingId: {
      id = R.id.glCenter;
      // findViewById searches the whole subtree, so a view may sit at any depth. A view of a
      // different type under this id fails the cast with ClassCastException rather than the
      // missing-view error.
      Guideline centerGuideline = (Guideline) rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.glItemBot;
      Guideline itemBottomGuideline = (Guideline) rootView.findViewById(id);
      if (itemBottomGuideline == null) {
        break missingId;
      }

      id = R.id.glItemTop;
      Guideline itemTopGuideline = (Guideline) rootView.findViewById(id);
      if (itemTopGuideline == null) {
        break missingId;
      }

      id = R.id.glLeftItemLeft;
      Guideline leftItemLeftGuideline = (Guideline) rootView.findViewById(id);
      if (leftItemLeftGuideline == null) {
        break missingId;
      }

      id = R.id.glLeftItemRight;
      Guideline leftItemRightGuideline = (Guideline) rootView.findViewById(id);
      if (leftItemRightGuideline == null) {
        break missingId;
      }

      id = R.id.glRightItemLeft;
      Guideline rightItemLeftGuideline = (Guideline) rootView.findViewById(id);
      if (rightItemLeftGuideline == null) {
        break missingId;
      }

      id = R.id.glRightItemRight;
      Guideline rightItemRightGuideline = (Guideline) rootView.findViewById(id);
      if (rightItemRightGuideline == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.idClLeftItem;
      ConstraintLayout leftItemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (leftItemLayout == null) {
        break missingId;
      }

      id = R.id.idClLeftSize;
      ConstraintLayout leftSizeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (leftSizeLayout == null) {
        break missingId;
      }

      id = R.id.idClRightItem;
      ConstraintLayout rightItemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rightItemLayout == null) {
        break missingId;
      }

      id = R.id.idClRightSize;
      ConstraintLayout rightSizeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rightSizeLayout == null) {
        break missingId;
      }

      id = R.id.idIvLeftItemArrow;
      ImageView leftItemArrow = (ImageView) rootView.findViewById(id);
      if (leftItemArrow == null) {
        break missingId;
      }

      id = R.id.idIvRightItemArrow;
      ImageView rightItemArrow = (ImageView) rootView.findViewById(id);
      if (rightItemArrow == null) {
        break missingId;
      }

      id = R.id.idLeftPickItemThumb;
      ImageView leftPickItemThumb = (ImageView) rootView.findViewById(id);
      if (leftPickItemThumb == null) {
        break missingId;
      }

      id = R.id.idLeftSizeTitle;
      TextView leftSizeTitle = (TextView) rootView.findViewById(id);
      if (leftSizeTitle == null) {
        break missingId;
      }

      id = R.id.idRightPickItemThumb;
      ImageView rightPickItemThumb = (ImageView) rootView.findViewById(id);
      if (rightPickItemThumb == null) {
        break missingId;
      }

      id = R.id.idRightSizeTitle;
      TextView rightSizeTitle = (TextView) rootView.findViewById(id);
      if (rightSizeTitle == null) {
        break missingId;
      }

      id = R.id.idTvLeftItemInfo;
      TextView leftItemInfo = (TextView) rootView.findViewById(id);
      if (leftItemInfo == null) {
        break missingId;
      }

      id = R.id.idTvLeftSize;
      TextView leftSize = (TextView) rootView.findViewById(id);
      if (leftSize == null) {
        break missingId;
      }

      id = R.id.idTvRightItemInfo;
      TextView rightItemInfo = (TextView) rootView.findViewById(id);
      if (rightItemInfo == null) {
        break missingId;
      }

      id = R.id.idTvRightSize;
      TextView rightSize = (TextView) rootView.findViewById(id);
      if (rightSize == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. rootView is cast again for the private root
      // field, the same object as container.
      return new ItemPickForMeBinding((ConstraintLayout) rootView, centerGuideline,
          itemBottomGuideline, itemTopGuideline, leftItemLeftGuideline, leftItemRightGuideline,
          rightItemLeftGuideline, rightItemRightGuideline, container, leftItemLayout, leftSizeLayout,
          rightItemLayout, rightSizeLayout, leftItemArrow, rightItemArrow, leftPickItemThumb,
          leftSizeTitle, rightPickItemThumb, rightSizeTitle, leftItemInfo, leftSize, rightItemInfo,
          rightSize);
    }
    // getResourceName turns the int id into its "package:id/name" form for the message. Example: a
    // layout lacking glItemBot passes the first lookup, fails the second, and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

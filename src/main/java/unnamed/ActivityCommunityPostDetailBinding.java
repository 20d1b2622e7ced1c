/*
 * Inflates activity_community_post_detail and holds its FrameLayout root with twenty-one required
 * views: twenty plain widgets and an included progress-bar layout bound through
 * LayoutProgressBarBinding. Both inflate overloads end in bind, which walks the IDs in the order
 * the fields are declared, from idNsvContent to layoutProgressBar. It builds the binding only when
 * every ID resolves, and the first miss ends the walk with a NullPointerException naming that ID.
 * The fields are final and set once in the private constructor, so a binding never changes which
 * views it points to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ViewPagerIndicator;

/**
 * Every view field is public and final, so callers read the views straight off the binding; only
 * the root is private and is reached through getRoot.
 */
public final class ActivityCommunityPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView idNsvContent;

  @NonNull
  public final ConstraintLayout idClHeader;

  @NonNull
  public final FrameLayout idFlMediaContainer;

  @NonNull
  public final ViewPager2 idVpMedia;

  /**
   * The layout must declare this view as a ViewPagerIndicator; any other class fails the typed
   * lookup in bind with ClassCastException.
   */
  @NonNull
  public final ViewPagerIndicator idPageIndicator;

  @NonNull
  public final ConstraintLayout idClContent;

  @NonNull
  public final TextView idTvPostType;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final TextView idTvDescription;

  @NonNull
  public final LinearLayout idLlItems;

  @NonNull
  public final RecyclerView idRvItems;

  @NonNull
  public final LinearLayout idLlLike;

  @NonNull
  public final ImageView idIvLike;

  @NonNull
  public final TextView idTvLikeNumber;

  @NonNull
  public final ImageView idIvMore;

  @NonNull
  public final TextView idTvCommentCount;

  @NonNull
  public final RecyclerView idRvComments;

  @NonNull
  public final LinearLayout idLlCommentInput;

  @NonNull
  public final TextView idTvWriteComment;

  @NonNull
  public final ImageView idIvScrollTop;

  /**
   * Unlike the other fields, this holds a binding for the included layout rather than a view.
   */
  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  /**
   * Private, so bind is the only way to build one, and only after all twenty-one views were found.
   */
  private ActivityCommunityPostDetailBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView idNsvContent, @NonNull ConstraintLayout idClHeader, @NonNull FrameLayout idFlMediaContainer, @NonNull ViewPager2 idVpMedia, @NonNull ViewPagerIndicator idPageIndicator, @NonNull ConstraintLayout idClContent, @NonNull TextView idTvPostType, @NonNull TextView idTvTitle, @NonNull TextView idTvDescription, @NonNull LinearLayout idLlItems, @NonNull RecyclerView idRvItems, @NonNull LinearLayout idLlLike, @NonNull ImageView idIvLike, @NonNull TextView idTvLikeNumber, @NonNull ImageView idIvMore, @NonNull TextView idTvCommentCount, @NonNull RecyclerView idRvComments, @NonNull LinearLayout idLlCommentInput, @NonNull TextView idTvWriteComment, @NonNull ImageView idIvScrollTop, @NonNull LayoutProgressBarBinding layoutProgressBar) {
    this.rootView = rootView;
    this.idNsvContent = idNsvContent;
    this.idClHeader = idClHeader;
    this.idFlMediaContainer = idFlMediaContainer;
    this.idVpMedia = idVpMedia;
    this.idPageIndicator = idPageIndicator;
    this.idClContent = idClContent;
    this.idTvPostType = idTvPostType;
    this.idTvTitle = idTvTitle;
    this.idTvDescription = idTvDescription;
    this.idLlItems = idLlItems;
    this.idRvItems = idRvItems;
    this.idLlLike = idLlLike;
    this.idIvLike = idIvLike;
    this.idTvLikeNumber = idTvLikeNumber;
    this.idIvMore = idIvMore;
    this.idTvCommentCount = idTvCommentCount;
    this.idRvComments = idRvComments;
    this.idLlCommentInput = idLlCommentInput;
    this.idTvWriteComment = idTvWriteComment;
    this.idIvScrollTop = idIvScrollTop;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added after
    // inflation, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_community_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id pointing at the view
    // that is missing.
    missingId: {
      id = R.id.idNsvContent;
      NestedScrollView idNsvContent = rootView.findViewById(id);
      if (idNsvContent == null) {
        break missingId;
      }

      id = R.id.idClHeader;
      ConstraintLayout idClHeader = rootView.findViewById(id);
      if (idClHeader == null) {
        break missingId;
      }

      id = R.id.idFlMediaContainer;
      FrameLayout idFlMediaContainer = rootView.findViewById(id);
      if (idFlMediaContainer == null) {
        break missingId;
      }

      // Because the walk stops at the first miss, only one missing ID is ever reported even when
      // several are absent; without idVpMedia and idRvComments, for example, the message names
      // idVpMedia.
      id = R.id.idVpMedia;
      ViewPager2 idVpMedia = rootView.findViewById(id);
      if (idVpMedia == null) {
        break missingId;
      }

      id = R.id.idPageIndicator;
      ViewPagerIndicator idPageIndicator = rootView.findViewById(id);
      if (idPageIndicator == null) {
        break missingId;
      }

      id = R.id.idClContent;
      ConstraintLayout idClContent = rootView.findViewById(id);
      if (idClContent == null) {
        break missingId;
      }

      id = R.id.idTvPostType;
      TextView idTvPostType = rootView.findViewById(id);
      if (idTvPostType == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = rootView.findViewById(id);
      if (idTvTitle == null) {
        break missingId;
      }

      id = R.id.idTvDescription;
      TextView idTvDescription = rootView.findViewById(id);
      if (idTvDescription == null) {
        break missingId;
      }

      id = R.id.idLlItems;
      LinearLayout idLlItems = rootView.findViewById(id);
      if (idLlItems == null) {
        break missingId;
      }

      id = R.id.idRvItems;
      RecyclerView idRvItems = rootView.findViewById(id);
      if (idRvItems == null) {
        break missingId;
      }

      id = R.id.idLlLike;
      LinearLayout idLlLike = rootView.findViewById(id);
      if (idLlLike == null) {
        break missingId;
      }

      id = R.id.idIvLike;
      ImageView idIvLike = rootView.findViewById(id);
      if (idIvLike == null) {
        break missingId;
      }

      id = R.id.idTvLikeNumber;
      TextView idTvLikeNumber = rootView.findViewById(id);
      if (idTvLikeNumber == null) {
        break missingId;
      }

      id = R.id.idIvMore;
      ImageView idIvMore = rootView.findViewById(id);
      if (idIvMore == null) {
        break missingId;
      }

      id = R.id.idTvCommentCount;
      TextView idTvCommentCount = rootView.findViewById(id);
      if (idTvCommentCount == null) {
        break missingId;
      }

      id = R.id.idRvComments;
      RecyclerView idRvComments = rootView.findViewById(id);
      if (idRvComments == null) {
        break missingId;
      }

      id = R.id.idLlCommentInput;
      LinearLayout idLlCommentInput = rootView.findViewById(id);
      if (idLlCommentInput == null) {
        break missingId;
      }

      id = R.id.idTvWriteComment;
      TextView idTvWriteComment = rootView.findViewById(id);
      if (idTvWriteComment == null) {
        break missingId;
      }

      id = R.id.idIvScrollTop;
      ImageView idIvScrollTop = rootView.findViewById(id);
      if (idIvScrollTop == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      // The root of the included layout carries the ID layoutProgressBar and is found as a plain
      // View, then handed to LayoutProgressBarBinding.bind to bind the views inside it.
      View layoutProgressBar_ = rootView.findViewById(id);
      if (layoutProgressBar_ == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root was found, so an absent include is
      // reported here under layoutProgressBar.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBar_);

      // The cast assumes rootView is the FrameLayout at the top of the layout; a root of another
      // type throws ClassCastException.
      return new ActivityCommunityPostDetailBinding((FrameLayout) rootView, idNsvContent, idClHeader, idFlMediaContainer, idVpMedia, idPageIndicator, idClContent, idTvPostType, idTvTitle, idTvDescription, idLlItems, idRvItems, idLlLike, idIvLike, idTvLikeNumber, idIvMore, idTvCommentCount, idRvComments, idLlCommentInput, idTvWriteComment, idIvScrollTop, layoutProgressBar);
    }
    // getResourceName turns the numeric ID into package:type/name form, so a missing idTvTitle
    // appears as package:id/idTvTitle in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

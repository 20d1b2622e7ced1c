/*
 * Gives typed access to the views of the item_community_comment layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds twelve child views by id and either
 * wraps them with the root in a new instance or throws, naming the first id it could not find. The
 * root must be a LinearLayout, since bind casts it. Every field is final, so a binding describes
 * one inflated view tree for its whole life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ItemCommunityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout idClMainComment;

  @NonNull
  public final ImageView idIvHead;

  @NonNull
  public final TextView idTvUserName;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvComment;

  @NonNull
  public final ImageView idIvLike;

  @NonNull
  public final TextView idTvLikeCount;

  @NonNull
  public final LinearLayout idLl2ndComments;

  @NonNull
  public final ConstraintLayout idClMore2ndComments;

  @NonNull
  public final ProgressBar idLoading2ndComments;

  @NonNull
  public final ImageView idIvMore2ndComments;

  @NonNull
  public final TextView idTvMore2ndComments;

  private ItemCommunityCommentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout idClMainComment, @NonNull ImageView idIvHead, @NonNull TextView idTvUserName, @NonNull TextView idTvDate, @NonNull TextView idTvComment, @NonNull ImageView idIvLike, @NonNull TextView idTvLikeCount, @NonNull LinearLayout idLl2ndComments, @NonNull ConstraintLayout idClMore2ndComments, @NonNull ProgressBar idLoading2ndComments, @NonNull ImageView idIvMore2ndComments, @NonNull TextView idTvMore2ndComments) {
    this.rootView = rootView;
    this.idClMainComment = idClMainComment;
    this.idIvHead = idIvHead;
    this.idTvUserName = idTvUserName;
    this.idTvDate = idTvDate;
    this.idTvComment = idTvComment;
    this.idIvLike = idIvLike;
    this.idTvLikeCount = idTvLikeCount;
    this.idLl2ndComments = idLl2ndComments;
    this.idClMore2ndComments = idClMore2ndComments;
    this.idLoading2ndComments = idLoading2ndComments;
    this.idIvMore2ndComments = idIvMore2ndComments;
    this.idTvMore2ndComments = idTvMore2ndComments;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false: the root comes back detached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only for computing the root's layout params; the
    // inflater is told not to attach, so attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_community_comment, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCommentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and reassigned before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    // A break leaves this block and skips the return; lookups run in field order, so only the
    // first absent view is reported. Example: if idIvHead and idTvDate are both missing, the break
    // after the idIvHead lookup fires and the message names idIvHead.
    missingId: {
      id = R.id.idClMainComment;
      ConstraintLayout idClMainComment = rootView.findViewById(id);
      if (idClMainComment == null) {
        break missingId;
      }

      id = R.id.idIvHead;
      ImageView idIvHead = rootView.findViewById(id);
      if (idIvHead == null) {
        break missingId;
      }

      id = R.id.idTvUserName;
      TextView idTvUserName = rootView.findViewById(id);
      if (idTvUserName == null) {
        break missingId;
      }

      id = R.id.idTvDate;
      TextView idTvDate = rootView.findViewById(id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvComment;
      TextView idTvComment = rootView.findViewById(id);
      if (idTvComment == null) {
        break missingId;
      }

      id = R.id.idIvLike;
      ImageView idIvLike = rootView.findViewById(id);
      if (idIvLike == null) {
        break missingId;
      }

      id = R.id.idTvLikeCount;
      TextView idTvLikeCount = rootView.findViewById(id);
      if (idTvLikeCount == null) {
        break missingId;
      }

      id = R.id.idLl2ndComments;
      LinearLayout idLl2ndComments = rootView.findViewById(id);
      if (idLl2ndComments == null) {
        break missingId;
      }

      id = R.id.idClMore2ndComments;
      ConstraintLayout idClMore2ndComments = rootView.findViewById(id);
      if (idClMore2ndComments == null) {
        break missingId;
      }

      id = R.id.idLoading2ndComments;
      ProgressBar idLoading2ndComments = rootView.findViewById(id);
      if (idLoading2ndComments == null) {
        break missingId;
      }

      id = R.id.idIvMore2ndComments;
      ImageView idIvMore2ndComments = rootView.findViewById(id);
      if (idIvMore2ndComments == null) {
        break missingId;
      }

      id = R.id.idTvMore2ndComments;
      TextView idTvMore2ndComments = rootView.findViewById(id);
      if (idTvMore2ndComments == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth; the cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCommunityCommentBinding((LinearLayout) rootView, idClMainComment, idIvHead, idTvUserName, idTvDate, idTvComment, idIvLike, idTvLikeCount, idLl2ndComments, idClMore2ndComments, idLoading2ndComments, idIvMore2ndComments, idTvMore2ndComments);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_second_comment layout: two image views for the head and like
 * icons, and four text views for user name, date, comment and like count. Inflate builds the tree
 * and passes it to bind, which looks up all six under the root. Only when every lookup succeeds
 * does bind build the object; otherwise it throws and names the missing id. The fields are final,
 * so a binding keeps the same views for its whole life.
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

public final class ItemSecondCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idIv2ndHead;

  @NonNull
  public final TextView idTv2ndUserName;

  @NonNull
  public final TextView idTv2ndDate;

  @NonNull
  public final TextView idTv2ndComment;

  @NonNull
  public final ImageView idIv2ndLike;

  @NonNull
  public final TextView idTv2ndLikeCount;

  private ItemSecondCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIv2ndHead, @NonNull TextView idTv2ndUserName, @NonNull TextView idTv2ndDate, @NonNull TextView idTv2ndComment, @NonNull ImageView idIv2ndLike, @NonNull TextView idTv2ndLikeCount) {
    this.rootView = rootView;
    this.idIv2ndHead = idIv2ndHead;
    this.idTv2ndUserName = idTv2ndUserName;
    this.idTv2ndDate = idTv2ndDate;
    this.idTv2ndComment = idTv2ndComment;
    this.idIv2ndLike = idIv2ndLike;
    this.idTv2ndLikeCount = idTv2ndLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. The
    // three-argument form takes them from a given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root by hand keeps the return value
    // the layout root itself, so bind can read ids from it. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_second_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondCommentBinding bind(@NonNull View rootView) {
    // id always names the view being looked up. If idTv2ndDate is absent, the block is left at
    // that check and the message names idTv2ndDate, even if later ids are missing too.
    int id;
    missingId: {
      id = R.id.idIv2ndHead;
      ImageView idIv2ndHead = rootView.findViewById(id);
      if (idIv2ndHead == null) {
        break missingId;
      }

      id = R.id.idTv2ndUserName;
      TextView idTv2ndUserName = rootView.findViewById(id);
      if (idTv2ndUserName == null) {
        break missingId;
      }

      id = R.id.idTv2ndDate;
      TextView idTv2ndDate = rootView.findViewById(id);
      if (idTv2ndDate == null) {
        break missingId;
      }

      id = R.id.idTv2ndComment;
      TextView idTv2ndComment = rootView.findViewById(id);
      if (idTv2ndComment == null) {
        break missingId;
      }

      id = R.id.idIv2ndLike;
      ImageView idIv2ndLike = rootView.findViewById(id);
      if (idIv2ndLike == null) {
        break missingId;
      }

      id = R.id.idTv2ndLikeCount;
      TextView idTv2ndLikeCount = rootView.findViewById(id);
      if (idTv2ndLikeCount == null) {
        break missingId;
      }

      return new ItemSecondCommentBinding((LinearLayout) rootView, idIv2ndHead, idTv2ndUserName, idTv2ndDate, idTv2ndComment, idIv2ndLike, idTv2ndLikeCount);
    }
    // getResourceName turns the int id into its full name, in package:type/entry form, for the
    // message. The throw ends binding, so a partly filled object is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

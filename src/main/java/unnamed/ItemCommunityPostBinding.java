/*
 * Gives typed access to the eight views of the item_community_post layout, whose root is cast to
 * LinearLayout. The inflate overloads inflate the layout, optionally add it to a parent, and call
 * bind. bind resolves each view by id in field order and either builds the binding or throws a
 * NullPointerException naming the first id not found. Fields are final and set once in the private
 * constructor, so each binding stays tied to one view tree.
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

public final class ItemCommunityPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCommPost;

  @NonNull
  public final ImageView ivCommPostImage;

  @NonNull
  public final TextView collCommPostDescription;

  @NonNull
  public final LinearLayout rootJoined;

  @NonNull
  public final ImageView ivCommPostUserPhoto;

  @NonNull
  public final TextView collCommPostUsername;

  @NonNull
  public final TextView collLabelJoined;

  @NonNull
  public final ImageView idIvLike;

  /**
   * Only bind calls this, after all eight lookups returned non-null views.
   */
  private ItemCommunityPostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCommPost, @NonNull ImageView ivCommPostImage, @NonNull TextView collCommPostDescription, @NonNull LinearLayout rootJoined, @NonNull ImageView ivCommPostUserPhoto, @NonNull TextView collCommPostUsername, @NonNull TextView collLabelJoined, @NonNull ImageView idIvLike) {
    this.rootView = rootView;
    this.layoutCommPost = layoutCommPost;
    this.ivCommPostImage = ivCommPostImage;
    this.collCommPostDescription = collCommPostDescription;
    this.rootJoined = rootJoined;
    this.ivCommPostUserPhoto = ivCommPostUserPhoto;
    this.collCommPostUsername = collCommPostUsername;
    this.collLabelJoined = collLabelJoined;
    this.idIvLike = idIvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it without
    // adding the view; the addView below does the attaching when asked, so a null parent is only
    // valid with attachToParent false.
    View root = inflater.inflate(R.layout.item_community_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityPostBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break bypasses the constructor call, and id keeps the value
    // of the lookup that failed. Example: with collCommPostUsername absent, the five earlier
    // lookups succeed, id is R.id.collCommPostUsername, and the last two lookups are never made.
    missingId: {
      id = R.id.layoutCommPost;
      LinearLayout layoutCommPost = rootView.findViewById(id);
      if (layoutCommPost == null) {
        break missingId;
      }

      id = R.id.ivCommPostImage;
      ImageView ivCommPostImage = rootView.findViewById(id);
      if (ivCommPostImage == null) {
        break missingId;
      }

      id = R.id.collCommPostDescription;
      TextView collCommPostDescription = rootView.findViewById(id);
      if (collCommPostDescription == null) {
        break missingId;
      }

      id = R.id.rootJoined;
      LinearLayout rootJoined = rootView.findViewById(id);
      if (rootJoined == null) {
        break missingId;
      }

      id = R.id.ivCommPostUserPhoto;
      ImageView ivCommPostUserPhoto = rootView.findViewById(id);
      if (ivCommPostUserPhoto == null) {
        break missingId;
      }

      id = R.id.collCommPostUsername;
      TextView collCommPostUsername = rootView.findViewById(id);
      if (collCommPostUsername == null) {
        break missingId;
      }

      id = R.id.collLabelJoined;
      TextView collLabelJoined = rootView.findViewById(id);
      if (collLabelJoined == null) {
        break missingId;
      }

      // R.id.idIvLike is also looked up by the comment item binding; findViewById only searches
      // this root's tree, so the two lookups do not clash.
      id = R.id.idIvLike;
      ImageView idIvLike = rootView.findViewById(id);
      if (idIvLike == null) {
        break missingId;
      }

      return new ItemCommunityPostBinding((LinearLayout) rootView, layoutCommPost, ivCommPostImage, collCommPostDescription, rootJoined, ivCommPostUserPhoto, collCommPostUsername, collLabelJoined, idIvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

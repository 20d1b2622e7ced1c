/*
 * Binds the post_options layout, a LinearLayout root with edit, delete and cancel TextViews. bind
 * resolves the three options in that order and returns a holder only when all of them exist.
 * Otherwise it throws a NullPointerException with the name of the first missing id.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class PostOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final TextView deleteOption;

  @NonNull
  public final TextView cancelOption;

  private PostOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView editOption, @NonNull TextView deleteOption, @NonNull TextView cancelOption) {
    this.rootView = rootView;
    this.editOption = editOption;
    this.deleteOption = deleteOption;
    this.cancelOption = cancelOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a null lookup skip the constructor and fall through to the throw, with id
    // left at the failing option. For example, if only deleteOption is absent, the message names
    // deleteOption.
    missingId: {
      id = R.id.editOption;
      TextView editOption = rootView.findViewById(id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.deleteOption;
      TextView deleteOption = rootView.findViewById(id);
      if (deleteOption == null) {
        break missingId;
      }

      id = R.id.cancelOption;
      TextView cancelOption = rootView.findViewById(id);
      if (cancelOption == null) {
        break missingId;
      }

      return new PostOptionsBinding((LinearLayout) rootView, editOption, deleteOption, cancelOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so callers that catch only other exception
    // types will not intercept a missing option.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

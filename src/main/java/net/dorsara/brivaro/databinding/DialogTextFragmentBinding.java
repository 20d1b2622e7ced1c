/*
 * Binds the dialog_text_fragment layout, a LinearLayout root with a successText and an errorText
 * TextView and one Button. Callers get an instance from either inflate overload or from bind on an
 * existing root. All three routes run the same checks in bind, and the final fields keep the found
 * views for as long as the binding is held.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class DialogTextFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button button;

  private DialogTextFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView successText, @NonNull TextView errorText, @NonNull Button button) {
    this.rootView = rootView;
    this.successText = successText;
    this.errorText = errorText;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, for a root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.successText;
      TextView successText = rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // The button is found by the generic id button, which the result dialog binding also uses;
      // findViewById searches only rootView and its descendants, so a view with that id in another
      // layout is not picked up.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      return new DialogTextFragmentBinding((LinearLayout) rootView, successText, errorText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

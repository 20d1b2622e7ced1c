/*
 * Exposes the three action buttons of the dialog_take_picture_fragment layout, whose root is a
 * LinearLayout. Inflation and binding share one path through bind, which looks up
 * firstActionButton, secondActionButton and thirdActionButton in that order. Construction is
 * private, so every instance has passed those lookups and holds three non-null buttons.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class DialogTakePictureFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstActionButton;

  @NonNull
  public final Button secondActionButton;

  @NonNull
  public final Button thirdActionButton;

  private DialogTakePictureFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button firstActionButton, @NonNull Button secondActionButton, @NonNull Button thirdActionButton) {
    this.rootView = rootView;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
    this.thirdActionButton = thirdActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakePictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakePictureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from adding the view; with true, inflate would return the
    // parent and bind would search the wrong root, so attachment is done separately below.
    View root = inflater.inflate(R.layout.dialog_take_picture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakePictureFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstActionButton;
      Button firstActionButton = rootView.findViewById(id);
      if (firstActionButton == null) {
        break missingId;
      }

      id = R.id.secondActionButton;
      Button secondActionButton = rootView.findViewById(id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.thirdActionButton;
      Button thirdActionButton = rootView.findViewById(id);
      if (thirdActionButton == null) {
        break missingId;
      }

      return new DialogTakePictureFragmentBinding((LinearLayout) rootView, firstActionButton, secondActionButton, thirdActionButton);
    }
    // Reached only through a break; the message names the button whose lookup failed, such as the
    // second when the first was found but the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the input_dialog layout, a LinearLayout root containing an EditText and a
 * TextView named send. bind finds the text field first and the send view second. If either is
 * absent, it throws with the missing id's resource name.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText idEdtInput;

  @NonNull
  public final TextView send;

  private InputDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText idEdtInput, @NonNull TextView send) {
    this.rootView = rootView;
    this.idEdtInput = idEdtInput;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent but not attached. Because of this, calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idEdtInput;
      // findViewById also checks rootView itself and returns the first match in a depth-first
      // search. A second view carrying the idEdtInput id deeper in the layout is therefore never
      // reached.
      EditText idEdtInput = rootView.findViewById(id);
      if (idEdtInput == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      return new InputDialogBinding((LinearLayout) rootView, idEdtInput, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

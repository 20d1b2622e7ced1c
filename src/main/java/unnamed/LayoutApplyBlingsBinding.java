/*
 * Binds layout_apply_blings: the LinearLayout root plus its label, amount EditText and
 * ToggleButton. inflate creates the tree from the layout and passes it to bind, which resolves
 * each child by id in turn and throws a NullPointerException naming the first id not found. The
 * root is not looked up by id, and it is exposed twice: as rootView through getRoot and as
 * blingsLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of layout_apply_blings.xml, written by hand. */
public final class LayoutApplyBlingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, set from it in the constructor rather than looked up by
   * id.
   */
  @NonNull
  public final LinearLayout blingsLayout;

  @NonNull
  public final TextView blingsLabel;

  @NonNull
  public final EditText useBlingsEditText;

  @NonNull
  public final ToggleButton useBlingsToggle;

  private LayoutApplyBlingsBinding(@NonNull LinearLayout rootView, @NonNull TextView blingsLabel, @NonNull EditText useBlingsEditText, @NonNull ToggleButton useBlingsToggle) {
    this.rootView = rootView;
    this.blingsLayout = rootView;
    this.blingsLabel = blingsLabel;
    this.useBlingsEditText = useBlingsEditText;
    this.useBlingsToggle = useBlingsToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyBlingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyBlingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // addView below does the attaching, so bind receives the new root.
    View root = inflater.inflate(R.layout.layout_apply_blings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyBlingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blingsLabel;
      TextView blingsLabel = rootView.findViewById(id);
      if (blingsLabel == null) {
        break missingId;
      }

      id = R.id.useBlingsEditText;
      EditText useBlingsEditText = rootView.findViewById(id);
      if (useBlingsEditText == null) {
        break missingId;
      }

      id = R.id.useBlingsToggle;
      ToggleButton useBlingsToggle = rootView.findViewById(id);
      if (useBlingsToggle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here,
      // after the three lookups pass.
      return new LayoutApplyBlingsBinding((LinearLayout) rootView, blingsLabel, useBlingsEditText, useBlingsToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

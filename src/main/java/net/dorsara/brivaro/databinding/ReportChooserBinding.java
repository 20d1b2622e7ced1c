/*
 * Binds the report reason picker: a LinearLayout root holding a close ImageView and six option
 * TextViews. inflate builds the layout and delegates to bind, which checks the seven ids one after
 * another in field order. The holder is created only when all seven are found, so each public
 * field is non-null once construction succeeds.
 */
package net.dorsara.brivaro.databinding;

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

public final class ReportChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView nudityOption;

  @NonNull
  public final TextView illegalOption;

  @NonNull
  public final TextView violenceOption;

  @NonNull
  public final TextView scamOption;

  @NonNull
  public final TextView falseOption;

  @NonNull
  public final TextView dLikeOption;

  private ReportChooserBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView nudityOption, @NonNull TextView illegalOption, @NonNull TextView violenceOption, @NonNull TextView scamOption, @NonNull TextView falseOption, @NonNull TextView dLikeOption) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nudityOption = nudityOption;
    this.illegalOption = illegalOption;
    this.violenceOption = violenceOption;
    this.scamOption = scamOption;
    this.falseOption = falseOption;
    this.dLikeOption = dLikeOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so the parent serves only for layout parameters.
    // Adding it is a separate step below, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.report_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportChooserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If nudityOption and scamOption were both absent, only
    // nudityOption is reported, because id is overwritten only by lookups that actually run.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nudityOption;
      TextView nudityOption = rootView.findViewById(id);
      if (nudityOption == null) {
        break missingId;
      }

      id = R.id.illegalOption;
      TextView illegalOption = rootView.findViewById(id);
      if (illegalOption == null) {
        break missingId;
      }

      id = R.id.violenceOption;
      TextView violenceOption = rootView.findViewById(id);
      if (violenceOption == null) {
        break missingId;
      }

      id = R.id.scamOption;
      TextView scamOption = rootView.findViewById(id);
      if (scamOption == null) {
        break missingId;
      }

      id = R.id.falseOption;
      TextView falseOption = rootView.findViewById(id);
      if (falseOption == null) {
        break missingId;
      }

      id = R.id.dLikeOption;
      TextView dLikeOption = rootView.findViewById(id);
      if (dLikeOption == null) {
        break missingId;
      }

      return new ReportChooserBinding((LinearLayout) rootView, closeButton, nudityOption, illegalOption, violenceOption, scamOption, falseOption, dLikeOption);
    }
    // getResourceName turns the failed id into its full resource name for the message. For an id
    // these resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

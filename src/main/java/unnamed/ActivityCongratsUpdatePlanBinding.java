/*
 * Inflates activity_congrats_update_plan and holds its ConstraintLayout root with three required
 * views: a ConstraintLayout, a Button and a TextView. Both inflate overloads end in bind, which
 * finds the views by ID in that order and throws a NullPointerException naming the first one
 * missing, so a binding always has all three.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityCongratsUpdatePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout planInfoCL;

  @NonNull
  public final Button congratsUpdatePlanActivityPrimaryButton;

  /**
   * Typed as TextView, so the layout may declare a TextView or any subclass of it, Button
   * included, for this ID.
   */
  @NonNull
  public final TextView congratsUpdatePlanActivitySecondaryButton;

  private ActivityCongratsUpdatePlanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout planInfoCL, @NonNull Button congratsUpdatePlanActivityPrimaryButton, @NonNull TextView congratsUpdatePlanActivitySecondaryButton) {
    this.rootView = rootView;
    this.planInfoCL = planInfoCL;
    this.congratsUpdatePlanActivityPrimaryButton = congratsUpdatePlanActivityPrimaryButton;
    this.congratsUpdatePlanActivitySecondaryButton = congratsUpdatePlanActivitySecondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCongratsUpdatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCongratsUpdatePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added afterward only if attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_congrats_update_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCongratsUpdatePlanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing view's ID there for the
    // message.
    missingId: {
      id = R.id.planInfoCL;
      ConstraintLayout planInfoCL = rootView.findViewById(id);
      if (planInfoCL == null) {
        break missingId;
      }

      id = R.id.congratsUpdatePlanActivityPrimaryButton;
      Button congratsUpdatePlanActivityPrimaryButton = rootView.findViewById(id);
      if (congratsUpdatePlanActivityPrimaryButton == null) {
        break missingId;
      }

      id = R.id.congratsUpdatePlanActivitySecondaryButton;
      TextView congratsUpdatePlanActivitySecondaryButton = rootView.findViewById(id);
      if (congratsUpdatePlanActivitySecondaryButton == null) {
        break missingId;
      }

      // The cast needs rootView to be the ConstraintLayout at the top of the layout; any other
      // view type throws ClassCastException.
      return new ActivityCongratsUpdatePlanBinding((ConstraintLayout) rootView, planInfoCL, congratsUpdatePlanActivityPrimaryButton, congratsUpdatePlanActivitySecondaryButton);
    }
    // With planInfoCL absent, the message ends in :id/planInfoCL, and the two views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the return-order activity layout to typed fields. inflate builds the layout
 * and passes its root to bind, which looks up each child by ID in a fixed order and stops at the
 * first one not found, reporting its resource name in a NullPointerException. The binding is only
 * built once every lookup has succeeded.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;

public final class ActivityReturnOrderBinding implements ViewBinding {

  /**
   * Exposed through getRoot and typed as ConstraintLayout because bind casts the layout's root to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView returnOrderItems;

  @NonNull
  public final Spinner reasonSpinner;

  @NonNull
  public final SwitchMaterial labelSwitch;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView fillPhoneTitle;

  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView returnReasonTitle;

  @NonNull
  public final KolToolbar toolbar;

  /**
   * Private so instances come only from bind, after every view has been found non-null.
   */
  private ActivityReturnOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button returnButton, @NonNull EditText phoneInput,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull RecyclerView returnOrderItems, @NonNull Spinner reasonSpinner,
      @NonNull SwitchMaterial labelSwitch, @NonNull TextInputLayout phoneLayout,
      @NonNull TextView fillPhoneTitle, @NonNull TextView labelDesc,
      @NonNull TextView labelTitle, @NonNull TextView returnReasonTitle,
      @NonNull KolToolbar toolbar) {
    this.rootView = rootView;
    this.returnButton = returnButton;
    this.phoneInput = phoneInput;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.returnOrderItems = returnOrderItems;
    this.reasonSpinner = reasonSpinner;
    this.labelSwitch = labelSwitch;
    this.phoneLayout = phoneLayout;
    this.fillPhoneTitle = fillPhoneTitle;
    this.labelDesc = labelDesc;
    this.labelTitle = labelTitle;
    this.returnReasonTitle = returnReasonTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityReturnOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_return_order, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Each lookup sets id first and breaks out on null, in this order, so when several views are
      // missing only the first one reached is reported; reaching the constructor means all
      // thirteen child views were found.
      id = R.id.idBtnReturn;
      Button returnButton = rootView.findViewById(id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.idEdPhone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.idGlLeft;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.idGlRight;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.idRvReturnOrderItems;
      RecyclerView returnOrderItems = rootView.findViewById(id);
      if (returnOrderItems == null) {
        break missingId;
      }

      id = R.id.idSpReturnReasonOption;
      Spinner reasonSpinner = rootView.findViewById(id);
      if (reasonSpinner == null) {
        break missingId;
      }

      id = R.id.idSwLabel;
      SwitchMaterial labelSwitch = rootView.findViewById(id);
      if (labelSwitch == null) {
        break missingId;
      }

      id = R.id.idTilPhone;
      TextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.idTvFillPhoneTitle;
      TextView fillPhoneTitle = rootView.findViewById(id);
      if (fillPhoneTitle == null) {
        break missingId;
      }

      id = R.id.idTvLabelDesc;
      TextView labelDesc = rootView.findViewById(id);
      if (labelDesc == null) {
        break missingId;
      }

      id = R.id.idTvLabelTitle;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.idTvReturnReasonTitle;
      TextView returnReasonTitle = rootView.findViewById(id);
      if (returnReasonTitle == null) {
        break missingId;
      }

      id = R.id.kolToolbar;
      KolToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is not looked up but cast, which throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new ActivityReturnOrderBinding((ConstraintLayout) rootView, returnButton, phoneInput,
          leftGuideline, rightGuideline, returnOrderItems, reasonSpinner, labelSwitch, phoneLayout,
          fillPhoneTitle, labelDesc, labelTitle, returnReasonTitle, toolbar);
    }
    // Turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the redeem-points form layout to typed fields. inflate loads
 * R.layout.activity_redeem_points_form and passes its root to bind. bind looks up twelve child
 * views by ID and hands them to the private constructor. The progress-bar entry is a nested
 * binding built from the view found under R.id.layoutProgressBar, not a plain view. Because the
 * constructor is private, an instance exists only after every lookup has succeeded, and its final
 * fields keep pointing at those same views.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.AddressFormView;
import unnamed.ProgressBarLayoutBinding;

public final class ActivityRedeemPointsFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a binding over the included progress-bar layout, made by ProgressBarLayoutBinding.bind
   * from the view with ID layoutProgressBar, rather than a view itself.
   */
  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AddressFormView addressFormView;

  @NonNull
  public final TextInputLayout socialSecurityInputLayout;

  @NonNull
  public final TextInputEditText socialSecurityEditText;

  @NonNull
  public final TextInputLayout bankAccountInputLayout;

  @NonNull
  public final TextInputEditText bankAccountEditText;

  @NonNull
  public final TextInputLayout bankRoutingInputLayout;

  @NonNull
  public final TextInputEditText bankRoutingEditText;

  /**
   * Although named as a button, it is typed as a TextView, so callers see only TextView methods
   * without a cast.
   */
  @NonNull
  public final TextView stripeButton;

  @NonNull
  public final TextView contactUsButton;

  @NonNull
  public final Button submitButton;

  /**
   * Stores each view as given. Only bind calls it, and only after every argument has been checked
   * against null.
   */
  private ActivityRedeemPointsFormBinding(@NonNull FrameLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull NestedScrollView scrollView, @NonNull AddressFormView addressFormView, @NonNull TextInputLayout socialSecurityInputLayout, @NonNull TextInputEditText socialSecurityEditText, @NonNull TextInputLayout bankAccountInputLayout, @NonNull TextInputEditText bankAccountEditText, @NonNull TextInputLayout bankRoutingInputLayout, @NonNull TextInputEditText bankRoutingEditText, @NonNull TextView stripeButton, @NonNull TextView contactUsButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.scrollView = scrollView;
    this.addressFormView = addressFormView;
    this.socialSecurityInputLayout = socialSecurityInputLayout;
    this.socialSecurityEditText = socialSecurityEditText;
    this.bankAccountInputLayout = bankAccountInputLayout;
    this.bankAccountEditText = bankAccountEditText;
    this.bankRoutingInputLayout = bankRoutingInputLayout;
    this.bankRoutingEditText = bankRoutingEditText;
    this.stripeButton = stripeButton;
    this.contactUsButton = contactUsButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from one and is left detached.
   */
  @NonNull
  public static ActivityRedeemPointsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemPointsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching, when asked, happens in addView below. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_redeem_points_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemPointsFormBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Lookups run in field order, and the first null leaves this labelled block at once; later IDs
    // are not checked.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      // Reached only once the included root was found, so the nested bind never receives null.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarView);

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.addressFormView;
      AddressFormView addressFormView = rootView.findViewById(id);
      if (addressFormView == null) {
        break missingId;
      }

      id = R.id.socialSecurityInputLayout;
      TextInputLayout socialSecurityInputLayout = rootView.findViewById(id);
      if (socialSecurityInputLayout == null) {
        break missingId;
      }

      id = R.id.socialSecurityEditText;
      TextInputEditText socialSecurityEditText = rootView.findViewById(id);
      if (socialSecurityEditText == null) {
        break missingId;
      }

      id = R.id.bankAccountInputLayout;
      TextInputLayout bankAccountInputLayout = rootView.findViewById(id);
      if (bankAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.bankAccountEditText;
      TextInputEditText bankAccountEditText = rootView.findViewById(id);
      if (bankAccountEditText == null) {
        break missingId;
      }

      id = R.id.bankRoutingInputLayout;
      TextInputLayout bankRoutingInputLayout = rootView.findViewById(id);
      if (bankRoutingInputLayout == null) {
        break missingId;
      }

      id = R.id.bankRoutingEditText;
      TextInputEditText bankRoutingEditText = rootView.findViewById(id);
      if (bankRoutingEditText == null) {
        break missingId;
      }

      id = R.id.stripeButton;
      TextView stripeButton = rootView.findViewById(id);
      if (stripeButton == null) {
        break missingId;
      }

      id = R.id.contactUsButton;
      TextView contactUsButton = rootView.findViewById(id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityRedeemPointsFormBinding((FrameLayout) rootView, layoutProgressBar, scrollView, addressFormView, socialSecurityInputLayout, socialSecurityEditText, bankAccountInputLayout, bankAccountEditText, bankRoutingInputLayout, bankRoutingEditText, stripeButton, contactUsButton, submitButton);
    }
    // Turns the numeric ID into its resource name for the message. For example, if only
    // submitButton is absent, id is R.id.submitButton when the block breaks, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

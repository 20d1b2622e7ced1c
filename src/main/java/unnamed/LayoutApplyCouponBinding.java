/*
 * Binds layout_apply_coupon: a coupon-code EditText, an apply ToggleButton, and two icon-and-text
 * pairs, one for success and one for error. bind resolves the six children by id in that order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. The LinearLayout root is held as both rootView and
 * couponLayout, and the constructor fills every field from its arguments, so a built binding never
 * holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of layout_apply_coupon.xml, written by hand. */
public final class LayoutApplyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an alias of the root: the constructor assigns rootView here too, so changes made
   * through either field reach the same LinearLayout.
   */
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final EditText couponEditText;

  @NonNull
  public final ToggleButton couponApplyButton;

  @NonNull
  public final ImageView couponSuccessIcon;

  @NonNull
  public final TextView couponSuccessText;

  @NonNull
  public final ImageView couponErrorIcon;

  @NonNull
  public final TextView couponErrorText;

  private LayoutApplyCouponBinding(@NonNull LinearLayout rootView, @NonNull EditText couponEditText, @NonNull ToggleButton couponApplyButton, @NonNull ImageView couponSuccessIcon, @NonNull TextView couponSuccessText, @NonNull ImageView couponErrorIcon, @NonNull TextView couponErrorText) {
    this.rootView = rootView;
    this.couponLayout = rootView;
    this.couponEditText = couponEditText;
    this.couponApplyButton = couponApplyButton;
    this.couponSuccessIcon = couponSuccessIcon;
    this.couponSuccessText = couponSuccessText;
    this.couponErrorIcon = couponErrorIcon;
    this.couponErrorText = couponErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each findViewById, so after a break it names the view that failed.
    // For example, if only couponErrorText is absent, the five earlier lookups pass and id ends as
    // R.id.couponErrorText.
    missingId: {
      id = R.id.couponEditText;
      EditText couponEditText = rootView.findViewById(id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.couponApplyButton;
      ToggleButton couponApplyButton = rootView.findViewById(id);
      if (couponApplyButton == null) {
        break missingId;
      }

      id = R.id.couponSuccessIcon;
      ImageView couponSuccessIcon = rootView.findViewById(id);
      if (couponSuccessIcon == null) {
        break missingId;
      }

      id = R.id.couponSuccessText;
      TextView couponSuccessText = rootView.findViewById(id);
      if (couponSuccessText == null) {
        break missingId;
      }

      id = R.id.couponErrorIcon;
      ImageView couponErrorIcon = rootView.findViewById(id);
      if (couponErrorIcon == null) {
        break missingId;
      }

      id = R.id.couponErrorText;
      TextView couponErrorText = rootView.findViewById(id);
      if (couponErrorText == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned views, and the cast requires the root
      // to be a LinearLayout.
      return new LayoutApplyCouponBinding((LinearLayout) rootView, couponEditText, couponApplyButton, couponSuccessIcon, couponSuccessText, couponErrorIcon, couponErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

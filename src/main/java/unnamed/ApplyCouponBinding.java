/*
 * Binds the six views of the coupon form to typed fields: the code field, the apply toggle, and a
 * success row and a failure row, each with its own text. inflate parses apply_coupon, attaches it
 * to the parent if asked, and hands the root to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first id it cannot find.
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

/** View binding of apply_coupon.xml, written by hand. */
public final class ApplyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText couponEditText;

  @NonNull
  public final ToggleButton applyToggleButton;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView successTextView;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TextView failTextView;

  /**
   * The constructor is private, so an instance exists only through bind, after every view was
   * found.
   */
  private ApplyCouponBinding(@NonNull LinearLayout rootView, @NonNull EditText couponEditText, @NonNull ToggleButton applyToggleButton, @NonNull LinearLayout successLayout, @NonNull TextView successTextView, @NonNull LinearLayout failLayout, @NonNull TextView failTextView) {
    this.rootView = rootView;
    this.couponEditText = couponEditText;
    this.applyToggleButton = applyToggleButton;
    this.successLayout = successLayout;
    this.successTextView = successTextView;
    this.failLayout = failLayout;
    this.failTextView = failTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters; the view is added afterwards when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCouponBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    // Each break leaves the labeled block and skips the constructor call, falling through to the
    // throw below.
    missingId: {
      id = R.id.couponEditText;
      EditText couponEditText = rootView.findViewById(id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.applyToggleButton;
      ToggleButton applyToggleButton = rootView.findViewById(id);
      if (applyToggleButton == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = rootView.findViewById(id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.successTextView;
      TextView successTextView = rootView.findViewById(id);
      if (successTextView == null) {
        break missingId;
      }

      id = R.id.failLayout;
      LinearLayout failLayout = rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.failTextView;
      TextView failTextView = rootView.findViewById(id);
      if (failTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ApplyCouponBinding((LinearLayout) rootView, couponEditText, applyToggleButton, successLayout, successTextView, failLayout, failTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

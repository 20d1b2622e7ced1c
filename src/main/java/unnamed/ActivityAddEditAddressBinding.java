/*
 * Inflates activity_add_edit_address and holds its root LinearLayout with four required children:
 * an included progress-bar layout, a NestedScrollView, an AddressFormView and a SwitchCompat. Both
 * inflate overloads end in bind, which looks the children up by ID in that order and builds the
 * binding only when all four are found. The first one missing stops the lookup with a
 * NullPointerException that names its ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.AddressFormView;

/** View binding of activity_add_edit_address.xml, written by hand. */
public final class ActivityAddEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarLayoutBinding layoutProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AddressFormView addressFormView;

  @NonNull
  public final SwitchCompat setToDefaultSwitch;

  private ActivityAddEditAddressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBarLayoutBinding layoutProgressBar, @NonNull NestedScrollView scrollView, @NonNull AddressFormView addressFormView, @NonNull SwitchCompat setToDefaultSwitch) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.scrollView = scrollView;
    this.addressFormView = addressFormView;
    this.setToDefaultSwitch = setToDefaultSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself, because parent only supplies layout params; the
    // view is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarRoot = rootView.findViewById(id);
      if (layoutProgressBarRoot == null) {
        break missingId;
      }
      // The progress bar comes from an included layout, so its root view is found here and then
      // bound by its own ProgressBarLayoutBinding.
      ProgressBarLayoutBinding layoutProgressBar = ProgressBarLayoutBinding.bind(layoutProgressBarRoot);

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

      id = R.id.setToDefaultSwitch;
      SwitchCompat setToDefaultSwitch = rootView.findViewById(id);
      if (setToDefaultSwitch == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at the top of the layout; a root of any other type
      // throws ClassCastException here.
      return new ActivityAddEditAddressBinding((LinearLayout) rootView, layoutProgressBar, scrollView, addressFormView, setToDefaultSwitch);
    }
    // getResourceName gives the full name of the ID, for example package:id/scrollView when the
    // scroll view is absent, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

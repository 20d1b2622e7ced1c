/*
 * Gives typed access to the twelve views of the address_form layout under a LinearLayout root. The
 * name, address, zip code and phone fields each come as a TextInputLayout plus a
 * TextInputEditText; the second address line, city, state and country are plain EditTexts. inflate
 * turns the layout into views and hands the root to bind, which finds each view by id in
 * declaration order. The binding is built only when all twelve are present; the first missing id
 * ends the lookup with an exception naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import net.dorsara.brivaro.R;

/** View binding of address_form.xml, written by hand. */
public final class AddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout and its edit text are found by separate ids, so both must exist for bind to
   * succeed.
   */
  @NonNull
  public final TextInputLayout fullNameInputLayout;

  @NonNull
  public final TextInputEditText fullNameEditText;

  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputEditText addressEditText;

  /**
   * Typed as plain EditText, so any EditText at this id will do, whereas the TextInputEditText
   * fields need that class.
   */
  @NonNull
  public final EditText addressLine2EditText;

  @NonNull
  public final TextInputLayout zipCodeInputLayout;

  @NonNull
  public final TextInputEditText zipCodeEditText;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final EditText stateEditText;

  @NonNull
  public final EditText countryEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText phoneEditText;

  /**
   * Private and filled only by bind, so every field is non-null once a binding exists.
   */
  private AddressFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout fullNameInputLayout, @NonNull TextInputEditText fullNameEditText, @NonNull TextInputLayout addressInputLayout, @NonNull TextInputEditText addressEditText, @NonNull EditText addressLine2EditText, @NonNull TextInputLayout zipCodeInputLayout, @NonNull TextInputEditText zipCodeEditText, @NonNull EditText cityEditText, @NonNull EditText stateEditText, @NonNull EditText countryEditText, @NonNull TextInputLayout phoneInputLayout, @NonNull TextInputEditText phoneEditText) {
    this.rootView = rootView;
    this.fullNameInputLayout = fullNameInputLayout;
    this.fullNameEditText = fullNameEditText;
    this.addressInputLayout = addressInputLayout;
    this.addressEditText = addressEditText;
    this.addressLine2EditText = addressLine2EditText;
    this.zipCodeInputLayout = zipCodeInputLayout;
    this.zipCodeEditText = zipCodeEditText;
    this.cityEditText = cityEditText;
    this.stateEditText = stateEditText;
    this.countryEditText = countryEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneEditText = phoneEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the form's own root for bind. An attachToParent of
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    int id;
    // Each findViewById result is checked before the next lookup, and a null breaks out with id
    // set to that view. One missing zipCodeEditText reports R.id.zipCodeEditText even though the
    // six views before it were found.
    missingId: {
      id = R.id.fullNameInputLayout;
      // The assignment casts the generic result, so a view of another class at this id throws
      // ClassCastException instead of breaking out.
      TextInputLayout fullNameInputLayout = rootView.findViewById(id);
      if (fullNameInputLayout == null) {
        break missingId;
      }

      id = R.id.fullNameEditText;
      TextInputEditText fullNameEditText = rootView.findViewById(id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.addressInputLayout;
      TextInputLayout addressInputLayout = rootView.findViewById(id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = R.id.addressEditText;
      TextInputEditText addressEditText = rootView.findViewById(id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressLine2EditText;
      EditText addressLine2EditText = rootView.findViewById(id);
      if (addressLine2EditText == null) {
        break missingId;
      }

      id = R.id.zipCodeInputLayout;
      TextInputLayout zipCodeInputLayout = rootView.findViewById(id);
      if (zipCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.zipCodeEditText;
      TextInputEditText zipCodeEditText = rootView.findViewById(id);
      if (zipCodeEditText == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = rootView.findViewById(id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.stateEditText;
      EditText stateEditText = rootView.findViewById(id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.countryEditText;
      EditText countryEditText = rootView.findViewById(id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws at this cast.
      return new AddressFormBinding((LinearLayout) rootView, fullNameInputLayout, fullNameEditText, addressInputLayout, addressEditText, addressLine2EditText, zipCodeInputLayout, zipCodeEditText, cityEditText, stateEditText, countryEditText, phoneInputLayout, phoneEditText);
    }
    // getResourceName turns the id back into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the address_item layout under a LinearLayout root: the selectRadio
 * RadioButton, an AddressView, an AddressActionsView, and select, edit and delete Buttons. inflate
 * passes the layout's root to bind, which finds these six views by id. The binding is built only
 * when all are present; otherwise bind throws with the first missing id. The binding exposes seven
 * fields because addressCard repeats addressView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.AddressActionsView;
import net.dorsara.brivaro.ui.component.AddressView;

/** View binding of address_item.xml, written by hand. */
public final class AddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton selectRadio;

  @NonNull
  public final AddressView addressView;

  @NonNull
  public final AddressActionsView actionsView;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button deleteButton;

  /**
   * Not looked up: the constructor sets it to the same AddressView as addressView, so both names
   * refer to one view.
   */
  @NonNull
  public final AddressView addressCard;

  /**
   * Takes six views, not seven; addressCard is derived here rather than passed in.
   */
  private AddressItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton selectRadio, @NonNull AddressView addressView, @NonNull AddressActionsView actionsView, @NonNull Button selectButton, @NonNull Button editButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.selectRadio = selectRadio;
    this.addressView = addressView;
    this.actionsView = actionsView;
    this.selectButton = selectButton;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.addressCard = addressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root for bind. An attachToParent of
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and a null breaks out with id still set. An item lacking only
    // deleteButton reports R.id.deleteButton after five successful lookups.
    missingId: {
      id = R.id.selectRadio;
      RadioButton selectRadio = rootView.findViewById(id);
      if (selectRadio == null) {
        break missingId;
      }

      id = R.id.addressView;
      AddressView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.actionsView;
      AddressActionsView actionsView = rootView.findViewById(id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.selectButton;
      Button selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AddressItemBinding((LinearLayout) rootView, selectRadio, addressView, actionsView, selectButton, editButton, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the return-order screen layout in an object with one typed field per required view.
 * inflate loads R.layout.activity_return_order without attaching it, optionally adds it to a
 * parent, then calls bind. bind finds the seven child views, stopping at the first missing one
 * with a NullPointerException that names its resource. The private constructor is reached only
 * from bind, after all lookups succeeded.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityReturnOrderBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so any other root type throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idRvOrderItems;

  @NonNull
  public final Spinner idSpReason;

  @NonNull
  public final EditText idEdPhone;

  @NonNull
  public final TextView idTvPhoneError;

  @NonNull
  public final CheckBox idCbPickup;

  @NonNull
  public final TextView idTvReturnCost;

  @NonNull
  public final Button idBtnProceed;

  /**
   * Stores each view unchanged; every argument has already passed a null check in bind.
   */
  private ActivityReturnOrderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView idRvOrderItems, @NonNull Spinner idSpReason, @NonNull EditText idEdPhone, @NonNull TextView idTvPhoneError, @NonNull CheckBox idCbPickup, @NonNull TextView idTvReturnCost, @NonNull Button idBtnProceed) {
    this.rootView = rootView;
    this.idRvOrderItems = idRvOrderItems;
    this.idSpReason = idSpReason;
    this.idEdPhone = idEdPhone;
    this.idTvPhoneError = idTvPhoneError;
    this.idCbPickup = idCbPickup;
    this.idTvReturnCost = idTvReturnCost;
    this.idBtnProceed = idBtnProceed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still provides layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_return_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being sought, so that after a break it identifies the missing view.
    int id;
    // findViewById searches rootView and its descendants. A break here skips every later lookup
    // and the constructor.
    missingId: {
      id = R.id.idRvOrderItems;
      RecyclerView idRvOrderItems = rootView.findViewById(id);
      if (idRvOrderItems == null) {
        break missingId;
      }

      id = R.id.idSpReason;
      Spinner idSpReason = rootView.findViewById(id);
      if (idSpReason == null) {
        break missingId;
      }

      id = R.id.idEdPhone;
      EditText idEdPhone = rootView.findViewById(id);
      if (idEdPhone == null) {
        break missingId;
      }

      id = R.id.idTvPhoneError;
      TextView idTvPhoneError = rootView.findViewById(id);
      if (idTvPhoneError == null) {
        break missingId;
      }

      id = R.id.idCbPickup;
      CheckBox idCbPickup = rootView.findViewById(id);
      if (idCbPickup == null) {
        break missingId;
      }

      id = R.id.idTvReturnCost;
      TextView idTvReturnCost = rootView.findViewById(id);
      if (idTvReturnCost == null) {
        break missingId;
      }

      id = R.id.idBtnProceed;
      Button idBtnProceed = rootView.findViewById(id);
      if (idBtnProceed == null) {
        break missingId;
      }

      // Runs only when all seven views were found.
      return new ActivityReturnOrderBinding((ConstraintLayout) rootView, idRvOrderItems, idSpReason, idEdPhone, idTvPhoneError, idCbPickup, idTvReturnCost, idBtnProceed);
    }
    // Example: if idCbPickup is absent, the first four lookups succeed, id is left as
    // R.id.idCbPickup, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

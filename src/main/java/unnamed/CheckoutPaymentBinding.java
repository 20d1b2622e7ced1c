/*
 * Gives typed access to the views of the checkout_payment layout: the inflate overloads inflate it
 * and pass the root to bind, which finds idTvCardNumber, idTvCardExpiry, idLlCardDetail and
 * idTvCardDetailErr by id. The binding is built only when all four are present; otherwise bind
 * throws a NullPointerException naming the first id not found, so a layout that loses one of these
 * views fails as soon as it is bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of checkout_payment.xml, written by hand. */
public final class CheckoutPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvCardNumber;

  @NonNull
  public final TextView idTvCardExpiry;

  @NonNull
  public final LinearLayout idLlCardDetail;

  @NonNull
  public final TextView idTvCardDetailErr;

  private CheckoutPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvCardNumber, @NonNull TextView idTvCardExpiry, @NonNull LinearLayout idLlCardDetail, @NonNull TextView idTvCardDetailErr) {
    this.rootView = rootView;
    this.idTvCardNumber = idTvCardNumber;
    this.idTvCardExpiry = idTvCardExpiry;
    this.idLlCardDetail = idLlCardDetail;
    this.idTvCardDetailErr = idTvCardDetailErr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached in every case; attaching, when asked, is done by the addView below, so
    // bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.checkout_payment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.idTvCardNumber;
      TextView idTvCardNumber = rootView.findViewById(id);
      if (idTvCardNumber == null) {
        break missingId;
      }

      id = R.id.idTvCardExpiry;
      TextView idTvCardExpiry = rootView.findViewById(id);
      if (idTvCardExpiry == null) {
        break missingId;
      }

      id = R.id.idLlCardDetail;
      LinearLayout idLlCardDetail = rootView.findViewById(id);
      if (idLlCardDetail == null) {
        break missingId;
      }

      id = R.id.idTvCardDetailErr;
      TextView idTvCardDetailErr = rootView.findViewById(id);
      if (idTvCardDetailErr == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new CheckoutPaymentBinding((LinearLayout) rootView, idTvCardNumber, idTvCardExpiry, idLlCardDetail, idTvCardDetailErr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

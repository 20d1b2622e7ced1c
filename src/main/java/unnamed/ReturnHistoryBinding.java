/*
 * Inflates or binds the return_history layout and keeps its LinearLayout root plus seven children:
 * a container, the date, two refund rows with their texts, and the message. Both inflate overloads
 * end in bind, which looks each child up by ID in a fixed order and throws a NullPointerException
 * naming the first one absent.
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

public final class ReturnHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout refundRow;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final LinearLayout refundBlingsRow;

  @NonNull
  public final TextView refundBlingsText;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so instances come only from bind once every view is found.
   */
  private ReturnHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView dateText, @NonNull LinearLayout refundRow, @NonNull TextView refundText, @NonNull LinearLayout refundBlingsRow, @NonNull TextView refundBlingsText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.dateText = dateText;
    this.refundRow = refundRow;
    this.refundText = refundText;
    this.refundBlingsRow = refundBlingsRow;
    this.refundBlingsText = refundBlingsText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root rather than parent; addView
    // below does the attaching, and a null parent there throws.
    View root = inflater.inflate(R.layout.return_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup straight to the error path below, with id still
    // holding the ID that was just tried.
    missingId: {
      id = R.id.container;
      // findViewById searches rootView and its descendants and casts to the declared type, so a
      // view of another class under this ID throws ClassCastException.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.refundRow;
      LinearLayout refundRow = rootView.findViewById(id);
      if (refundRow == null) {
        break missingId;
      }

      id = R.id.refundText;
      TextView refundText = rootView.findViewById(id);
      if (refundText == null) {
        break missingId;
      }

      id = R.id.refundBlingsRow;
      LinearLayout refundBlingsRow = rootView.findViewById(id);
      if (refundBlingsRow == null) {
        break missingId;
      }

      id = R.id.refundBlingsText;
      TextView refundBlingsText = rootView.findViewById(id);
      if (refundBlingsText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new ReturnHistoryBinding((LinearLayout) rootView, container, dateText, refundRow, refundText, refundBlingsRow, refundBlingsText, messageText);
    }
    // getResourceName returns package:id/entry, so an absent refundText ends in "Missing required
    // view with ID: <package>:id/refundText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

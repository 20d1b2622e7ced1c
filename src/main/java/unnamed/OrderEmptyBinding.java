/*
 * Binds the order_empty layout: a LinearLayout root holding a title and a message text view. Both
 * inflate overloads inflate the layout and pass it to bind. bind finds the two text views by id
 * and throws, naming the id, when either one is missing.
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

public final class OrderEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Private, so only bind creates instances, after both text views have been found.
   */
  private OrderEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. The root is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static OrderEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderEmptyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves the id that was not found here. If both
    // views are missing, title is the one reported.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new OrderEmptyBinding((LinearLayout) rootView, title, message);
    }
    // Turns the id into its resource name, such as package:id/message, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

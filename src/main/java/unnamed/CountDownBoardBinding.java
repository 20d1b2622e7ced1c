/*
 * Binds the four text views of the countdown board layout (day, hour, minute and second) under a
 * LinearLayout root. inflate inflates the layout and hands its root to bind. bind looks each view
 * up by id and either builds the binding or throws, naming the first id it could not find.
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

public final class CountDownBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvDay;

  @NonNull
  public final TextView idTvHour;

  @NonNull
  public final TextView idTvMinute;

  @NonNull
  public final TextView idTvSecond;

  private CountDownBoardBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDay, @NonNull TextView idTvHour, @NonNull TextView idTvMinute, @NonNull TextView idTvSecond) {
    this.rootView = rootView;
    this.idTvDay = idTvDay;
    this.idTvHour = idTvHour;
    this.idTvMinute = idTvMinute;
    this.idTvSecond = idTvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below only when asked, and a
    // null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.count_down_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownBoardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the missing
    // view; for example, a layout without idTvMinute stops at the third check and the exception
    // names that id.
    missingId: {
      id = R.id.idTvDay;
      TextView idTvDay = rootView.findViewById(id);
      if (idTvDay == null) {
        break missingId;
      }

      id = R.id.idTvHour;
      TextView idTvHour = rootView.findViewById(id);
      if (idTvHour == null) {
        break missingId;
      }

      id = R.id.idTvMinute;
      TextView idTvMinute = rootView.findViewById(id);
      if (idTvMinute == null) {
        break missingId;
      }

      id = R.id.idTvSecond;
      TextView idTvSecond = rootView.findViewById(id);
      if (idTvSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CountDownBoardBinding((LinearLayout) rootView, idTvDay, idTvHour, idTvMinute, idTvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

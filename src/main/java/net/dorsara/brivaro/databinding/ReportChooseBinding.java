/*
 * Binds the report-choose layout: a LinearLayout root with choose and content TextViews and a
 * submit Button. inflate builds the view and passes it to bind. bind resolves the ids in a fixed
 * order and returns the holder, or throws for the first id it cannot find.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ReportChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseButton;

  @NonNull
  public final TextView reportContentText;

  @NonNull
  public final Button submitButton;

  private ReportChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseButton, @NonNull TextView reportContentText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.chooseButton = chooseButton;
    this.reportContentText = reportContentText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the parent only lends layout parameters. With
    // attachToParent true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.report_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id, which skips the
    // constructor and reaches the throw below.
    missingId: {
      id = R.id.chooseButton;
      TextView chooseButton = rootView.findViewById(id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.reportContentText;
      TextView reportContentText = rootView.findViewById(id);
      if (reportContentText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root throws
      // ClassCastException instead of the missing-view error.
      return new ReportChooseBinding((LinearLayout) rootView, chooseButton, reportContentText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

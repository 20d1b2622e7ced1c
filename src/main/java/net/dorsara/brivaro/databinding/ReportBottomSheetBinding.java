/*
 * Holds typed references to the report bottom sheet's root LinearLayout and its report and cancel
 * TextViews. Callers either inflate the layout, which hands the new view to bind, or call bind on
 * a view they already have. bind looks up each required id in turn and either builds the holder or
 * throws, naming the missing view.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ReportBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView cancelButton;

  private ReportBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView reportButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view here, so the parent only supplies layout parameters.
    // Attaching happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.report_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reportButton;
      TextView reportButton = rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      return new ReportBottomSheetBinding((LinearLayout) rootView, reportButton, cancelButton);
    }
    // id still holds the id whose lookup failed, so the message names the first missing view. For
    // example, it names the cancel button when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_new_season_pick_for_me to four typed members: a progress bar include, the
 * size-pairs list and two buttons. inflate creates the tree and passes its root to bind. bind
 * looks up each ID in order, wraps the include in LayoutProgressBarBinding, and constructs the
 * object only when every lookup succeeds. A missing ID is reported by resource name through a
 * NullPointerException.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.LayoutProgressBarBinding;

/**
 * Because bind is the only path to the constructor, every public field of an instance is non-null.
 */
public final class ActivityNewSeasonPickForMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included progress bar layout, not a plain view.
   */
  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final RecyclerView rvSizePairs;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSubmit;

  private ActivityNewSeasonPickForMeBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull RecyclerView rvSizePairs, @NonNull Button btnRefresh, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.rvSizePairs = rvSizePairs;
    this.btnRefresh = btnRefresh;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSeasonPickForMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityNewSeasonPickForMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes the parent only for layout params. Attaching is done separately below, when
    // requested.
    View root = inflater.inflate(R.layout.activity_new_season_pick_for_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSeasonPickForMeBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      View layoutProgressBarView = rootView.findViewById(id);
      if (layoutProgressBarView == null) {
        break missingId;
      }
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBarView);

      id = R.id.rvSizePairs;
      RecyclerView rvSizePairs = rootView.findViewById(id);
      if (rvSizePairs == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityNewSeasonPickForMeBinding((LinearLayout) rootView, layoutProgressBar, rvSizePairs, btnRefresh, btnSubmit);
    }
    // For example, if btnSubmit is missing, the message ends in ":id/btnSubmit".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_notification to three typed members: a swipe-refresh container, the notification
 * list, and an included layout held as a LayoutProgressBarBinding. bind finds the views in that
 * order and wraps the include. The first missing ID ends the search and is named in a
 * NullPointerException. inflate only builds the tree and hands its root to bind.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import unnamed.LayoutProgressBarBinding;

/**
 * Instances exist only after bind has found all three IDs, so no field is ever null.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  /**
   * Although named defaultLayout, this holds a LayoutProgressBarBinding built from the view
   * carrying the defaultLayout ID, so its members are those of that binding class.
   */
  @NonNull
  public final LayoutProgressBarBinding defaultLayout;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView notificationRecyclerView, @NonNull LayoutProgressBarBinding defaultLayout) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.notificationRecyclerView = notificationRecyclerView;
    this.defaultLayout = defaultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attachment is decided explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID of the lookup that failed, and the error path after the
    // block reports it.
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.notificationRecyclerView;
      RecyclerView notificationRecyclerView = rootView.findViewById(id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      View defaultLayout_ = rootView.findViewById(id);
      if (defaultLayout_ == null) {
        break missingId;
      }
      // The view found by the include's ID is wrapped as the root of the nested binding.
      LayoutProgressBarBinding defaultLayout = LayoutProgressBarBinding.bind(defaultLayout_);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityNotificationBinding((LinearLayout) rootView, swipeRefreshLayout, notificationRecyclerView, defaultLayout);
    }
    // For example, a missing defaultLayout include gives a message ending in ":id/defaultLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invite-search layout's three child views (a text field, a list and a progress bar) to
 * final fields. inflate loads R.layout.activity_search_invite and passes the root to bind. bind
 * checks the IDs in order and throws a NullPointerException naming the first one it cannot find;
 * otherwise it builds the binding through the private constructor.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivitySearchInviteBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so other root types throw a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView inviterRecyclerView;

  @NonNull
  public final ProgressBar progressbar;

  private ActivitySearchInviteBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText, @NonNull RecyclerView inviterRecyclerView, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.inviterRecyclerView = inviterRecyclerView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; addView does it when asked. attachToParent true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchInviteBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which ID was missing.
    int id;
    missingId: {
      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.inviterRecyclerView;
      RecyclerView inviterRecyclerView = rootView.findViewById(id);
      if (inviterRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ActivitySearchInviteBinding((LinearLayout) rootView, searchEditText, inviterRecyclerView, progressbar);
    }
    // Example: a layout lacking progressbar breaks after two successful lookups, and the message
    // ends with the resource name of R.id.progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

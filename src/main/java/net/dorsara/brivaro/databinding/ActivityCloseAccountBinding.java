/*
 * Binds R.layout.activity_close_account, a LinearLayout root holding a nested progress-bar
 * binding, a message TextView and a close-account Button. inflate creates the tree and hands the
 * root to bind. bind checks each id in field order and builds the instance only when all three are
 * present. Otherwise it throws NullPointerException naming the first missing id.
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
import unnamed.LayoutProgressBarBinding;

public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProgressBarBinding layoutProgressBar;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button closeAccountButton;

  private ActivityCloseAccountBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBarBinding layoutProgressBar, @NonNull TextView messageTextView, @NonNull Button closeAccountButton) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.messageTextView = messageTextView;
    this.closeAccountButton = closeAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching, if requested, happens separately
    // with addView, so the View returned here is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutProgressBar;
      // This lookup returns the plain View carrying the layoutProgressBar id. It is then wrapped
      // by LayoutProgressBarBinding.bind, and the field stores that wrapper rather than the raw
      // view.
      View layoutProgressBar_ = rootView.findViewById(id);
      if (layoutProgressBar_ == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything this call throws propagates unchanged and
      // skips the missingId message below.
      LayoutProgressBarBinding layoutProgressBar = LayoutProgressBarBinding.bind(layoutProgressBar_);

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.closeAccountButton;
      Button closeAccountButton = rootView.findViewById(id);
      if (closeAccountButton == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a LinearLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityCloseAccountBinding((LinearLayout) rootView, layoutProgressBar, messageTextView, closeAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

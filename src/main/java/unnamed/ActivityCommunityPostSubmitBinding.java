/*
 * Inflates activity_community_post_submit and holds its FrameLayout root with eleven required
 * views: a NestedScrollView, two RecyclerViews, two EditTexts, a TextView, two Buttons, two
 * ProgressBars and a FrameLayout. Both inflate overloads end in bind, which looks the views up in
 * declaration order and returns a binding only when all eleven exist. Otherwise it throws a
 * NullPointerException naming the first ID it did not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityCommunityPostSubmitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView idNsvContent;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final EditText etPostTitle;

  @NonNull
  public final EditText etPostDesc;

  @NonNull
  public final RecyclerView rvLinks;

  /**
   * Declared as TextView, so the layout may use a Button or any other TextView subclass for this
   * ID, since Button extends TextView.
   */
  @NonNull
  public final TextView btnAddLink;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ProgressBar progressSubmit;

  /**
   * A FrameLayout distinct from the root; both are FrameLayouts, but only this one is found by ID
   * in bind.
   */
  @NonNull
  public final FrameLayout overlayProcessing;

  @NonNull
  public final ProgressBar idProgress;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCommunityPostSubmitBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView idNsvContent, @NonNull RecyclerView rvMedia, @NonNull EditText etPostTitle, @NonNull EditText etPostDesc, @NonNull RecyclerView rvLinks, @NonNull TextView btnAddLink, @NonNull Button btnSave, @NonNull Button btnSubmit, @NonNull ProgressBar progressSubmit, @NonNull FrameLayout overlayProcessing, @NonNull ProgressBar idProgress) {
    this.rootView = rootView;
    this.idNsvContent = idNsvContent;
    this.rvMedia = rvMedia;
    this.etPostTitle = etPostTitle;
    this.etPostDesc = etPostDesc;
    this.rvLinks = rvLinks;
    this.btnAddLink = btnAddLink;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.progressSubmit = progressSubmit;
    this.overlayProcessing = overlayProcessing;
    this.idProgress = idProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityPostSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityPostSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here; the root is attached by hand below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_community_post_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityPostSubmitBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.idNsvContent;
      NestedScrollView idNsvContent = rootView.findViewById(id);
      if (idNsvContent == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.etPostTitle;
      EditText etPostTitle = rootView.findViewById(id);
      if (etPostTitle == null) {
        break missingId;
      }

      id = R.id.etPostDesc;
      EditText etPostDesc = rootView.findViewById(id);
      if (etPostDesc == null) {
        break missingId;
      }

      id = R.id.rvLinks;
      RecyclerView rvLinks = rootView.findViewById(id);
      if (rvLinks == null) {
        break missingId;
      }

      id = R.id.btnAddLink;
      // If the layout gives btnAddLink a class that is not a TextView, the assignment throws
      // ClassCastException instead of reaching the missing-ID message.
      TextView btnAddLink = rootView.findViewById(id);
      if (btnAddLink == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progressSubmit;
      ProgressBar progressSubmit = rootView.findViewById(id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.overlayProcessing;
      FrameLayout overlayProcessing = rootView.findViewById(id);
      if (overlayProcessing == null) {
        break missingId;
      }

      id = R.id.idProgress;
      ProgressBar idProgress = rootView.findViewById(id);
      if (idProgress == null) {
        break missingId;
      }

      // rootView has to be the FrameLayout at the top of the layout; a different root type throws
      // ClassCastException on this cast.
      return new ActivityCommunityPostSubmitBinding((FrameLayout) rootView, idNsvContent, rvMedia, etPostTitle, etPostDesc, rvLinks, btnAddLink, btnSave, btnSubmit, progressSubmit, overlayProcessing, idProgress);
    }
    // With rvLinks absent, for example, id is R.id.rvLinks and the message ends in :id/rvLinks;
    // the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the upload_influencer_photo_guide layout, which has a LinearLayout root
 * and one required guide TextView. Both inflate forms end in bind, which finds the child by id and
 * fails at once with its resource name if it is absent.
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

/** View binding of upload_influencer_photo_guide.xml, written by hand. */
public final class UploadInfluencerPhotoGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideTextView;

  private UploadInfluencerPhotoGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView guideTextView) {
    this.rootView = rootView;
    this.guideTextView = guideTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadInfluencerPhotoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadInfluencerPhotoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done
    // afterwards by addView, and only when asked.
    View root = inflater.inflate(R.layout.upload_influencer_photo_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadInfluencerPhotoGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideTextView;
      TextView guideTextView = rootView.findViewById(id);
      if (guideTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind expects exactly this layout's root view, not a
      // child or a different layout.
      return new UploadInfluencerPhotoGuideBinding((LinearLayout) rootView, guideTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

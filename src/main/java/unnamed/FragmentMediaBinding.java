/*
 * Binds an already inflated fragment_media tree: its FrameLayout root, a MediaImageView and a
 * KolAndExoPlayerView. There is only bind and no inflate, so the caller inflates the layout
 * itself. bind looks up the image view, then the video view, and throws naming the first id it
 * cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolAndExoPlayerView;
import net.dorsara.brivaro.ui.component.MediaImageView;

/** View binding of fragment_media.xml, written by hand. */
public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final MediaImageView imageView;

  @NonNull
  public final KolAndExoPlayerView videoView;

  private FragmentMediaBinding(@NonNull FrameLayout rootView, @NonNull MediaImageView imageView, @NonNull KolAndExoPlayerView videoView) {
    this.rootView = rootView;
    // mediaContainer is not looked up. It is the root itself, so it and getRoot() return the same
    // FrameLayout.
    this.mediaContainer = rootView;
    this.imageView = imageView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image view is checked first, so when both views are missing the error names imageView.
      id = R.id.imageView;
      MediaImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.videoView;
      KolAndExoPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentMediaBinding((FrameLayout) rootView, imageView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

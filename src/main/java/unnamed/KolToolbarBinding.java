/*
 * Binds the kol_toolbar layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up the title text and the left, middle and right containers by id, and throws if any
 * of them is absent. The root FrameLayout doubles as contentLayout, so both fields hold the same
 * view. A binding cannot change once it is built, and callers reach the tree through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class KolToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView kolToolbarTitleTextView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final LinearLayout rightContainer;

  private KolToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull TextView kolToolbarTitleTextView, @NonNull LinearLayout leftContainer, @NonNull LinearLayout middleContainer, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.kolToolbarTitleTextView = kolToolbarTitleTextView;
    this.leftContainer = leftContainer;
    this.middleContainer = middleContainer;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KolToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KolToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attaching is done by
    // hand below, so inflate gets back the new root rather than the parent.
    View root = inflater.inflate(R.layout.kol_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KolToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first view
    // not found. A full match returns from inside the block and never reaches the throw.
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-id exception.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.kolToolbarTitleTextView;
      TextView kolToolbarTitleTextView = rootView.findViewById(id);
      if (kolToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.middleContainer;
      LinearLayout middleContainer = rootView.findViewById(id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      return new KolToolbarBinding((FrameLayout) rootView, contentLayout, kolToolbarTitleTextView, leftContainer, middleContainer, rightContainer);
    }
    // getResourceName gives the package-qualified name, of the form package:id/name, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

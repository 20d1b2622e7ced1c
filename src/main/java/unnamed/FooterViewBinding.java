/*
 * Binds the footer_view layout, whose root LinearLayout holds a title TextView and a QR code
 * ImageView. The inflate overloads build the view tree and pass its root to bind. bind checks each
 * child in turn and either returns a binding or throws, naming the first id it did not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class FooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final ImageView qrCodeImg;

  private FooterViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout inviteLayout, @NonNull TextView inviteTitle, @NonNull ImageView qrCodeImg) {
    this.rootView = rootView;
    this.inviteLayout = inviteLayout;
    this.inviteTitle = inviteTitle;
    this.qrCodeImg = qrCodeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as inviteLayout, so inviteLayout and getRoot() are the same object
      // and no lookup can fail for it.
      LinearLayout inviteLayout = (LinearLayout) rootView;

      // id is set before each lookup so that, on a break, it still holds the id that failed. For
      // example, a missing qrCodeImg leaves id at R.id.qrCodeImg for the message.
      id = R.id.inviteTitle;
      TextView inviteTitle = rootView.findViewById(id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.qrCodeImg;
      ImageView qrCodeImg = rootView.findViewById(id);
      if (qrCodeImg == null) {
        break missingId;
      }

      return new FooterViewBinding((LinearLayout) rootView, inviteLayout, inviteTitle, qrCodeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

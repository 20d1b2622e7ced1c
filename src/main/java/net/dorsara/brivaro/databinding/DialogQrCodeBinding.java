/*
 * Gives typed access to the invite code text, the QR image and the download button of the
 * dialog_qr_code layout under a LinearLayout root. Both inflate overloads funnel into bind, so a
 * view created here and one supplied by a caller go through the same id checks. Any missing child
 * aborts construction, so a binding that exists always holds all three views.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final Button downloadButton;

  private DialogQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteCodeText, @NonNull ImageView qrCodeImage, @NonNull Button downloadButton) {
    this.rootView = rootView;
    this.inviteCodeText = inviteCodeText;
    this.qrCodeImage = qrCodeImage;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the missingId block it still
    // holds the id that returned null; getResourceName turns that into a readable name, for
    // example a null downloadButton lookup reports that button's full resource name.
    int id;
    missingId: {
      id = R.id.inviteCodeText;
      TextView inviteCodeText = rootView.findViewById(id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      return new DialogQrCodeBinding((LinearLayout) rootView, inviteCodeText, qrCodeImage, downloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

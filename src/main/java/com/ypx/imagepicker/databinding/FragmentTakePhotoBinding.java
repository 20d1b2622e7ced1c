/*
 * Gives typed, null-checked access to the views of the fragment_take_photo layout. Both inflate
 * overloads end in bind, which looks each view up once by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.ypx.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import com.otaliastudios.cameraview.CameraView;
import net.dorsara.brivaro.R;

public final class FragmentTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView b;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView p;

  @NonNull
  public final ImageView q;

  @NonNull
  public final ImageView g;

  @NonNull
  public final MotionLayout y;

  @NonNull
  public final ImageView x;

  @NonNull
  public final View k0;

  private FragmentTakePhotoBinding(@NonNull FrameLayout rootView, @NonNull CameraView b, @NonNull ImageView f, @NonNull ImageView p, @NonNull ImageView q, @NonNull ImageView g, @NonNull MotionLayout y, @NonNull ImageView x, @NonNull View k0) {
    this.rootView = rootView;
    this.b = b;
    this.f = f;
    this.p = p;
    this.q = q;
    this.g = g;
    this.y = y;
    this.x = x;
    this.k0 = k0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, and the view is added by hand below. A true
    // attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought. A break out of this block therefore
    // leaves id at the first view that came back null, and later views are not searched.
    missingId: {
      id = R.id.b;
      CameraView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.y;
      MotionLayout y = rootView.findViewById(id);
      if (y == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = rootView.findViewById(id);
      if (x == null) {
        break missingId;
      }

      id = R.id.k0;
      View k0 = rootView.findViewById(id);
      if (k0 == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentTakePhotoBinding((FrameLayout) rootView, b, f, p, q, g, y, x, k0);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

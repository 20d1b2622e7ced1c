/*
 * Binds the fragment_take_video layout to final fields, one per required view, and fails fast if
 * the inflated tree lacks any of them. Inflating goes through bind, so a binding exists only once
 * every view has been found.
 */
package com.ypx.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import com.otaliastudios.cameraview.CameraView;
import net.dorsara.brivaro.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * non-null.
 */
public final class FragmentTakeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView b;

  @NonNull
  public final TextView K0;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView q;

  @NonNull
  public final ImageView p;

  @NonNull
  public final MotionLayout k0;

  @NonNull
  public final ImageView y;

  @NonNull
  public final View c;

  private FragmentTakeVideoBinding(@NonNull FrameLayout rootView, @NonNull CameraView b, @NonNull TextView K0, @NonNull ImageView g, @NonNull ImageView q, @NonNull ImageView p, @NonNull MotionLayout k0, @NonNull ImageView y, @NonNull View c) {
    this.rootView = rootView;
    this.b = b;
    this.K0 = K0;
    this.g = g;
    this.q = q;
    this.p = p;
    this.k0 = k0;
    this.y = y;
    this.c = c;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML get no layout params
    // from a container until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_take_video, parent, false);
    // Attaching is done by this addView rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. On a null result the break skips the remaining lookups,
    // and id names the missing view.
    missingId: {
      id = R.id.b;
      CameraView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.K0;
      TextView K0 = rootView.findViewById(id);
      if (K0 == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.k0;
      MotionLayout k0 = rootView.findViewById(id);
      if (k0 == null) {
        break missingId;
      }

      id = R.id.y;
      ImageView y = rootView.findViewById(id);
      if (y == null) {
        break missingId;
      }

      id = R.id.c;
      View c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      return new FragmentTakeVideoBinding((FrameLayout) rootView, b, K0, g, q, p, k0, y, c);
    }
    // Resolves the id to its name; the failure surfaces as a NullPointerException carrying that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_main, whose root is a DrawerLayout, exposing a DrawerLayout found by the
 * drawerLayout id and a ListView found by drawerList. inflate builds the tree and passes it to
 * bind. bind looks up both ids in that order and throws NullPointerException naming the first one
 * missing.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView drawerList;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ListView drawerList) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView does so only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawerLayout;
      // findViewById also tests the view it is called on. If the root DrawerLayout itself has this
      // id, drawerLayout and getRoot() return the same object.
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }
      id = R.id.drawerList;
      ListView drawerList = rootView.findViewById(id);
      if (drawerList == null) {
        break missingId;
      }
      // rootView is cast to DrawerLayout only after both lookups pass, so a root of another class
      // throws ClassCastException here.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, drawerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_user_page layout, a CoordinatorLayout holding an app bar, a header frame, a
 * tab layout, a content frame and three included sub-layouts. For each include, bind finds the
 * include's root view by id and passes it to that sub-layout's own bind, so the nested holders are
 * built from subtrees of the same view tree. A missing include root or direct child is reported
 * here, while a view missing inside an include is reported by the nested class's bind. The
 * finished holder exposes the pager include twice, under viewPagerLayout and pagerLayout.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import net.dorsara.brivaro.R;

public final class FragmentUserPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * Built by LayoutUserTopBinding.bind on the view with id userTop, so its fields point into this
   * fragment's own tree.
   */
  @NonNull
  public final LayoutUserTopBinding userTop;

  @NonNull
  public final LayoutUserPanelBinding userPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LayoutViewPagerBinding viewPagerLayout;

  /** The same include as viewPagerLayout, under the name the profile subclasses use. */
  @NonNull
  public final LayoutViewPagerBinding pagerLayout;

  private FragmentUserPageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout headerLayout, @NonNull LayoutUserTopBinding userTop, @NonNull LayoutUserPanelBinding userPanel, @NonNull TabLayout tabLayout, @NonNull FrameLayout contentLayout, @NonNull LayoutViewPagerBinding viewPagerLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.userTop = userTop;
    this.userPanel = userPanel;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.viewPagerLayout = viewPagerLayout;
    // Both fields receive the same reference, so a change made through one is visible through the
    // other.
    this.pagerLayout = viewPagerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.userTop;
      // The lookup is typed as a plain View because only the include's root is needed here. Its
      // concrete type is checked by the cast inside the nested bind.
      View userTop_ = rootView.findViewById(id);
      if (userTop_ == null) {
        break missingId;
      }
      // The nested bind calls findViewById on userTop_, so ids inside the included layout are
      // resolved within that subtree only.
      LayoutUserTopBinding userTop = LayoutUserTopBinding.bind(userTop_);

      id = R.id.userPanel;
      View userPanel_ = rootView.findViewById(id);
      if (userPanel_ == null) {
        break missingId;
      }
      LayoutUserPanelBinding userPanel = LayoutUserPanelBinding.bind(userPanel_);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerLayout;
      View viewPagerLayout_ = rootView.findViewById(id);
      if (viewPagerLayout_ == null) {
        break missingId;
      }
      LayoutViewPagerBinding viewPagerLayout = LayoutViewPagerBinding.bind(viewPagerLayout_);

      // The root cast requires a CoordinatorLayout. The nested holders are passed in already
      // bound.
      return new FragmentUserPageBinding((CoordinatorLayout) rootView, appBar, headerLayout, userTop, userPanel, tabLayout, contentLayout, viewPagerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

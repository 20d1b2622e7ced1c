/*
 * Binds fragment_tab_viewpager: a LinearLayout root holding a CustomTabLayout and a ViewPager. The
 * inflate overloads inflate the layout detached, add it to the parent only when asked, and pass
 * the root to bind. bind finds the tab layout, then the pager, and throws naming the first missing
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.CustomTabLayout;

public final class FragmentTabViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tabLayoutComposite;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTabViewpagerBinding(@NonNull LinearLayout rootView, @NonNull CustomTabLayout tabLayoutComposite, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayoutComposite = tabLayoutComposite;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches the root afterwards, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayoutComposite;
      CustomTabLayout tabLayoutComposite = rootView.findViewById(id);
      if (tabLayoutComposite == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a LinearLayout here, matching getRoot's return type; a different root
      // type fails the cast.
      return new FragmentTabViewpagerBinding((LinearLayout) rootView, tabLayoutComposite, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

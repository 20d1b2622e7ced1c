/*
 * Binds the fragment_sales_report layout, whose LinearLayout root holds a CustomTabLayout, a
 * SwipeRefreshLayout and a ViewPager. Inflation always routes through bind, so every instance has
 * all three references set. bind resolves them in order, first the tab layout, then the refresh
 * container, then the pager, and aborts at the first one that is absent.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.CustomTabLayout;

public final class FragmentSalesReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout salesReportTabLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager salesReportViewPager;

  private FragmentSalesReportBinding(@NonNull LinearLayout rootView, @NonNull CustomTabLayout salesReportTabLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ViewPager salesReportViewPager) {
    this.rootView = rootView;
    this.salesReportTabLayout = salesReportTabLayout;
    this.swipeRefresh = swipeRefresh;
    this.salesReportViewPager = salesReportViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out to the throw below
    // while id still holds the failing id.
    missingId: {
      id = R.id.salesReportTabLayout;
      CustomTabLayout salesReportTabLayout = rootView.findViewById(id);
      if (salesReportTabLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.salesReportViewPager;
      ViewPager salesReportViewPager = rootView.findViewById(id);
      if (salesReportViewPager == null) {
        break missingId;
      }

      return new FragmentSalesReportBinding((LinearLayout) rootView, salesReportTabLayout, swipeRefresh, salesReportViewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message gives
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

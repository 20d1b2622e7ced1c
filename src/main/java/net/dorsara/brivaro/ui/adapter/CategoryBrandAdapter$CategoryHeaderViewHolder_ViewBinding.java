/*
 * Connects a CategoryHeaderViewHolder to its header layout: it fills the banner and arrow fields
 * and forwards debounced clicks on the root view to onCategoryClick. unbind clears the fields,
 * detaches that listener and throws if called a second time.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class CategoryBrandAdapter$CategoryHeaderViewHolder_ViewBinding implements Unbinder {
  private CategoryBrandAdapter.CategoryHeaderViewHolder target;

  private View viewRoot;

  @UiThread
  public CategoryBrandAdapter$CategoryHeaderViewHolder_ViewBinding(
      final CategoryBrandAdapter.CategoryHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.mCategoryBannerImageView = Utils.findRequiredViewAsType(source, R.id.lookCategoryHeaderItem_bannerImageView, "field 'mCategoryBannerImageView'", ImageView.class);
    target.mCategoryArrowImageView = Utils.findRequiredViewAsType(source, R.id.lookCategoryHeaderItem_arrowImageView, "field 'mCategoryArrowImageView'", ImageView.class);
    // The root view has no holder field; it is found only to carry the click listener and is kept
    // in viewRoot for unbind.
    view = Utils.findRequiredView(source, R.id.lookCategoryHeaderItem_root, "method 'onCategoryClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ConstraintLayout and throws if the layout root is
        // another type. onCategoryClick needs the ConstraintLayout because it reads and sets that
        // view's activated state.
        target.onCategoryClick(Utils.castParam(p0, "doClick", 0, "onCategoryClick", 0, ConstraintLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBrandAdapter.CategoryHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryBannerImageView = null;
    target.mCategoryArrowImageView = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}

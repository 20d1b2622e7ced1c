/*
 * Fills the five view fields of a CategoryFragment from its root view, finding each by id and
 * checking it against the expected type, and nulls them again on unbind. CategoryFragment binds
 * before bindLook, so the fields are set by the time they are used.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dorsara.brivaro.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name appears in that error.
    target.mCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.lookFragment_categoriesRecyclerView, "field 'mCategoriesRecyclerView'", RecyclerView.class);
    target.mLookNameTextView = Utils.findRequiredViewAsType(source, R.id.lookFragment_nameTextView, "field 'mLookNameTextView'", TextView.class);
    target.mLookDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.lookFragment_descriptionTextView, "field 'mLookDescriptionTextView'", TextView.class);
    target.mLookBannerImageView = Utils.findRequiredViewAsType(source, R.id.lookFragment_bannerImageView, "field 'mLookBannerImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.lookFragment_appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the fragment's fields can still be
    // nulled below. A repeat unbind throws.
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoriesRecyclerView = null;
    target.mLookNameTextView = null;
    target.mLookDescriptionTextView = null;
    target.mLookBannerImageView = null;
    target.mAppBarLayout = null;
  }
}

/*
 * Wires a CategoryBodyViewHolder to the views of one two-product row. The constructor finds each
 * view by id in the source view and stores it in the holder's field. For the six clickable views
 * it also attaches a click listener that calls the matching holder method. Those six views are
 * kept in private fields so unbind can detach their listeners before clearing every holder field.
 * unbind may run only once per instance.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class CategoryBrandAdapter$CategoryBodyViewHolder_ViewBinding implements Unbinder {
  private CategoryBrandAdapter.CategoryBodyViewHolder target;

  /**
   * Held only so unbind can remove the click listener set on this view; the other five View fields
   * below serve the same purpose for their own views.
   */
  private View viewItem1Layout;

  private View viewItem2Layout;

  private View viewItem1CheckBox;

  private View viewItem2CheckBox;

  private View viewItem1Size;

  private View viewItem2Size;

  /**
   * Each lookup throws IllegalStateException when the id is absent from source, and the message
   * uses the field and method description string. A layout missing any of these ids therefore
   * fails here at bind time, not later with a null field.
   */
  @UiThread
  public CategoryBrandAdapter$CategoryBodyViewHolder_ViewBinding(
      final CategoryBrandAdapter.CategoryBodyViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is first found untyped, then cast with castView, which throws if it is not a
    // RelativeLayout, and finally kept for unbinding.
    view = Utils.findRequiredView(source, R.id.lookCategoryBodyItem1_relativeLayout, "field 'mItem1RelativeLayout' and method 'onItem1ClickListener'");
    target.mItem1RelativeLayout = Utils.castView(view, R.id.lookCategoryBodyItem1_relativeLayout, "field 'mItem1RelativeLayout'", RelativeLayout.class);
    viewItem1Layout = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a rapid double tap reaches onItem1ClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem1ClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.lookCategoryBodyItem2_relativeLayout, "field 'mItem2RelativeLayout' and method 'onItem2ClickListener'");
    target.mItem2RelativeLayout = Utils.castView(view, R.id.lookCategoryBodyItem2_relativeLayout, "field 'mItem2RelativeLayout'", RelativeLayout.class);
    viewItem2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem2ClickListener();
      }
    });
    // Views with no click handler are bound in one step with findRequiredViewAsType, which does
    // the lookup and the type check together; nothing else about them is kept here.
    target.mItem1ThumbImageView = Utils.findRequiredViewAsType(source, R.id.lookCategoryBodyItem1_thumbImageView, "field 'mItem1ThumbImageView'", ImageView.class);
    target.mItem2ThumbImageView = Utils.findRequiredViewAsType(source, R.id.lookCategoryBodyItem2_thumbImageView, "field 'mItem2ThumbImageView'", ImageView.class);
    target.preOrderLabelTextView1 = Utils.findRequiredViewAsType(source, R.id.preOrderLabelTextView1, "field 'preOrderLabelTextView1'", TextView.class);
    target.preOrderLabelTextView2 = Utils.findRequiredViewAsType(source, R.id.preOrderLabelTextView2, "field 'preOrderLabelTextView2'", TextView.class);
    // The check box reports taps through a click listener, not a checked-change listener, so the
    // setChecked calls made while binding do not call onItem1CheckListener.
    view = Utils.findRequiredView(source, R.id.lookCategoryBodyItem1_checkBox, "field 'mItem1CheckBox' and method 'onItem1CheckListener'");
    target.mItem1CheckBox = Utils.castView(view, R.id.lookCategoryBodyItem1_checkBox, "field 'mItem1CheckBox'", CheckBox.class);
    viewItem1CheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem1CheckListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.lookCategoryBodyItem2_checkBox, "field 'mItem2CheckBox' and method 'onItem2CheckListener'");
    target.mItem2CheckBox = Utils.castView(view, R.id.lookCategoryBodyItem2_checkBox, "field 'mItem2CheckBox'", CheckBox.class);
    viewItem2CheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem2CheckListener();
      }
    });
    // The size rows are ConstraintLayouts whose holder handlers decide for themselves whether to
    // act, so the listener is attached without conditions.
    view = Utils.findRequiredView(source, R.id.clItem1Size, "field 'mClItem1Size' and method 'onSize1Click'");
    target.mClItem1Size = Utils.castView(view, R.id.clItem1Size, "field 'mClItem1Size'", ConstraintLayout.class);
    viewItem1Size = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSize1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.clItem2Size, "field 'mClItem2Size' and method 'onSize2Click'");
    target.mClItem2Size = Utils.castView(view, R.id.clItem2Size, "field 'mClItem2Size'", ConstraintLayout.class);
    viewItem2Size = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSize2Click();
      }
    });
    target.mItem1SizeValueTextView = Utils.findRequiredViewAsType(source, R.id.item1_sizeValueTextView, "field 'mItem1SizeValueTextView'", TextView.class);
    target.mItem2SizeValueTextView = Utils.findRequiredViewAsType(source, R.id.item2_sizeValueTextView, "field 'mItem2SizeValueTextView'", TextView.class);
    target.mItem1ArrowImageView = Utils.findRequiredViewAsType(source, R.id.item1_ImageArrow, "field 'mItem1ArrowImageView'", ImageView.class);
    target.mItem2ArrowImageView = Utils.findRequiredViewAsType(source, R.id.item2_ImageArrow, "field 'mItem2ArrowImageView'", ImageView.class);
    // The disabled overlays are bound as plain View, so no cast is made.
    target.mItem1DisabledView = Utils.findRequiredView(source, R.id.lookCategoryBodyItem1_disabledView, "field 'mItem1DisabledView'");
    target.mItem2DisabledView = Utils.findRequiredView(source, R.id.lookCategoryBodyItem2_disabledView, "field 'mItem2DisabledView'");
    target.mTvItem1SoldOut = Utils.findRequiredViewAsType(source, R.id.idTvSoldOut1, "field 'mTvItem1SoldOut'", TextView.class);
    target.mTvItem2SoldOut = Utils.findRequiredViewAsType(source, R.id.idTvSoldOut2, "field 'mTvItem2SoldOut'", TextView.class);
  }

  /**
   * Drops the holder's view references and listeners so the row's views no longer point back at
   * the holder; target is set to null first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoryBrandAdapter.CategoryBodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen bound fields are nulled, including the ones that have no listener.
    target.mItem1RelativeLayout = null;
    target.mItem2RelativeLayout = null;
    target.mItem1ThumbImageView = null;
    target.mItem2ThumbImageView = null;
    target.preOrderLabelTextView1 = null;
    target.preOrderLabelTextView2 = null;
    target.mItem1CheckBox = null;
    target.mItem2CheckBox = null;
    target.mClItem1Size = null;
    target.mClItem2Size = null;
    target.mItem1SizeValueTextView = null;
    target.mItem2SizeValueTextView = null;
    target.mItem1ArrowImageView = null;
    target.mItem2ArrowImageView = null;
    target.mItem1DisabledView = null;
    target.mItem2DisabledView = null;
    target.mTvItem1SoldOut = null;
    target.mTvItem2SoldOut = null;

    // Each listener is removed before its reference is dropped. These fields are non-null once the
    // constructor has finished, because every lookup above either succeeded or threw.
    viewItem1Layout.setOnClickListener(null);
    viewItem1Layout = null;
    viewItem2Layout.setOnClickListener(null);
    viewItem2Layout = null;
    viewItem1CheckBox.setOnClickListener(null);
    viewItem1CheckBox = null;
    viewItem2CheckBox.setOnClickListener(null);
    viewItem2CheckBox = null;
    viewItem1Size.setOnClickListener(null);
    viewItem1Size = null;
    viewItem2Size.setOnClickListener(null);
    viewItem2Size = null;
  }
}

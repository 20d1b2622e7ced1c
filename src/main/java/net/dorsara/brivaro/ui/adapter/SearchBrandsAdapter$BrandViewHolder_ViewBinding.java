/*
 * Connects a brand grid cell holder to its layout and its click handlers. The constructor finds
 * the discovery image, AR icon and sold-out label. It sends taps on the image and the AR icon, and
 * long presses on the image, to the holder's handler methods. unbind nulls the fields and removes
 * those listeners, using the view references it kept for that purpose.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SearchBrandsAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private SearchBrandsAdapter.BrandViewHolder target;

  /**
   * Kept so unbind can remove the listeners after the holder's own fields have been nulled.
   */
  private View viewDiscoveryItemImage;

  private View viewIvAr;

  @UiThread
  public SearchBrandsAdapter$BrandViewHolder_ViewBinding(
      final SearchBrandsAdapter.BrandViewHolder target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.ivDiscoveryItemImage, "field 'mDiscoveryImageView', method 'onDiscoveryItemImageClick', and method 'onDiscoveryItemImageLongClick'");
    target.mDiscoveryImageView = Utils.castView(view, R.id.ivDiscoveryItemImage, "field 'mDiscoveryImageView'", ImageView.class);
    viewDiscoveryItemImage = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDiscoveryItemImageClick(clicked);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        // The holder's boolean is passed back to Android; true marks the long press as consumed.
        return target.onDiscoveryItemImageLongClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idIvAr, "field 'mArImageView' and method 'onXperienceClick'");
    target.mArImageView = Utils.castView(view, R.id.idIvAr, "field 'mArImageView'", ImageView.class);
    viewIvAr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onXperienceClick(clicked);
      }
    });
    target.mTvSoldOut = Utils.findRequiredViewAsType(source, R.id.idTvSoldOut, "field 'mTvSoldOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBrandsAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoveryImageView = null;
    target.mArImageView = null;
    target.mTvSoldOut = null;

    // Removing the listeners drops their references to target, so the detached holder is no longer
    // reachable through the views.
    viewDiscoveryItemImage.setOnClickListener(null);
    viewDiscoveryItemImage.setOnLongClickListener(null);
    viewDiscoveryItemImage = null;
    viewIvAr.setOnClickListener(null);
    viewIvAr = null;
  }
}

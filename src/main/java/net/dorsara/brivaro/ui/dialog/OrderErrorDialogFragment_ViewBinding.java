/*
 * Finds the go-to-cart view in an OrderErrorDialogFragment layout, attaches a debounced click
 * listener to it, and detaches that listener on unbind.
 */
package net.dorsara.brivaro.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class OrderErrorDialogFragment_ViewBinding implements Unbinder {
  private OrderErrorDialogFragment target;

  private View goToCartView;

  @UiThread
  public OrderErrorDialogFragment_ViewBinding(final OrderErrorDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is not in the source view. The quoted text only names the expected handler
    // in that error.
    goToCartView = Utils.findRequiredView(source, R.id.orderErrorDialogFragment_goToCardTextView, "method 'oGoToCartClicked'");
    goToCartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OrderErrorDialogFragment has no click handler
        throw null;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goToCartView.setOnClickListener(null);
    goToCartView = null;
  }
}

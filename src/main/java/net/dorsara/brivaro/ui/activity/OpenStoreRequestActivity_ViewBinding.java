/*
 * Wires the main button of OpenStoreRequestActivity's layout to onMainButtonClickListener through
 * a debouncing listener. It keeps the button so unbind can remove the listener. The button is
 * looked up as required, so a missing id fails at bind time.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class OpenStoreRequestActivity_ViewBinding implements Unbinder {
  private OpenStoreRequestActivity target;

  private View mainButtonView;

  @UiThread
  public OpenStoreRequestActivity_ViewBinding(final OpenStoreRequestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.openStoreRequestActivity_mainButton, "method 'onMainButtonClickListener'");
    mainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainButtonClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
  }
}

/*
 * Assigns the body text field of StoreNotExistActivity and sends taps on the main button to
 * onMainButtonClickListener. unbind clears the field and removes that listener, and it throws if
 * called a second time.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class StoreNotExistActivity_ViewBinding implements Unbinder {
  private StoreNotExistActivity target;

  private View mainButtonView;

  @UiThread
  public StoreNotExistActivity_ViewBinding(final StoreNotExistActivity target, View source) {
    this.target = target;

    View view;
    target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.unlockBeTheStoreActivity_bodyTextView, "field 'mBodyTextView'", TextView.class);
    // The button is not a field of the activity, so it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.congratsOpenStoreActivity_mainButton, "method 'onMainButtonClickListener'");
    mainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainButtonClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreNotExistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyTextView = null;

    // The activity has no field for the button, so its listener is removed through the reference
    // kept here.
    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
  }
}

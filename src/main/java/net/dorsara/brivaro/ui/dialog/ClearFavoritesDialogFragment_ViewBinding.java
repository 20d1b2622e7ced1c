/*
 * Wires the two buttons of a ClearFavoritesDialogFragment to its onYesClicked and onCancelClicked
 * handlers, and removes those listeners again on unbind. Both views must exist in the source view,
 * or findRequiredView throws an error naming the handler.
 */
package net.dorsara.brivaro.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class ClearFavoritesDialogFragment_ViewBinding implements Unbinder {
  private ClearFavoritesDialogFragment target;

  private View yesView;
  private View cancelView;

  @UiThread
  public ClearFavoritesDialogFragment_ViewBinding(final ClearFavoritesDialogFragment target, View source) {
    this.target = target;

    yesView = Utils.findRequiredView(source, R.id.clearFavoritesDialogFragment_yesTextView, "method 'onYesClicked'");
    // The debouncing listener keeps a rapid double tap from running the handler twice.
    yesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.clearFavoritesDialogFragment_cancelTextView, "method 'onCancelClicked'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. Because target is cleared on the first call, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    yesView.setOnClickListener(null);
    yesView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

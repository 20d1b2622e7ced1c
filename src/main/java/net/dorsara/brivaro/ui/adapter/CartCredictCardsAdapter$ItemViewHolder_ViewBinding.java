/*
 * Connects a card row's radio button to its holder's field and routes clicks on the delete icon to
 * onRemoveItemClick through a debouncing listener. Both lookups require their views to be present.
 * unbind clears the field and the click listener and throws if it is called after the bindings are
 * gone.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class CartCredictCardsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CartCredictCardsAdapter.ItemViewHolder target;

  private View deleteView;

  @UiThread
  public CartCredictCardsAdapter$ItemViewHolder_ViewBinding(
      final CartCredictCardsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvRadio = Utils.findRequiredViewAsType(source, R.id.creditCardRadioButton, "field 'mIvRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.idIvDelete, "method 'onRemoveItemClick'");
    // Stored so unbind can remove the click listener later.
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoveItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCredictCardsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the null check.
    this.target = null;

    target.mIvRadio = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Connects AddCardActivity to its layout by finding the required card input view by id and
 * assigning it to the activity's field. unbind clears that field and the stored target, so a
 * second call finds no target and throws.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import net.dorsara.brivaro.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    target.mCardInputWidget = Utils.findRequiredViewAsType(source, R.id.paymentLayout_cardInputWidget, "field 'mCardInputWidget'", CardInputWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // The target is nulled below, so this check rejects every unbind call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardInputWidget = null;
  }
}

/*
 * Connects the redeem-points screen's views to fields of RedeemPointsActivity and sends edits of
 * the points field and taps on the redeem button to the activity's handlers, while unbind undoes
 * each step. The constructor looks up six required views by id in the source view and fails if one
 * is missing or has the wrong type. It keeps its own references to the points field, its watcher
 * and the button so unbind can detach exactly the listeners it added. unbind is meant to run once
 * per binding, and a second call throws.
 */
package net.dorsara.brivaro.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class RedeemPointsActivity_ViewBinding implements Unbinder {
  private RedeemPointsActivity target;

  private View pointsEditTextView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener, which removes a
   * watcher only by identity.
   */
  private TextWatcher pointsTextWatcher;

  private View redeemPointsButtonView;

  @UiThread
  public RedeemPointsActivity_ViewBinding(final RedeemPointsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.redeemPointsActivity_pointsEditText, "field 'mPointsEditText' and method 'onRedeemPointsChange'");
    target.mPointsEditText = Utils.castView(view, R.id.redeemPointsActivity_pointsEditText, "field 'mPointsEditText'", EditText.class);
    pointsEditTextView = view;
    pointsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only this callback forwards, so the activity receives the whole current text after every
        // change, including deletions and clearing to empty.
        target.onRedeemPointsChange(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(pointsTextWatcher);
    view = Utils.findRequiredView(source, R.id.redeemPointsActivity_redeemPointsButton, "field 'mRedeemPointsButton' and method 'onRedeemPointsClick'");
    target.mRedeemPointsButton = Utils.castView(view, R.id.redeemPointsActivity_redeemPointsButton, "field 'mRedeemPointsButton'", Button.class);
    redeemPointsButtonView = view;
    // Taps go through Butter Knife's debouncing listener, which can drop a tap that comes right
    // after another one before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRedeemPointsClick();
      }
    });
    target.mReturnMoneyTextView = Utils.findRequiredViewAsType(source, R.id.redeemPointsActivity_returnMoneyTextView, "field 'mReturnMoneyTextView'", TextView.class);
    target.mNotEnoughPointsTextView = Utils.findRequiredViewAsType(source, R.id.redeemPointsActivity_notEnoughPointsTextView, "field 'mNotEnoughPointsTextView'", TextView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.redeemPointsActivity_errorTextView, "field 'mErrorTextView'", TextView.class);
    target.mMinRequiredTextView = Utils.findRequiredViewAsType(source, R.id.redeemPointsActivity_minRequiredTextView, "field 'mMinRequiredTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemPointsActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointsEditText = null;
    target.mRedeemPointsButton = null;
    target.mReturnMoneyTextView = null;
    target.mNotEnoughPointsTextView = null;
    target.mErrorTextView = null;
    target.mMinRequiredTextView = null;

    ((TextView) pointsEditTextView).removeTextChangedListener(pointsTextWatcher);
    pointsTextWatcher = null;
    pointsEditTextView = null;
    redeemPointsButtonView.setOnClickListener(null);
    redeemPointsButtonView = null;
  }
}

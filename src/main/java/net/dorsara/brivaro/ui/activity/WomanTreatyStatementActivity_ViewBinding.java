/*
 * Wires the statement activity's remaining-count label and text field from a root view and routes
 * clicks on the next button to onNext through a debouncing listener. Each required lookup fails if
 * its view is missing. unbind reverses the work and can run only once per binding.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class WomanTreatyStatementActivity_ViewBinding implements Unbinder {
  private WomanTreatyStatementActivity target;

  private View nextView;

  @UiThread
  public WomanTreatyStatementActivity_ViewBinding(final WomanTreatyStatementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvRemainWords = Utils.findRequiredViewAsType(source, R.id.idTvRemainWordings, "field 'mTvRemainWords'", TextView.class);
    target.mEdStatementCause = Utils.findRequiredViewAsType(source, R.id.woman_treaty_statement_cause, "field 'mEdStatementCause'", EditText.class);
    view = Utils.findRequiredView(source, R.id.woman_treaty_statement_next, "method 'onNext'");
    // Kept so unbind can detach the click listener it sets here.
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WomanTreatyStatementActivity target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRemainWords = null;
    target.mEdStatementCause = null;

    // Detaches the listener so the view no longer calls back into the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}

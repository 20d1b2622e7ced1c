/*
 * Connects a SearchPeopleAdapter.HeaderViewHolder to its header layout. The constructor finds each
 * required view by id and stores it in the holder. It also routes debounced clicks on the invite
 * button to onSendInviteClick. unbind clears those fields and the listener again. ButterKnife.bind
 * locates this class from the holder's class name plus "_ViewBinding".
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SearchPeopleAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchPeopleAdapter.HeaderViewHolder target;

  private View sendInviteView;

  @UiThread
  public SearchPeopleAdapter$HeaderViewHolder_ViewBinding(
      final SearchPeopleAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.mSearchStatusText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchStatusText, "field 'mSearchStatusText'", TextView.class);
    target.mSearchPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchPlaceholderText, "field 'mSearchPlaceHolderText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_userSearchEmpty, "field 'emptyLayout'", LinearLayout.class);
    // One lookup serves both the mSendInvite field and the click target; a missing view throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btnSendInvite, "field 'mSendInvite' and method 'onSendInviteClick'");
    target.mSendInvite = Utils.castView(view, R.id.btnSendInvite, "field 'mSendInvite'", TextView.class);
    sendInviteView = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable runs, so a double
    // tap sends one invite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendInviteClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchStatusText = null;
    target.mSearchPlaceHolderText = null;
    target.emptyLayout = null;
    target.mSendInvite = null;

    sendInviteView.setOnClickListener(null);
    sendInviteView = null;
  }
}

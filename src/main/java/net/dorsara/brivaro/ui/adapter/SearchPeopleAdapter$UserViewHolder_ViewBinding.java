/*
 * Connects a SearchPeopleAdapter.UserViewHolder to its row layout. The constructor stores the
 * name, cover, official-badge and plan views in the holder, and sends debounced clicks on the
 * whole row layout to onSearchedUserClick. unbind nulls those fields and detaches the listener.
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

public class SearchPeopleAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private SearchPeopleAdapter.UserViewHolder target;

  /**
   * Held only so unbind can remove the click listener; the row layout itself has no field on the
   * holder.
   */
  private View searchUserItemView;

  @UiThread
  public SearchPeopleAdapter$UserViewHolder_ViewBinding(
      final SearchPeopleAdapter.UserViewHolder target, View source) {
    this.target = target;

    View view;
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.userCoverImageView = Utils.findRequiredViewAsType(source, R.id.userCoverImageView, "field 'userCoverImageView'", ImageView.class);
    target.officialImageView = Utils.findRequiredViewAsType(source, R.id.officialImageView, "field 'officialImageView'", ImageView.class);
    target.planTextView = Utils.findRequiredViewAsType(source, R.id.planTextView, "field 'planTextView'", TextView.class);
    // Any view id missing from the inflated layout makes this constructor throw
    // IllegalStateException with the given description.
    view = Utils.findRequiredView(source, R.id.searchUserItemLayout, "method 'onSearchedUserClick'");
    searchUserItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchedUserClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTextView = null;
    target.userCoverImageView = null;
    target.officialImageView = null;
    target.planTextView = null;

    // Detaching the listener drops the anonymous class's hold on the holder after unbind.
    searchUserItemView.setOnClickListener(null);
    searchUserItemView = null;
  }
}

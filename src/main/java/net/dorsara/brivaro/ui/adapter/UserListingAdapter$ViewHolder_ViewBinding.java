/*
 * Connects a UserListingAdapter.ViewHolder to the views of its row. The constructor looks up the
 * three required views by id and stores them in the holder's fields. It also gives the row
 * container a debouncing click listener that forwards to the holder's onClick. unbind reverses all
 * of this and can run only once.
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
import net.dorsara.brivaro.ui.component.UserCoverView;

public class UserListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserListingAdapter.ViewHolder target;

  private View containerView;

  @UiThread
  public UserListingAdapter$ViewHolder_ViewBinding(final UserListingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name in the string appears in that error.
    target.mUserCoverView = Utils.findRequiredViewAsType(source, R.id.userItem_userCoverView, "field 'mUserCoverView'", UserCoverView.class);
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.userItem_usernameTextView, "field 'mUsernameTextView'", TextView.class);
    target.mPlanImageView = Utils.findRequiredViewAsType(source, R.id.userItem_planImageView, "field 'mPlanImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.userItem_containerLinearLayout, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListingAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCoverView = null;
    target.mUsernameTextView = null;
    target.mPlanImageView = null;

    // The listener is cleared so the row no longer holds the holder through the click callback.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}

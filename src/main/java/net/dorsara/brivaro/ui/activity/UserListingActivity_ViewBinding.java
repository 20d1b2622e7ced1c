/*
 * Connects UserListingActivity's annotated fields and search handler to its layout: the
 * constructor looks up the recycler view and search box under source and attaches a TextWatcher
 * that forwards each text change to onSearchTextChanged, and unbind reverses this. The view and
 * the watcher are kept in fields so that unbind can remove the same listener instance.
 */
package net.dorsara.brivaro.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class UserListingActivity_ViewBinding implements Unbinder {
    private UserListingActivity target;
    private View searchEditTextView;
    private TextWatcher searchTextWatcher;

    @UiThread
    public UserListingActivity_ViewBinding(final UserListingActivity target, View source) {
        this.target = target;

        target.mUserListingRecyclerView = Utils.findRequiredViewAsType(source, R.id.userListingActivity_usersRecyclerView, "field 'mUserListingRecyclerView'", RecyclerView.class);
        // The description names both the field and the method, so the error raised when the id is
        // missing from source points at them.
        searchEditTextView = Utils.findRequiredView(source, R.id.userListingActivity_searchEditText, "field 'mUserListingSearchEditText' and method 'onSearchTextChanged'");
        target.mUserListingSearchEditText = Utils.castView(searchEditTextView, R.id.userListingActivity_searchEditText, "field 'mUserListingSearchEditText'", EditText.class);
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onSearchTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) searchEditTextView).addTextChangedListener(searchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserListingActivity target = this.target;
        // A second unbind fails here, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserListingRecyclerView = null;
        target.mUserListingSearchEditText = null;

        ((TextView) searchEditTextView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchEditTextView = null;
    }
}

/*
 * Shows a user's follow list, chosen by follow type, in a searchable list. onCreate reads the
 * follow type and user id from the launching intent, titles the toolbar from the type and calls
 * loadFollowUsers, whose FollowListCallback fills users and calls setupRecyclerView when the
 * request succeeds. Typing in the search box rebuilds the adapter from a case-insensitive filter
 * over users, which keeps the full result.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.UserListingAdapter;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.simplerestclienthandler.base.i;

import unnamed.User;
import unnamed.UserApi;

public class UserListingActivity extends BaseActivity {
    public static final String TAG = UserListingActivity.class.getSimpleName();
    /**
     * Intent keys shared by createIntent and readIntentExtras.
     */
    public static String FOLLOW_TYPE_EXTRA = "EXTRA_FOLLOW_TYPE";
    public static String USER_ID_EXTRA = "EXTRA_USER_ID";
    @BindView(R.id.userListingActivity_usersRecyclerView)
    protected RecyclerView mUserListingRecyclerView;

    private UserListingAdapter adapter;
    /**
     * Full unfiltered result, replaced by FollowListCallback; it starts empty, so search input
     * before loading is ignored.
     */
    List<User> users = new ArrayList<>();
    @BindView(R.id.userListingActivity_searchEditText)
    protected EditText mUserListingSearchEditText;
    private int followType;
    private String userId;
    private ItemCallback<User> itemClickListener = new ItemCallback<User>() {
        @Override
        public void onViewClick(View v, @NonNull User item) {
            startActivity(NewCommunityUserActivity.CommunityUserIntentFactory
                    .createIntentForUser(getApplicationContext(), item));
        }
    };

    /**
     * Also reached from the error dialog's retry, so it takes its inputs as arguments instead of
     * reading the fields; TAG goes along with the request.
     */
    final void loadFollowUsers(String userId, int followType) {
        FirebaseCrashlytics.getInstance().log("Retrieve follow users API. User Id = " + userId + "; followType = " + followType);
        UserApi.getFollowList(new i<>(
                new FollowListCallback(this, userId, followType)), followType, userId, TAG);
    }

    private void filterUsers(CharSequence s) {
        // Matching is a case-insensitive substring test over the full users list, so deleting
        // characters widens the results again; e.g. "an" matches "Anna", and an empty query
        // matches everyone.
        String uString = s.toString().toLowerCase();
        final List<User> filteredList = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            final String filterText = users.get(i).getName().toLowerCase();
            if (filterText.contains(uString)) {
                filteredList.add(users.get(i));
            }
        }
        // A new adapter and layout manager are set on every change rather than updating the
        // existing adapter.
        adapter = new UserListingAdapter(this, filteredList, itemClickListener);
        mUserListingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUserListingRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void readIntentExtras() {
        // A missing follow type falls back to 1, which titles the screen as entourage; a missing
        // user id is null.
        followType = getIntent().getIntExtra(FOLLOW_TYPE_EXTRA, 1);
        userId = getIntent().getStringExtra(USER_ID_EXTRA);
    }

    private void showLoading() {
        // Sets up the toolbar with an empty title, replaced in onCreate once the follow type is
        // known, and the cart icon.
        setupToolbar(true, "");
        setupCartIcon();
    }

    final void setupRecyclerView() {
        // Shows the complete users list; text already in the search box is applied only on its
        // next change.
        adapter = new UserListingAdapter(this, users, itemClickListener);
        mUserListingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUserListingRecyclerView.setAdapter(adapter);
    }

    public static Intent createIntent(@NonNull Context context, boolean clearTop, int followType,
                                      String userId) {
        Intent intent = BaseActivity.createLaunchIntent(context, clearTop, UserListingActivity.class);
        intent.putExtra(FOLLOW_TYPE_EXTRA, followType);
        intent.putExtra(USER_ID_EXTRA, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_listing);
        showLoading();
        // Binding must precede loadFollowUsers, since the callback's setupRecyclerView uses
        // mUserListingRecyclerView.
        ButterKnife.bind(this);
        readIntentExtras();
        // Types other than 1, 2 and 3 leave the title empty.
        switch (followType) {
            case 2:
                setToolbarTitle(getString(R.string.userListingActivity_fans));
                break;
            case 3:
                setToolbarTitle(getString(R.string.userListingActivity_following));
                break;
            case 1:
                setToolbarTitle(getString(R.string.userListingActivity_entourage));
                break;
            default:
                break;
        }
        loadFollowUsers(userId, followType);
    }

    @Override
    protected void onResume() {
        updateCartCount();
        super.onResume();
    }

    @OnTextChanged(R.id.userListingActivity_searchEditText)
    protected void onSearchTextChanged(CharSequence s) {
        if (users.size() > 0) {
            filterUsers(s);
        }
    }
}

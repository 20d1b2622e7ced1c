/*
 * Lists users in a RecyclerView, with one item_user row per entry. onCreateViewHolder inflates a
 * row and ButterKnife binds its views into the ViewHolder fields. onBindViewHolder passes the user
 * at that position to bind, which fills in the name, cover and plan medal and stores the user. A
 * tap on the row container calls onClick, which passes the stored user to the shared ItemCallback.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.UserCoverView;
import net.dorsara.brivaro.util.ItemCallback;
import net.dorsara.brivaro.util.MedalUtils;

import unnamed.User;

/**
 * Adapter for displaying a listing of user items
 * in a RecyclerView.
 */
public class UserListingAdapter extends RecyclerView.Adapter<UserListingAdapter.ViewHolder> {

    private Context context;
    private List<User> users;
    private ItemCallback listener;

    public UserListingAdapter(
            Context context,
            List<User> users,
            ItemCallback listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(users.get(position), position);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override public int getItemCount() {
        // A null list shows as an empty listing instead of failing.
        return (users != null) ? users.size() : 0;
    }

    /**
     * Class for temporary holding views so they do not
     * have to be create again. Includes the row and its
     * subviews.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is set on each bind, so a recycled row reports the user it shows now.
         */
        private User user;

        /**
         * Returns a ViewHolder instance
         * @param itemView the root view of the item.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // This fills the three view fields below and wires the container click to onClick.
            // Those fields stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Callback executed when binding an item in a list
         */
        public void bind(User item, int position) {
            this.user = item;
            mUsernameTextView.setText(item.getUsername());
            mUserCoverView.setCover(item.getCover(), mUserCoverView.getContext().getDrawable(R.drawable.user_circle));
            // MedalUtils turns the user's plan into a drawable resource id, which is then loaded
            // through the adapter's context.
            mPlanImageView.setImageDrawable(
                    context.getResources().getDrawable(
                            MedalUtils.getMedalDrawable(item.getPlan())
                    )
            );
        }

        @BindView(R.id.userItem_userCoverView) protected UserCoverView mUserCoverView;
        @BindView(R.id.userItem_usernameTextView) protected TextView mUsernameTextView;
        @BindView(R.id.userItem_planImageView) protected ImageView mPlanImageView;

        @OnClick(R.id.userItem_containerLinearLayout)
        void onClick(View view) {
            // A holder that was never bound has no user, so a click on it is ignored.
            if (this.user != null) {
                listener.onViewClick(view, this.user);
            }
        }
    }

}

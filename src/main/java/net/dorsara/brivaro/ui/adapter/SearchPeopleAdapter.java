/*
 * Feeds a RecyclerView for a people search screen: position 0 is always a status header, and each
 * later position shows one SearchUser, so the user index is position minus one. Callers push state
 * through addUsers, clearUsers, setSearching and setQuery. addUsers and clearUsers(true) refresh
 * the whole list, while the last two rebind only the header. The inner holders are non-static:
 * they read the adapter's users, query, previousQuery, searching and resources directly, and hand
 * clicks to the two ItemCallback listeners given to the constructor.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.DisplayUtils;
import net.dorsara.brivaro.util.ItemCallback;

import unnamed.CardRepository;
import unnamed.ImageLoader;
import unnamed.SearchUser;

public class SearchPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemCallback userClickListener;
    private ItemCallback inviteClickListener;
    private boolean searching;
    /**
     * Search results in display order; index i is shown at adapter position i + 1.
     */
    private List<SearchUser> users = new ArrayList<>();
    private Resources resources;
    /**
     * Shared across header binds. The branch where both queries are non-empty does not reassign
     * it, so the header keeps the text set by the last bind that did.
     */
    private String placeholderText;
    private String query = "";
    /**
     * Query in effect before the latest setQuery; the header compares it with query to pick its
     * status and placeholder.
     */
    private String previousQuery = "";

    public SearchPeopleAdapter(Context context, ItemCallback userClickListener, ItemCallback inviteClickListener) {
        this.userClickListener = userClickListener;
        this.inviteClickListener = inviteClickListener;
        this.resources = context.getResources();
    }
    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty result list still yields one row.
        return users.size() + 1;
    }

    public void addUsers(List<SearchUser> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }
    /**
     * With notify false the RecyclerView is not told, so the caller has to notify before the next
     * layout.
     */
    public void clearUsers(boolean notify) {
        this.users.clear();
        if(notify)notifyDataSetChanged();
    }

    public void setSearching(boolean searching){
        this.searching = searching;
        notifyItemChanged(0);
    }

    public void setQuery(String query){
        // Overwritten even when the new query equals the old one.
        this.previousQuery = this.query;
        this.query = query;
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if(holder instanceof HeaderViewHolder){
            // The cast requires a StaggeredGridLayoutManager; full span stretches the header
            // across every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            ((HeaderViewHolder) holder).refresh();
        }

        if(holder instanceof UserViewHolder){
            ((UserViewHolder) holder).bind(this.users.get(position - 1));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create view based on type
        switch (viewType) {
            case 0:
                View v0 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_result, parent, false);
                return new HeaderViewHolder(v0);

            case 1:
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_user, parent, false);
                return new UserViewHolder(v1);
            default:
                // getItemViewType only returns 0 or 1, so reaching here means the two methods are
                // out of step.
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure you are using types correctly");
        }

    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.searchResult_userSearchEmpty)
        LinearLayout emptyLayout;
        @BindView(R.id.searchResult_searchStatusText)
        TextView mSearchStatusText;
        @BindView(R.id.searchResult_searchPlaceholderText)
        TextView mSearchPlaceHolderText;
        @BindView(R.id.btnSendInvite)
        TextView mSendInvite;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Picks the status text and placeholder from query, previousQuery and searching, then
         * decides whether the empty-results layout shows. For example, query "" gives the search
         * prompt, with the placeholder visible only when there are no users. previousQuery "" and
         * query "ann" give "searching" or "showing results". When both are non-empty the status is
         * the same and the placeholder is hidden.
         */
        private void updateViews(){
            String statusString;
            // Hidden first so that every path below that does not show it leaves it hidden.
            emptyLayout.setVisibility(View.GONE);
            if (previousQuery.isEmpty()
                    || query.isEmpty()) {
                if (query.isEmpty()) {
                    statusString = resources.getString(
                            R.string.storeSearchActivity_search);
                    placeholderText = resources.getString(
                            R.string.storeSearchActivity_search_placeholder);

                    if (users.isEmpty()) {
                        mSearchPlaceHolderText.setVisibility(View.VISIBLE);
                    } else {
                        mSearchPlaceHolderText.setVisibility(View.GONE);
                    }
                } else {
                    statusString = searching ?
                            resources.getString(R.string.storeSearchActivity_searching)
                            : resources.getString(
                            R.string.storeSearchActivity_showingResults);
                    placeholderText = resources.getString(
                            R.string.storeSearchActivity_search_placeholder);
                    mSearchPlaceHolderText.setVisibility(View.GONE);
                }
            } else {
                statusString = searching ?
                        resources.getString(R.string.storeSearchActivity_searching)
                        : resources.getString(
                        R.string.storeSearchActivity_showingResults);
                mSearchPlaceHolderText.setVisibility(View.GONE);
            }

            mSearchStatusText.setText(statusString);
            mSearchPlaceHolderText.setText(placeholderText);

            // A count of one means only the header, i.e. no users.
            if(getItemCount() == 1) {

                if (searching) {
                    emptyLayout.setVisibility(View.GONE);
                } else if (previousQuery.isEmpty() && query.isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                } else if(users.isEmpty() && query.isEmpty()){
                    emptyLayout.setVisibility(View.GONE);
                }else if(CardRepository.INSTANCE.isEnabled()){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else{
                emptyLayout.setVisibility(View.GONE);
            }
        }

        public void refresh() {
            updateViews();
        }

        @OnClick(R.id.btnSendInvite)
        void onSendInviteClick(View v){
            if(query != null){
                inviteClickListener.onItemClick(query);
            }
        }

    }

    class UserViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.userNameTextView)
        protected TextView userNameTextView;

        @BindView(R.id.userCoverImageView)
        protected ImageView userCoverImageView;

        @BindView(R.id.officialImageView)
        protected ImageView officialImageView;

        @BindView(R.id.planTextView)
        protected TextView planTextView;

        private SearchUser user;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * getPlan() must be non-null, since its name and color are read unconditionally. Every
         * call rewrites each view, so a recycled holder shows nothing of the previous user.
         */
        public void bind(SearchUser user){

            this.user = user;
            ImageLoader.loadImageWithPlaceholder(
                    user.getImageUrl(),
                    this.userCoverImageView,
                    R.drawable.ic_default_user_only_with_padding);

            this.officialImageView.setVisibility(user.isOfficial() ? View.VISIBLE : View.GONE);
            this.planTextView.setText(user.getPlan().getName());
            this.planTextView.setTextColor(DisplayUtils.getPlanColor(itemView.getContext(), user.getPlan()));
            this.userNameTextView.setText(user.getName());
        }

        @OnClick(R.id.searchUserItemLayout)
        void onSearchedUserClick(View v){
            // user is null until the first bind, so a click before then is ignored.
            if (user != null) {
                userClickListener.onItemClick(user);
            }
        }
    }
}

/*
 * Feeds a RecyclerView with one header row followed by one row per boutique in the list given to
 * the constructor. The header shows the search status, placeholder and empty-results message; it
 * is recomputed from the searching flag and the last two queries each time it is bound.
 * setSearching and setQuery only change that state and then notify position 0, so only the header
 * is rebound. Rows show a boutique's name, description and image and report clicks to the
 * ItemCallback along with the adapter position.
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

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.ItemCallback;

import unnamed.BoutiqueItem;
import unnamed.ImageLoader;

public class SearchBoutiqueAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list reference; changes the caller makes to that list appear only after
     * the RecyclerView is notified and rebinds.
     */
    private List<BoutiqueItem> boutiques;
    private Resources resources;
    private ItemCallback listener;
    private boolean searching;
    /**
     * Assigned only in the empty-query and new-query branches of updateStatus, so on a refining
     * search it keeps its last value, or null before any assignment.
     */
    private String placeholderText;
    /**
     * Both queries start empty rather than null so updateStatus can call isEmpty before setQuery
     * is ever used.
     */
    private String query = "";
    private String previousQuery = "";

    public SearchBoutiqueAdapter(Context context,
                                 List<BoutiqueItem> boutiques,
                                 ItemCallback listener) {
        this.boutiques = boutiques;
        this.listener = listener;

        this.resources = context.getResources();
    }

    @Override
    public int getItemCount() {
        // The extra item is the header at position 0, so a count of 1 means the boutique list is
        // empty.
        return boutiques.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // The types come from getItemViewType: 0 for the header, 1 for every boutique row.
        if (viewType == 0) {
            //header
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.search_result, parent, false);

            viewHolder = new HeaderViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_boutique, parent, false);

            viewHolder = new UserViewHolder(v);
        } else {
            // Any view type other than 0 or 1 is rejected with an exception.
            throw new RuntimeException(
                    "There is no type that matches the type " + viewType
                            + " + make sure you are using types correctly");
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; full span
            // stretches the header across every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams();
            layoutParams.setFullSpan(true);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.refresh();
        }
        // Row positions start at 1, so position - 1 indexes the list; the holder still receives
        // the unshifted position, which is what its click reports.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(boutiques.get(position - 1), position);
        }
    }

    public void setSearching(boolean searching) {
        this.searching = searching;

        // Notifying only position 0 rebinds the header, which runs refresh, and leaves the
        // boutique rows untouched.
        notifyItemChanged(0);
    }

    public void setQuery(String query) {
        // The old query is shifted into previousQuery so the header can tell a refined search from
        // a new one: setQuery("a") then setQuery("ab") leaves previousQuery "a" and query "ab".
        // Passing null would make updateStatus throw on isEmpty.
        this.previousQuery = this.query;
        this.query = query;

        notifyItemChanged(0);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchResult_searchStatusText)
        TextView mSearchStatusText;
        @BindView(R.id.searchResult_searchPlaceholderText)
        TextView mSearchPlaceHolderText;
        @BindView(R.id.searchResult_boutiqueSearchEmpty)
        LinearLayout emptyLayout;

        public HeaderViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Picks the status text and placeholder visibility from the last two queries, then decides
         * whether the empty-results layout shows.
         */
        private void updateStatus() {
            String statusMessage;

            // Hidden first; only the checks at the end can make it visible again.
            emptyLayout.setVisibility(View.GONE);

            // Both queries non-empty, e.g. "a" then "ab". The placeholder text is not updated in
            // this branch.
            if (!previousQuery.isEmpty() && !query.isEmpty()) {
                // refining an existing search
                statusMessage = searching ?
                        resources.getString(R.string.storeSearchActivity_searching)
                            : resources.getString(R.string.storeSearchActivity_showingResults);
                mSearchPlaceHolderText.setVisibility(View.GONE);
            } else if (query.isEmpty()) {
                // empty search view
                statusMessage = resources.getString(R.string.storeSearchActivity_search);
                placeholderText = resources.getString(R.string.storeSearchActivity_search_placeholder);
                // With an empty query the placeholder shows only when there are no boutiques to
                // list.
                if (boutiques.isEmpty()) {
                    mSearchPlaceHolderText.setVisibility(View.VISIBLE);
                } else {
                    mSearchPlaceHolderText.setVisibility(View.GONE);
                }
            } else {
                //we have a search and value
                statusMessage = searching ?
                        resources.getString(R.string.storeSearchActivity_searching)
                        : resources.getString(R.string.storeSearchActivity_showingResults);
                placeholderText = resources.getString(R.string.storeSearchActivity_search_placeholder);
                mSearchPlaceHolderText.setVisibility(View.GONE);
            }

            mSearchStatusText.setText(statusMessage);
            mSearchPlaceHolderText.setText(placeholderText);

            // A count of 1 means only the header exists, so no boutique rows are shown.
            if (getItemCount() == 1) {
                // there are no results yet
                if (searching) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    if (previousQuery.isEmpty() && query.isEmpty()) {
                        // initial state
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        // The list is always empty inside this block, so the test comes down to
                        // query.isEmpty(). The empty layout therefore shows only when not
                        // searching and the query is non-empty: previous "shoes", query "" keeps
                        // it hidden, while previous "", query "x" shows it.
                        if (boutiques.isEmpty() && query.isEmpty()) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        public void refresh() {
            updateStatus();
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.search_boutique_name)
        protected TextView mBoutiqueNameTextView;

        @BindView(R.id.search_boutique_description)
        protected TextView mBoutiqueDescriptionTextView;

        @BindView(R.id.search_boutique_image)
        protected ImageView mBoutiqueImageView;

        @BindView(R.id.search_boutique_visitButton)
        protected TextView mVisitButton;

        private BoutiqueItem boutique;
        private int position;

        UserViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
            // The whole row and the visit button share this holder as listener, so both run the
            // same onClick.
            v.setOnClickListener(this);
            mVisitButton.setOnClickListener(this);
        }

        public void bind(BoutiqueItem b, int position) {

            this.boutique = b;
            this.position = position;

            // The title resource is a format string into which the boutique name is inserted.
            mBoutiqueNameTextView.setText(String.format(resources.getString(
                    R.string.search_boutique_title), b.getName()));
            mBoutiqueDescriptionTextView.setText(b.getDescription());

            // A row without an image URL drops the previous row's load and clears the picture.
            ImageLoader.loadImage(boutique.getImageUrl(), mBoutiqueImageView);

        }

        @Override
        public void onClick(View view) {
            // boutique is null until bind runs, so a click before the first bind is ignored.
            if (boutique != null) {
                listener.onItemChanged(boutique, position);
            }
        }
    }

}

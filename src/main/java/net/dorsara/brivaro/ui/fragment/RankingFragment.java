/*
 * Shows four rankings from a sales report (top friends, top sellers, top sold items and top liked
 * items), each in its own list inside a scroll view. The report first comes from the arguments in
 * onCreateView, which builds one adapter per list over lists this fragment owns. Later reports
 * arrive through onReportChanged, which refills the same lists and notifies the adapters. The
 * fragment also tells its parent SalesReportFragment whether refresh should be enabled, based on
 * whether its scroll view is at the top.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.MainActivity;
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity;
import net.dorsara.brivaro.ui.adapter.StoreItemRankingAdapter;
import net.dorsara.brivaro.ui.adapter.StoreRankingAdapter;
import net.dorsara.brivaro.ui.component.DynamicLinearLayoutManager;
import net.dorsara.brivaro.util.ItemCallback;

import unnamed.Product;
import unnamed.RankedUser;
import unnamed.SalesReport;

public class RankingFragment extends BaseFragment implements SalesReportFragment.ReportConsumer {
    public static final String TAG = RankingFragment.class.getSimpleName();

    @BindView(R.id.rankingFragment_scrollView)
    protected NestedScrollView mScrollView;

    @BindView(R.id.rankingFragment_topFriendsRecyclerView)
    protected RecyclerView mTopFriendsRecyclerView;

    @BindView(R.id.rankingFragment_topSellersRecyclerView)
    protected RecyclerView mTopSellersRecyclerView;

    @BindView(R.id.rankingFragment_topSoldItemsRecyclerView)
    protected RecyclerView mTopSoldItemsRecyclerView;

    @BindView(R.id.rankingFragment_topLikedItemsRecyclerView)
    protected RecyclerView mTopLikedItemsRecyclerView;

    private StoreRankingAdapter topFriendsAdapter;
    private StoreRankingAdapter topSellersAdapter;
    private StoreItemRankingAdapter topSoldItemsAdapter;
    private StoreItemRankingAdapter topLikedItemsAdapter;

    /**
     * The adapters keep these exact list objects, so the lists are changed in place and never
     * reassigned.
     */
    private List<RankedUser> topFriends = new ArrayList<>();
    private List<RankedUser> topSellers = new ArrayList<>();
    private List<Product> topSoldItems = new ArrayList<>();
    private List<Product> topLikedItems = new ArrayList<>();

    private SalesReport salesReport;

    /**
     * Clicking a ranked user opens the main screen with a true flag when that user's id matches
     * the signed-in user. Otherwise, including when no current user is known, it opens that user's
     * community profile.
     */
    private ItemCallback<RankedUser> userClickListener = new ItemCallback<RankedUser>() {
        @Override
        public void onItemClick(@NonNull RankedUser userResponse) {

            if(statusBarStyle.getCurrentUser() != null && userResponse.getUserId().equals(statusBarStyle.getCurrentUser().getId())) {
                startActivity(MainActivity.Statics.newIntent(getActivity(),true));
            } else {
                startActivity(NewCommunityUserActivity.CommunityUserIntentFactory.createIntent(getActivity(), userResponse.getUser()));
            }

        }
    };

    public RankingFragment() {
        super(R.layout.fragment_ranking);
    }

    public static RankingFragment newInstance(SalesReport salesReport) {
        final RankingFragment result = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SALES_REPORT", salesReport);
        result.setArguments(bundle);
        return result;
    }

    /**
     * This needs setupRecyclerViews to have run, because it notifies the four adapters created
     * there; called before onCreateView, it would fail on a null adapter.
     */
    private void refreshData() {
        topFriends.clear();
        topFriends.addAll(salesReport.getRanking().getTopFriends());
        topFriendsAdapter.notifyDataSetChanged();
        topSellers.clear();
        topSellers.addAll(salesReport.getRanking().getTopSellers());
        topSellersAdapter.notifyDataSetChanged();
        topSoldItems.clear();
        topSoldItems.addAll(salesReport.getRanking().getTopSoldItems());
        topSoldItemsAdapter.notifyDataSetChanged();
        topLikedItems.clear();
        topLikedItems.addAll(salesReport.getRanking().getTopLikedItems());
        topLikedItemsAdapter.notifyDataSetChanged();
    }

    /**
     * The new report replaces the old one and all four lists are rebuilt from it, so each list
     * shows exactly the new report's ranking.
     */
    @Override
    public void onReportChanged(SalesReport salesReport) {
        Log.d(TAG, "updateData");
        this.salesReport = salesReport;
        refreshData();
    }

    private void notifyParentScrollState() {
        // mScrollView is null before binding and after unbind, and setUserVisibleHint can run in
        // either state, so this check makes the call do nothing then.
        if (mScrollView != null) {
            final SalesReportFragment parentFragment = (SalesReportFragment) getParentFragment();
            // Refresh is enabled only at the very top: a scrollY of 0 gives true, while a scrollY
            // of 120 gives false. The parent must be a SalesReportFragment, or the cast throws.
            parentFragment.setRefreshEnabled(mScrollView.getScrollY() == 0);
        }
    }

    private void readArguments() {
        final Bundle bundle = getArguments();
        // Without arguments, salesReport keeps its previous value, yet setupRecyclerViews needs it
        // to be non-null.
        if (bundle != null) {
            salesReport = (SalesReport) bundle.getSerializable("EXTRA_SALES_REPORT");
        }
    }

    private void setupScrollListener() {
        // Every scroll, in either direction, recomputes the parent's refresh state.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                notifyParentScrollState();
            }
        });
    }

    private void setupRecyclerViews() {
        // Each list is cleared and refilled rather than replaced, because the lists outlive the
        // view.
        topFriends.clear();
        topFriends.addAll(salesReport.getRanking().getTopFriends());
        // Both user lists share userClickListener, so a click in either list opens the same
        // screens.
        topFriendsAdapter = new StoreRankingAdapter(getActivity(), topFriends, true, userClickListener);
        mTopFriendsRecyclerView.setLayoutManager(new DynamicLinearLayoutManager(getActivity()));
        mTopFriendsRecyclerView.setAdapter(topFriendsAdapter);

        topSellers.clear();
        topSellers.addAll(salesReport.getRanking().getTopSellers());
        topSellersAdapter = new StoreRankingAdapter(getActivity(), topSellers, false, userClickListener);
        mTopSellersRecyclerView.setLayoutManager(new DynamicLinearLayoutManager(getActivity()));
        mTopSellersRecyclerView.setAdapter(topSellersAdapter);

        topSoldItems.clear();
        topSoldItems.addAll(salesReport.getRanking().getTopSoldItems());
        topSoldItemsAdapter = new StoreItemRankingAdapter(getActivity(), topSoldItems);
        mTopSoldItemsRecyclerView.setLayoutManager(new DynamicLinearLayoutManager(getActivity()));
        mTopSoldItemsRecyclerView.setAdapter(topSoldItemsAdapter);

        topLikedItems.clear();
        topLikedItems.addAll(salesReport.getRanking().getTopLikedItems());
        topLikedItemsAdapter = new StoreItemRankingAdapter(getActivity(), topLikedItems);
        mTopLikedItemsRecyclerView.setLayoutManager(new DynamicLinearLayoutManager(getActivity()));
        mTopLikedItemsRecyclerView.setAdapter(topLikedItemsAdapter);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);
        // Arguments are read before setupRecyclerViews, which takes the ranking from salesReport,
        // and the views are bound before both setup steps use them.
        readArguments();
        setupScrollListener();
        setupRecyclerViews();
        return result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes the visible one, the parent's refresh state is reset from this
        // page's own scroll position, since another page may have set it differently.
        if (isVisibleToUser) {
            notifyParentScrollState();
        }
    }
}

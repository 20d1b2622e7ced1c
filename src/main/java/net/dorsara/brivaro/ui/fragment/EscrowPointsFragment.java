/*
 * Shows a seller's escrow points from a SalesReport: own, friends' and total points, the days
 * until points are available, the seller type with its logo and colour, and the ranking position.
 * The report arrives first through the arguments bundle and later through onReportChanged, and
 * each time updateViews rewrites every field. The scroll offset is reported to the parent
 * SalesReportFragment, so refreshing is enabled only while this page sits at the top.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dorsara.brivaro.R;

import unnamed.CardFormatter;
import unnamed.EarningsSummary;
import unnamed.SalesReport;
import unnamed.SellerType;

public class EscrowPointsFragment extends BaseFragment implements SalesReportFragment.ReportConsumer {

    public static final String TAG = EscrowPointsFragment.class.getSimpleName();

    /**
     * Read from the arguments and replaced wholesale by onReportChanged. updateViews needs it to
     * be non-null.
     */
    private SalesReport salesReport;

    @BindView(R.id.escrowPointsFragment_scrollView)
    protected NestedScrollView mScrollView;

    @BindView(R.id.escrowPointsFragment_blingsAvailableDaysTextView)
    protected TextView mBlingsAvailableTextView;

    @BindView(R.id.escrowPointsFragment_totalEscrowPointsTextView)
    protected TextView mTotalEscrowPointsTextView;

    @BindView(R.id.escrowPointsFragment_myEscrowPointsTextView)
    protected TextView mMyEscrowPointsTextView;

    @BindView(R.id.escrowPointsFragment_friendsEscrowPointsTextView)
    protected TextView mFriendsEscrowPointsTextView;

    @BindView(R.id.escrowPointsFragment_rankingImageView)
    protected ImageView mSellerTypeImageView;

    @BindView(R.id.escrowPointsFragment_rankingTypeTextView)
    protected TextView mRankingType;

    @BindView(R.id.escrowPointsFragment_rankingPositionTextView)
    protected TextView mRankingPosition;

    public EscrowPointsFragment() {
        super(R.layout.fragment_escrow_points);
    }

    public static EscrowPointsFragment newInstance(SalesReport salesReport) {
        EscrowPointsFragment fragment = new EscrowPointsFragment();
        // Putting the report in the arguments bundle lets it survive fragment re-creation, unlike
        // a plain field.
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SALES_REPORT", salesReport);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateViews() {
        // getString and getColor need a context, so a detached fragment skips the whole update,
        // for example when a report arrives after detaching.
        if(getContext() == null) return;

        EarningsSummary earnings = this.salesReport.getEarnings();
        SellerType sellerType = this.salesReport.getSellerType();

        mSellerTypeImageView.setImageResource(sellerType.getLogo());

        String sellerTypeText = String.format(
                getString(R.string.salesDetailsFragment_sellerType),
                getString(sellerType.getTitle()));

        mRankingType.setText(sellerTypeText);
        mRankingType.setTextColor(getContext().getColor(sellerType.getColor()));

        String rankingText = String.format(
                getString(R.string.salesDetailsFragment_ranking),
                String.valueOf(this.salesReport.getRankingPosition()));

        mRankingPosition.setText(rankingText);

        mMyEscrowPointsTextView.setText(CardFormatter.formatAmount(earnings.getOwnEscrowPoints()));
        mFriendsEscrowPointsTextView.setText(CardFormatter.formatAmount(earnings.getFriendsEscrowPoints()));
        // The total is the sum of own and friends' points: 120 own plus 30 from friends shows 150,
        // formatted by CardFormatter.
        mTotalEscrowPointsTextView.setText(CardFormatter.formatAmount(earnings.getOwnEscrowPoints() + earnings.getFriendsEscrowPoints()));

        // The %d placeholder in the string resource is replaced as text instead of through
        // String.format, so the day count goes in as plain text.
        mBlingsAvailableTextView.setText(getString(R.string.escrowPointsFragment_pointsAvailable)
                .replace("%d", String.valueOf(earnings.getAvailableDays())));
    }

    private void readArguments() {
        Bundle args = getArguments();
        if(args != null) {
            salesReport = (SalesReport) args.getSerializable("EXTRA_SALES_REPORT");
        }
    }

    private void notifyParentScroll() {
        // The null check skips calls made before the views are bound, such as a visibility hint
        // before onCreateView. Refresh is enabled only at a scroll offset of exactly 0. The parent
        // must be a SalesReportFragment, or the cast fails.
        if(mScrollView != null) {
            SalesReportFragment parentFragment = (SalesReportFragment) getParentFragment();
            parentFragment.setRefreshEnabled(mScrollView.getScrollY() == 0);
        }
    }

    private void setupScrollListener() {
        // Every scroll change rechecks the offset, so the parent's refresh flag follows the top
        // position as the user scrolls.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1,
                                       int i2, int i3) {
                notifyParentScroll();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        // Arguments are read before updateViews, which uses salesReport. The scroll listener is
        // attached only after binding has set mScrollView.
        readArguments();
        setupScrollListener();
        updateViews();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, this page's own offset sets the parent's refresh flag.
        if(isVisibleToUser) {
            notifyParentScroll();
        }
    }

    @Override
    public void onReportChanged(SalesReport report) {
        Log.d(TAG, "updateData");
        this.salesReport = report;
        updateViews();
    }
}

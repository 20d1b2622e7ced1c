/*
 * Shows one sales report's seller ranking, points and earnings inside a parent
 * SalesReportFragment, and opens the points-details and redeem screens. The report comes first
 * from the fragment arguments written by newInstance and later through onReportChanged, and both
 * paths end in refreshViews, which fills the bound views. Each scroll tells the parent whether
 * this page is at the top. Returning from the redeem screen asks the parent to refresh.
 */
package net.dorsara.brivaro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.activity.BaseActivity;
import net.dorsara.brivaro.ui.activity.PointsDetailsActivity;
import net.dorsara.brivaro.ui.activity.RedeemPointsActivity;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;
import net.dorsara.simplerestclienthandler.base.ResponseHandler;

import unnamed.ApiError;
import unnamed.CardFormatter;
import unnamed.EarningsSummary;
import unnamed.ErrorDialog;
import unnamed.PointsDetail;
import unnamed.PointsRequestHelper;
import unnamed.SalesReport;
import unnamed.SellerType;

public class SalesDetailsFragment extends BaseFragment implements SalesReportFragment.ReportConsumer {

    public static final String TAG = SalesDetailsFragment.class.getSimpleName();

    /**
     * Null until readArguments finds arguments, and replaced whole by onReportChanged.
     * refreshViews and both click handlers read it, so it must be set before the view is built or
     * a button is tapped.
     */
    private SalesReport salesReport;

    @BindView(R.id.salesDetailsFragment_rankingImageView)
    protected ImageView mSellerTypeImageView;

    @BindView(R.id.salesDetailsFragment_rankingTypeTextView)
    protected TextView mRankingType;

    @BindView(R.id.salesDetailsFragment_rankingPositionTextView)
    protected TextView mRankingPosition;

    @BindView(R.id.salesDetailsFragment_myStoreEarningsTextView)
    protected TextView mMyStoreEarningsTextView;

    @BindView(R.id.salesDetailsFragment_friendsEarningsTextView)
    protected TextView mFriendsEarningsTextView;

    @BindView(R.id.salesDetailsFragment_pointsAvailableTextView)
    protected TextView mPointsAvailableTextView;

    @BindView(R.id.salesDetailsFragment_pointsUsedTextView)
    protected TextView mPointsUsedTextView;

    @BindView(R.id.salesDetailsFragment_pointsEarnedTextView)
    protected TextView mPointsEarnedTextView;

    @BindView(R.id.salesDetailsFragment_scrollView)
    protected NestedScrollView mScrollView;

    @BindView(R.id.salesDetailsFragment_totalBlingsRefundedTextView)
    protected TextView mTotalBlingsRefundedTextView;

    @BindView(R.id.salesDetailsFragment_entourageEarningsTextView)
    protected TextView mEntourageEarningsTextView;

    @BindView(R.id.salesDetailsFragment_redeemPointsButton)
    protected Button mRedeemPointsButton;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. The returned ActivityResult is not inspected; only the
     * return itself matters.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onRedeemResult);

    public SalesDetailsFragment() {
        // The layout id is handed to BaseFragment, and onCreateView relies on super.onCreateView
        // returning the inflated root to bind views to.
        super(R.layout.fragment_my_sales_detail);
    }

    /**
     * Fetches the points history and opens PointsDetailsActivity with it. The callback shows the
     * activity's progress dialog while the request runs and dismisses it afterwards. Every
     * callback casts getActivity() to BaseActivity, so the fragment must be attached to a
     * BaseActivity when the response arrives.
     */
    private void loadPointsDetails() {
        FirebaseCrashlytics.getInstance().log("Get Points Details API.");
        ButtonStateCallback<List<PointsDetail>, ApiError> callback =
                new ButtonStateCallback<List<PointsDetail>, ApiError>() {
                    @Override
                    public void enableView() {
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                    }

                    @Override
                    public void disableView() {
                        ((BaseActivity) getActivity()).showProgressDialog();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ((BaseActivity) getActivity()).handleError(
                                error,
                                new ErrorDialog("getPointsDetails",
                                        new ErrorDialog.RetryCallback() {
                                    @Override
                                    public void onRetry() {
                                        // Retry starts a fresh request with a new callback rather
                                        // than replaying the old one.
                                        loadPointsDetails();
                                    }
                                }));
                    }

                    @Override
                    public void onSuccess(List<PointsDetail> pointsDetailList) {
                        // salesReport is read when the response arrives, so if onReportChanged
                        // swapped it during the request, the newer report is the one sent.
                        startActivity(PointsDetailsActivity.createIntent(
                                getActivity(), false, salesReport, pointsDetailList));
                    }
                };

        PointsRequestHelper.getPointsDetails(new ResponseHandler<>(callback), TAG);
    }

    private void setupScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    NestedScrollView v,
                    int scrollX,
                    int scrollY,
                    int oldScrollX,
                    int oldScrollY) {
                // Fires on every scroll change in either direction, re-sending the at-top state
                // each time.
                notifyParentScroll();
            }
        });
    }

    /**
     * Runs for any result code, a cancelled redeem included, and refreshes the parent only when it
     * is a SalesReportFragment; any other parent means the result is dropped.
     */
    private void onRedeemResult(ActivityResult result) {
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof SalesReportFragment) {
            ((SalesReportFragment) parentFragment).onRefresh();
        }
    }

    public static SalesDetailsFragment newInstance(SalesReport salesReport) {
        SalesDetailsFragment fragment = new SalesDetailsFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable under this key so the report survives fragment re-creation;
        // readArguments reads the same key back.
        args.putSerializable("EXTRA_SALES_REPORT", salesReport);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshViews() {
        // getString and getContext().getColor below need an attached context, so a detached
        // fragment skips the redraw.
        if (getContext() == null) {
            return;
        }

        // Requires a non-null report whose summary and seller type are both set.
        EarningsSummary earningsSummary = salesReport.getEarningsSummary();
        SellerType sellerType = salesReport.getSellerType();

        // The seller type supplies three resource ids: a logo drawable, a title string and a
        // color.
        mSellerTypeImageView.setImageResource(sellerType.getLogo());
        String sellerTypeText = String.format(
                getString(R.string.salesDetailsFragment_sellerType),
                getString(sellerType.getTitle()));
        mRankingType.setText(sellerTypeText);
        mRankingType.setTextColor(getContext().getColor(sellerType.getColor()));

        // The position is turned into a String first, so the format string must take it through
        // %s; position 7 is inserted as "7".
        String rankingText = String.format(
                getString(R.string.salesDetailsFragment_ranking),
                String.valueOf(salesReport.getRankingPosition()));
        mRankingPosition.setText(rankingText);

        // Points counters, refunded blings among them, go through formatPoints; the three earnings
        // go through formatEarnings.
        mPointsUsedTextView.setText(CardFormatter.formatPoints(earningsSummary.getPointsUsed()));
        mPointsEarnedTextView.setText(CardFormatter.formatPoints(earningsSummary.getPointsEarned()));
        mPointsAvailableTextView.setText(CardFormatter.formatPoints(earningsSummary.getPointsAvailable()));
        mTotalBlingsRefundedTextView.setText(
                CardFormatter.formatPoints(earningsSummary.getTotalBlingsRefunded()));
        mMyStoreEarningsTextView.setText(CardFormatter.formatEarnings(earningsSummary.getMyStoreEarnings()));
        mFriendsEarningsTextView.setText(CardFormatter.formatEarnings(earningsSummary.getFriendsEarnings()));
        mEntourageEarningsTextView.setText(CardFormatter.formatEarnings(earningsSummary.getEntourageEarnings()));

        // The enabled state is recomputed from statusBarStyle on every refresh, so a change there
        // shows up only at the next refresh.
        if (statusBarStyle.getInstance().isRedeemEnabled()) {
            mRedeemPointsButton.setEnabled(true);
        } else {
            mRedeemPointsButton.setEnabled(false);
        }
    }

    @OnClick(R.id.salesDetailsFragment_pointsDetailsRelativeLayout)
    protected void onPoinstDetailsClick() {
        // Every tap sends a new request; quick repeat taps are debounced by the binding's click
        // listener.
        loadPointsDetails();
    }

    @OnClick(R.id.salesDetailsFragment_redeemPointsButton)
    protected void onRedeemPointsClick() {
        // Going through resultLauncher is what makes onRedeemResult run on return. The available
        // points are taken from the report held at tap time.
        resultLauncher.launch(
                RedeemPointsActivity.createIntent(
                    getActivity(),
                    false,
                    salesReport.getEarningsSummary().getPointsAvailable()
                )
        );
    }

    // Pull-to-refresh on the parent is only allowed while scrolled to the top
    private void notifyParentScroll() {
        // The null check covers calls before views are bound or after they are cleared, as when
        // setUserVisibleHint arrives before onCreateView.
        if (mScrollView != null) {
            // Offset 0 enables parent refresh and any positive offset disables it. The parent is
            // cast without a type check here, so this fragment must be nested in a
            // SalesReportFragment.
            int scrollY = mScrollView.getScrollY();

            ((SalesReportFragment) getParentFragment()).setRefreshEnabled(scrollY == 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Re-syncs the parent to this page's own scroll position whenever it becomes visible,
        // rather than leaving whatever was last reported.
        if (isVisibleToUser) {
            notifyParentScroll();
        }
    }

    private void readArguments() {
        Bundle args = getArguments();

        // Without arguments salesReport keeps its current value.
        if (args != null) {
            this.salesReport = ((SalesReport) args.getSerializable(
                    "EXTRA_SALES_REPORT"));
        }
    }

    @Override
    public void onReportChanged(SalesReport report) {
        Log.d(TAG, "updateData");
        this.salesReport = report;
        // The new report is kept even if refreshViews returns early because the fragment is
        // detached.
        refreshViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);

        // Order matters: views are bound before use, and salesReport must be filled before
        // refreshViews reads it.
        readArguments();
        setupScrollListener();
        refreshViews();

        return root;
    }
}

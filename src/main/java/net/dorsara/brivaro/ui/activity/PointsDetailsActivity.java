/*
 * Displays a points history list plus earned and used totals, taken from a SalesReport and a
 * PointsDetail list passed as launch extras. onCreate binds the views first, then loads the
 * extras, then fills the screen, because the fill step writes to the bound views.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.PointsDetailsAdapter;

import unnamed.CardFormatter;
import unnamed.PointsDetail;
import unnamed.SalesReport;

public class PointsDetailsActivity extends BaseActivity {

    private List<PointsDetail> pointsDetails;
    private SalesReport salesReport;

    public static final String TAG = PointsDetailsActivity.class.getSimpleName();

    @BindView(R.id.pointsDetailsActivity_recyclerView)
    protected RecyclerView mHistoryRecyclerView;

    @BindView(R.id.pointsDetailsActivity_pointsEarnedTextView)
    protected TextView mPointsEarnedTextView;

    @BindView(R.id.pointsDetailsActivity_pointsUsedTextView)
    protected TextView mPointsUsedTextView;

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.salesReport = (SalesReport) extras.getSerializable("EXTRA_SALES_REPORT");
            this.pointsDetails = (List<PointsDetail>) extras.getSerializable("EXTRA_POINTS_DETAILS");
        }
    }

    /**
     * The list is cast to Serializable, so it must be a serializable implementation or the cast
     * throws.
     */
    public static Intent createIntent(Context context, boolean reorderNavigation, SalesReport salesReport,
                                      List<PointsDetail> pointsDetails) {
        Intent intent = BaseActivity.createLaunchIntent(context, reorderNavigation, PointsDetailsActivity.class);
        intent.putExtra("EXTRA_SALES_REPORT", salesReport);
        intent.putExtra("EXTRA_POINTS_DETAILS", (Serializable) pointsDetails);
        return intent;
    }

    /**
     * Each part is optional. A missing list leaves the RecyclerView without an adapter, and a
     * missing report or summary leaves both totals as the layout defines them.
     */
    private void bindPointsSummary() {
        if (pointsDetails != null) {
            mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mHistoryRecyclerView.setAdapter(new PointsDetailsAdapter(pointsDetails));
        }
        if(salesReport != null && salesReport.getSummary() != null) {
            // A total of zero or less keeps the layout's text. For example, earned 0 and used 120
            // updates only the used field.
            if (salesReport.getSummary().getEarnedPoints() > 0) {
                mPointsEarnedTextView.setText(String.valueOf(CardFormatter.formatPoints(salesReport.getSummary().getEarnedPoints())));
            }
            if (salesReport.getSummary().getUsedPoints() > 0) {
                mPointsUsedTextView.setText(String.valueOf(CardFormatter.formatPoints(salesReport.getSummary().getUsedPoints())));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_details);

        setupToolbar(true, getString(R.string.pointsDetailsActivity_toolbarTitle));
        // Binding must come before bindPointsSummary, which dereferences the bound views.
        ButterKnife.bind(this);
        loadExtras();
        bindPointsSummary();
    }
}

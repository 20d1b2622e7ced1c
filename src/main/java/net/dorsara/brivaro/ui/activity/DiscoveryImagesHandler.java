/*
 * Handles the result of one loadPage request for a fixed page number, writing into
 * BrandResultsActivity's package-private fields and views. On success it stores the paging state,
 * clears the adapter for page 1, appends the items and switches between the grid and the
 * no-results text. It also posts a RefreshRunnable to update the title. Errors go to handleError
 * with a retry that reloads the same page.
 */
package net.dorsara.brivaro.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.List;

import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.ApiError;
import unnamed.BrandModel;
import unnamed.DiscoveryImagesResponse;
import unnamed.ErrorDialog;

class DiscoveryImagesHandler extends ButtonStateCallback<DiscoveryImagesResponse, ApiError> {
    final BrandResultsActivity activity;
    final int page;

    DiscoveryImagesHandler(BrandResultsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void enableView() {
        activity.loading = false;
        activity.mBrandResultRecyclerView.requestFocus();
        activity.dismissProgressDialog();
    }

    @Override
    public void disableView() {
        activity.loading = true;
        activity.showProgressDialog();
        // For page 1 the dialog just opened is closed at once, so only later pages show progress;
        // loading is set in both cases.
        if (page == 1) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onError(ApiError error) {
        activity.handleError(error, new ErrorDialog("getDiscoveryImages", new RetryCallback(this)));
    }

    @Override
    public void onSuccess(DiscoveryImagesResponse response) {
        activity.currentPage = page;
        activity.hasMoreItems = response.hasMoreItems();
        activity.totalCount = response.getTotalCount();
        // The title refresh runs 200 ms later on the current thread's looper.
        new Handler().postDelayed(new RefreshRunnable(this), 200);

        if (page == 1) {
            activity.adapter.clearItems();
        }

        List<BrandModel> itemModels = response.getItems();
        activity.adapter.addItems(itemModels);

        Log.d(BrandResultsActivity.TAG, "***** Total Items in List = " + activity.adapter.getItemCount()
            + "; More Items Available = " + activity.hasMoreItems + " *****");

        if (activity.adapter.isEmpty()) {
            activity.mNoResultsText.setVisibility(View.VISIBLE);
            activity.mBrandResultRecyclerView.setVisibility(View.GONE);
        } else {
            activity.mNoResultsText.setVisibility(View.GONE);
            activity.mBrandResultRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}

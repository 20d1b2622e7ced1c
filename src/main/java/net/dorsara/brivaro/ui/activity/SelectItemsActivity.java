/*
 * Lets the user pick products from category tabs in one of three modes (0 goldbox, 1 store
 * profile, 2 edit), counts the picks against a min/max limit and opens a review screen. onCreate
 * reads the mode and flags from the launch extras. In mode 0 it first fetches the goldbox limit
 * and then the bulk item catalog; other modes fetch the catalog directly. In the congrats
 * create-store flow it also fetches goldbox items and matches them into the catalog as
 * preselections. refreshUi fills the pager and tabs and seeds selectedItems from the payload. The
 * review result either closes this screen with OK or, with code 1000, returns the items still kept
 * so the dropped ones are cleared here.
 */
package net.dorsara.brivaro.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.CategoryPagerAdapter;
import net.dorsara.brivaro.ui.fragment.CategoryFragment;
import net.dorsara.simplerestclienthandler.base.ARRenderer;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.ApiError;
import unnamed.Brand;
import unnamed.BulkItemsData;
import unnamed.CardRepository;
import unnamed.GoldboxItem;
import unnamed.GoldboxItemsResponse;
import unnamed.GoldboxLimit;
import unnamed.ObservableSubmitter;
import unnamed.Plan;
import unnamed.Product;
import unnamed.ResetSeasonService;
import unnamed.SeasonCategory;
import unnamed.Store;

public class SelectItemsActivity extends BaseActivity {
    public static final String TAG = SelectItemsActivity.class.getSimpleName();
    /**
     * Also the key under which restoreState reads the mode, and the value the review screen reads
     * through EXTRA_SELECT_MODE.
     */
    public static String selectModeKey = "EXTRA_SELECT_MODE";
    public static String storeProfileKey = "EXTRA_STORE_PROFILE";
    public static String congratsCreateStoreFlowKey = "EXTRA_IS_IN_CONGRATS_CREATE_STORE_FLOW";
    public static String apiForEditKey = "EXTRA_API_FOR_EDIT";
    public static String fromCongratsUpdatePlanKey = "EXTRA_FROM_CONGRATS_UPDATE_PLAN";
    public static String showWalkThroughKey = "EXTRA_SHOW_WALK_THROUGH";
    // The names the review screen reads the same extras by.
    public static final String EXTRA_SELECT_MODE = selectModeKey;
    public static final String EXTRA_API_FOR_EDIT = apiForEditKey;
    public static final String EXTRA_FROM_CONGRATS_UPDATE_PLAN = fromCongratsUpdatePlanKey;

    @BindView(R.id.selectItemsActivity_tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.nextButton)
    protected Button nextButton;
    @BindView(R.id.selectItemsActivity_viewPager)
    protected ViewPager2 mLooksViewPager;
    private CategoryPagerAdapter itemsAdapter = new CategoryPagerAdapter(this);
    private List<Product> selectedItems = new ArrayList<>();
    /**
     * Read from the app state when the activity instance is created; in mode 1 it is replaced by
     * the store passed in the extras.
     */
    private Store storeProfile = CardRepository.appState.getStore();
    private TextView countTextView;
    /**
     * Null until the limit request succeeds. In mode 0 the catalog request only starts after it is
     * set, because the count and the next button read it.
     */
    private GoldboxLimit goldboxLimit = null;
    /**
     * Catalog returned by the bulk items request; null until that request succeeds.
     */
    private BulkItemsData itemsPayload;
    // 0: goldbox selection, 1: store profile selection, 2: edit selection
    private int selectMode = -1;
    private boolean isForEdit;
    private boolean inCongratsCreateStoreFlow = false;
    private boolean fromCongratsUpdatePlan = false;
    /**
     * Null unless mode 2 sets it to an empty list or the goldbox match fills it; when it is
     * non-null, populateCategories applies it to the payload.
     */
    private List<Product> preselectedItems;
    /**
     * Registered at construction, before the activity starts, as the result API requires; every
     * review result reaches onItemsResult.
     */
    private ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onItemsResult(result));

    /**
     * Returns a new Product for each goldbox item whose productId equals a catalog product id, in
     * catalog order, and drops items not found. For example, catalog products A, B, C with goldbox
     * items C, A, X give [A, C]: A matches and is removed, B finds nothing, C matches, and X is
     * never matched.
     */
    private List<Product> matchItemsToCategories(List<GoldboxItem> items) {
        List<Product> matches = new ArrayList<>();

        if (itemsPayload == null || items == null) {
            return matches;
        }

        // Working copy, so removing matched entries leaves the caller's list unchanged and each
        // goldbox item can match at most once.
        ArrayList<GoldboxItem> goldboxItems = new ArrayList<>(items);

        List<SeasonCategory> categories = itemsPayload.getCategories();
        for (SeasonCategory category : categories) {
            for (Brand brand : category.getBrands()) {
                for (Product product : brand.getProducts()) {
                    for (GoldboxItem goldboxItem : goldboxItems) {
                        if (goldboxItem.productId.equals(product.getId())) {
                            matches.add(new Product(goldboxItem.productId));
                            // Removing from the list being iterated is allowed only because the
                            // loop breaks right after; iterating on would throw
                            // ConcurrentModificationException.
                            goldboxItems.remove(goldboxItem);
                            break;
                        }
                    }
                }
            }
        }

        return matches;
    }

    private void loadItems() {
        Bundle urlParameters = null;
        // Mode 0 sends the goldbox parameter and mode 2 sends the edit parameter carrying
        // isForEdit; mode 1 and an unset mode pass a null Bundle.
        if (selectMode == 0) {
            urlParameters = new Bundle();
            urlParameters.putBoolean("?for_goldbox=true", true);
        } else if (selectMode == 2) {
            urlParameters = new Bundle();
            urlParameters.putBoolean("?for_edit=", isForEdit);
        }

        FirebaseCrashlytics.getInstance().log("Select items: urlParameters = " + urlParameters);
        ResetSeasonService.getBulkItems(new ARRenderer<>(new ButtonStateCallback<BulkItemsData, ApiError>() {
            @Override
            public void enableView() {
                dismissProgressDialog();
            }

            @Override
            public void disableView() {
                showProgressDialog();
            }

            @Override
            public void onError(ApiError error) {
                handleErrorDefault(error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BulkItemsData payload) {
                // Stored first because both branches read the catalog; in the congrats flow the
                // goldbox items are fetched before the UI is built so they can be matched against
                // it.
                itemsPayload = payload;
                if (inCongratsCreateStoreFlow) {
                    loadGoldboxBulkItems();
                } else {
                    refreshUi();
                }
            }
        }), TAG, urlParameters);
    }

    /**
     * Called with the launch intent's extras, which may be null. Only the fields of the restored
     * mode are read, so for example a store profile passed with mode 2 is ignored, and an absent
     * mode leaves -1.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        selectMode = savedInstanceState.getInt(selectModeKey, -1);

        if (selectMode == 1) {
            storeProfile = (Store) savedInstanceState.getSerializable(storeProfileKey);
        } else if (selectMode == 0) {
            inCongratsCreateStoreFlow = savedInstanceState.getBoolean(congratsCreateStoreFlowKey);
        } else if (selectMode == 2) {
            // An empty list rather than null, so populateCategories calls applyPreselectedItems in
            // edit mode even though nothing is preselected.
            preselectedItems = new ArrayList<>();
            isForEdit = savedInstanceState.getBoolean(apiForEditKey);
            fromCongratsUpdatePlan = savedInstanceState.getBoolean(fromCongratsUpdatePlanKey);
        }
    }


    private void loadGoldboxBulkItems() {
        FirebaseCrashlytics.getInstance().log("Get Bulk Items from Goldbox API.");

        ObservableSubmitter.getGoldboxBulkItems(new ARRenderer<>(new ButtonStateCallback<GoldboxItemsResponse, ApiError>() {
            @Override
            public void enableView() {
                dismissProgressDialog();
            }

            @Override
            public void disableView() {
                showProgressDialog();
            }

            @Override
            public void onError(ApiError error) {
                // Even on failure the catalog already loaded is shown, just without goldbox
                // preselections.
                handleErrorDefault(error);
                refreshUi();
            }

            @Override
            public void onSuccess(GoldboxItemsResponse itemsResponse) {
                List<Product> preselected = matchItemsToCategories(itemsResponse.items);
                preselectedItems = preselected;
                refreshUi();
            }
        }), TAG);
    }

    /**
     * Runs only in mode 0. This callback does not override enableView or disableView, so the
     * progress dialog is handled only by the error path and the later catalog request.
     */
    private void loadGoldboxLimit() {
        FirebaseCrashlytics.getInstance().log("Select items (goldbox): get goldbox limit");
        ObservableSubmitter.getGoldboxLimit(new ARRenderer<>(new ButtonStateCallback<GoldboxLimit, ApiError>() {
            @Override
            public void onError(ApiError error) {
                handleErrorDefault(error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(GoldboxLimit objResponse) {
                // Set before loadItems so that updateCountAndNextButton, reached through
                // refreshUi, finds minItems and maxItems.
                goldboxLimit = objResponse;
                loadItems();
            }
        }), TAG);
    }

    /**
     * Builds the "selected/limit" counter and places it in the toolbar through addRightLayout.
     * setPadding takes raw pixels, and the text size uses COMPLEX_UNIT_PX because getDimension
     * already returns pixels.
     */
    private void setupCountView() {
        countTextView = new TextView(getApplicationContext());
        countTextView.setGravity(Gravity.CENTER);
        countTextView.setPadding(12, 0, 12, 0);
        countTextView.setTextColor(getColor(R.color.z_blue));
        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        countTextView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kol_medium), Typeface.NORMAL);
        addRightLayout(countTextView);
    }

    /**
     * populateCategories runs first so any preselections applied to the payload are in place
     * before loadSelectedItems reads the payload's selected items.
     */
    private void refreshUi() {
        populateCategories();
        loadSelectedItems();
    }

    private void populateCategories() {
        List<SeasonCategory> categories = (itemsPayload != null) ? itemsPayload.getCategories() : null;
        // With no categories the pager and tabs are left unset.
        if (categories == null || categories.isEmpty()) {
            return;
        }

        if (preselectedItems != null) {
            itemsPayload.applyPreselectedItems(preselectedItems);
        }

        for (SeasonCategory category : categories) {
            for (Brand brand : category.getBrands()) {
                for (Product item : brand.getProducts()) {
                    // Runs for every product of every brand, after preselections are applied, so
                    // each product's state reflects them before the pages are built.
                    item.syncSelection();
                }
            }
        }

        mLooksViewPager.setAdapter(itemsAdapter);
        itemsAdapter.setCategories(categories);
        // The limit equals the category count, so every page stays created; for 5 categories the
        // limit is 5. It is at least 1 here because the list is not empty, which ViewPager2
        // requires.
        mLooksViewPager.setOffscreenPageLimit(categories.size());
        setupTabs(categories);
    }

    private void loadSelectedItems() {
        List<Product> selected = itemsPayload.getSelectedItems();
        // Appends the payload's selected items; addAll does not check for entries already in the
        // list the way addItem does.
        selectedItems.addAll(selected);
        updateCountAndNextButton();
    }

    private void onItemsResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        // RESULT_OK from review closes this screen with OK as well. Code 1000 carries the items
        // still kept under EXTRA_SELECTED_ITEMS. Any other code, including RESULT_CANCELED,
        // changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 1000:
                Intent data = result.getData();
                List<Product> selectedItems = (List<Product>) data.getSerializableExtra("EXTRA_SELECTED_ITEMS");
                removeDeselectedItems(selectedItems);
                break;
        }
    }

    private void onNextClicked(View view) {
        openReviewScreen();
    }

    /**
     * Every public factory goes through here so the mode extra is always present; update plan and
     * edit both use mode 2 and differ only in the flag they add.
     */
    private static Intent buildIntent(Context context, boolean isNewTask, int selectMode) {
        Intent intent = createLaunchIntent(context, isNewTask, SelectItemsActivity.class);
        intent.putExtra(selectModeKey, selectMode);
        return intent;
    }

    public static Intent createUpdatePlanIntent(Context context, boolean isNewTask) {
        Intent intent = buildIntent(context, isNewTask, 2);
        intent.putExtra(fromCongratsUpdatePlanKey, true);
        return intent;
    }

    public static Intent createStoreProfileIntent(Context context, boolean isNewTask, Store storeProfile) {
        // putExtra returns the same Intent, so it can be returned directly; restoreState reads the
        // store back with getSerializable.
        return buildIntent(context, isNewTask, 1).putExtra(storeProfileKey, storeProfile);
    }

    public static Intent createApiForEditIntent(Context context, boolean isNewTask) {
        Intent intent = buildIntent(context, isNewTask, 2);
        intent.putExtra(apiForEditKey, true);
        return intent;
    }

    public static Intent createCongratsFlowIntent(Context context, boolean isNewTask, boolean inCongratsCreateStoreFlow) {
        Intent intent = buildIntent(context, isNewTask, 0);
        intent.putExtra(congratsCreateStoreFlowKey, inCongratsCreateStoreFlow);
        return intent;
    }

    /**
     * Picks the review intent by mode, and in mode 2 picks the congrats variant when
     * fromCongratsUpdatePlan is set. An unset mode leaves the intent null and nothing is launched.
     */
    private void openReviewScreen() {
        Intent reviewActivityIntent = null;
        if (selectMode == 0) {
            reviewActivityIntent = ReviewSelectionsActivity.IntentFactory.newIntentForGoldBox(getApplicationContext(), inCongratsCreateStoreFlow, goldboxLimit, selectedItems);
        } else if (selectMode == 1) {
            reviewActivityIntent = ReviewSelectionsActivity.IntentFactory.newIntentForStore(getApplicationContext(), storeProfile, itemsPayload.getRegisterInfo(), selectedItems);
        } else if (selectMode == 2) {
            reviewActivityIntent = fromCongratsUpdatePlan ? ReviewSelectionsActivity.IntentFactory.newIntentFromCongrats(getApplicationContext(), selectedItems)
                    : ReviewSelectionsActivity.IntentFactory.newIntentForEdit(getApplicationContext(), selectedItems);
        }

        if (reviewActivityIntent != null) {
            resultLauncher.launch(reviewActivityIntent);
        }
    }

    private void setupTabs(List<SeasonCategory> categories) {
        // populateCategories never passes an empty list, so when called from there the tabs are
        // always shown.
        if (categories.size() < 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);

            // Tab i is labelled with category i's name; attach comes after the adapter is set in
            // populateCategories.
            new TabLayoutMediator(mTabLayout, mLooksViewPager, (tab, position) -> {
                tab.setText(categories.get(position).getName());
            }).attach();
        }
    }

    private void updateCountAndNextButton() {
        int selectedItems = this.selectedItems.size();
        // For example, with goldbox min 3 and max 10 and 2 picks, the counter shows "2/10" and the
        // button is disabled with the reminder text for 3; with 3 picks it is enabled and reads
        // "next". With an unset mode, requiredItems stays 0 and the button's enabled state is not
        // touched.
        countTextView.setText(selectedItems + "/" + getItemsLimit());

        int requiredItems = 0;
        if (selectMode == 0) {
            requiredItems = goldboxLimit.minItems;
            nextButton.setEnabled(selectedItems >= requiredItems && selectedItems <= goldboxLimit.maxItems);
        } else if (selectMode == 1 || selectMode == 2) {
            Plan plan = CardRepository.appState.getAccount().getPlan();
            requiredItems = plan.minItems;
            nextButton.setEnabled(selectedItems >= requiredItems && selectedItems <= plan.maxItems);
        }

        String buttonTitle = nextButton.isEnabled()
                ? getString(R.string.next)
                : String.format(getString(R.string.review_selections_size_remind_button), requiredItems);
        nextButton.setText(buttonTitle);
    }

    /**
     * The parameter is the list the review screen kept, and membership uses Product.equals. Items
     * to drop are collected first, because removing from this.selectedItems while iterating it
     * would throw. Category fragments clear their own selection before removeItem updates the list
     * and the count.
     */
    private void removeDeselectedItems(List<Product> selectedItems) {
        List<Product> itemsToRemove = new ArrayList<>();
        for (Product item : this.selectedItems) {
            if (!selectedItems.contains(item)) {
                itemsToRemove.add(item);
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CategoryFragment) {
                ((CategoryFragment) fragment).clearSelection(itemsToRemove);
            }
        }

        for (Product item : itemsToRemove) {
            removeItem(item);
        }
    }

    public boolean canAddMoreItems() {
        // Strictly less than the limit: with a max of 10, a tenth pick is allowed and an eleventh
        // is not. With an unset mode the limit is 0, so this is always false.
        return selectedItems.size() < getItemsLimit();
    }

    public int getItemsLimit() {
        if (selectMode == 0) {
            // In mode 0 this reads goldboxLimit, which is null until the limit request succeeds.
            return goldboxLimit.maxItems;
        } else if (selectMode == 1 || selectMode == 2) {
            return CardRepository.appState.getAccount().getPlan().maxItems;
        }

        return 0;
    }

    public boolean hasMoreItems() {
        return (itemsPayload != null) && itemsPayload.hasMoreItems();
    }

    public boolean isGoldboxMode() {
        return (selectMode == 0);
    }

    public void removeItem(Product product) {
        Log.d(TAG, "Removing Item");
        // The contains check means the count is refreshed only when the list actually changes.
        if (selectedItems.contains(product)) {
            selectedItems.remove(product);
            Log.d(TAG, "Item removed");
            updateCountAndNextButton();
        }
    }

    public void showLimitReachedDialog(int limit) {
        // The literal "%d" is replaced by the limit rather than using String.format. The dialog
        // cannot be cancelled, so only its button closes it.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.selectItemsActivity_itemsLimitReachedDialogText)
                        .replace("%d", String.valueOf(limit)))
                .setPositiveButton(getString(R.string.selectItemsActivity_itemsLimitReachedDialogActionText), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Only logs, and logs only for a selected item; it changes no state.
     */
    public void refreshItem(Product item) {
        Log.d(TAG, "update Item");

        if (selectedItems.contains(item)) {
            Log.d(TAG, String.format("select item size = %s", item.getSizes().get(item.selectedSize)));
        }
    }

    public void addItem(Product product) {
        Log.d(TAG, "Adding Item");

        // Ignores duplicates by equals. The limit is not checked here; canAddMoreItems is a
        // separate query.
        if (!selectedItems.contains(product)) {
            selectedItems.add(product);
            Log.d(TAG, "Item added");
            updateCountAndNextButton();
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the task's root, the main screen is started instead, and this activity is
        // neither finished nor given a result.
        if (isTaskRoot()) {
            startActivity(MainActivity.Statics.newIntent(this, true));
        } else {
            Intent data = new Intent();
            data.putExtra(showWalkThroughKey, false);
            setResult(Activity.RESULT_CANCELED, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_items);

        // Reads the launch extras rather than savedInstanceState, so the mode comes from the
        // intent even after recreation.
        restoreState(getIntent().getExtras());

        setupToolbar(true, getString(R.string.selectItemsActivity_toolbarTitleOpenStore));
        setupCountView();
        // Must come before the next button listener is set, because nextButton is null until
        // binding.
        ButterKnife.bind(this);
        nextButton.setOnClickListener((v) -> onNextClicked(v));

        // Mode 0 needs the limit before the catalog, so it starts with the limit request.
        if (selectMode == 0) {
            loadGoldboxLimit();
        } else {
            loadItems();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Copies every launch extra into the saved state; onCreate reads the intent extras, not
        // this bundle.
        savedInstanceState.putAll(getIntent().getExtras());
    }
}

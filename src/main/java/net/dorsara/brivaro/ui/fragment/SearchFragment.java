/*
 * Hosts the search box and a tabbed ViewPager of result fragments, and pushes the typed text to
 * the tab on screen. Each edit stores the text in query and schedules a message on the
 * SearchHandler, which is built in onCreateView with this fragment as its SearchCallback. onSearch
 * and page changes both call notifyCurrentFragment, which hands query to the visible tab's
 * TextChangeListener when that tab's text differs.
 */
package net.dorsara.brivaro.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.adapter.SearchPagerAdapter;
import net.dorsara.brivaro.util.SearchCallback;
import net.dorsara.brivaro.util.SearchHandler;

import unnamed.TextChangeListener;

public class SearchFragment extends BaseFragment implements SearchCallback {

    public static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Latest text from the search box, updated on every edit and read by notifyCurrentFragment.
     */
    private String query = "";
    @BindView(R.id.fragSearch_EditText)
    protected EditText mSearchEditText;
    @BindView(R.id.fragSearch_TabsPager)
    protected ViewPager mTabsViewPager;
    @BindView(R.id.fragSearch_tabsLayout)
    protected TabLayout mTabLayout;
    private SearchPagerAdapter pagerAdapter;
    private SearchHandler searchHandler;
    private TextWatcher searchTextWatcher;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A newly selected tab may still hold older text, so it is updated first; then only
            // the selected tab's custom view is marked selected.
            notifyCurrentFragment();
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View tabView = mTabLayout.getTabAt(i).getCustomView();
                if (tabView != null) {
                    tabView.setSelected(i == position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public SearchFragment() {
        super(R.layout.fragment_search);
    }

    /**
     * Finds the visible tab by indexing the child fragment list with the pager's current item. The
     * equality check skips tabs that already have this text: after typing "shoes" on one tab,
     * switching to a tab whose getText returns "" sends it "shoes", while switching back sends
     * nothing.
     */
    private void notifyCurrentFragment() {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList == null) return;

        Fragment resultFragment = fragmentList.get(mTabsViewPager.getCurrentItem());
        if (resultFragment instanceof TextChangeListener) {
            TextChangeListener listener = (TextChangeListener) resultFragment;

            if (!query.equals(listener.getText())) {
                Log.d(TAG, "fragment = " + resultFragment + ", \t\tsearchFragmentTextChanged = " + System.currentTimeMillis());
                listener.onTextChanged(query);
            }
        }
    }

    private void setupSearchEditText() {
        // The hint is formatted with 3, the minimum length at which the result tabs send a search.
        mSearchEditText.setHint(getString(R.string.storeSearchActivity_typeToSearch, 3));

        // The watcher is built once per fragment and removed before being added, so it is never
        // registered twice on the same EditText.
        if (searchTextWatcher == null) {
            searchTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.d(TAG, "beforeTextChanged text = " + s.toString());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onTextChanged text = " + s.toString());
                    query = mSearchEditText.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (editable == null) return;

                    // Dropping pending messages means only the latest edit is dispatched: typing
                    // "sho" then "shoe" within 500 ms dispatches once, for "shoe". Text under
                    // three characters is sent at once, so clearing the box empties the results
                    // without delay.
                    searchHandler.removeCallbacksAndMessages(null);

                    Log.d(TAG, "afterTextChanged text = " + editable.toString());
                    // Short input is dispatched at once, longer input is debounced
                    if (editable.length() < 3)
                        searchHandler.sendEmptyMessage(0);
                    else
                        searchHandler.sendEmptyMessageDelayed(0, 500);
                }
            };
        }

        mSearchEditText.removeTextChangedListener(searchTextWatcher);
        mSearchEditText.addTextChangedListener(searchTextWatcher);
    }

    private void setupViewPager() {
        pagerAdapter = new SearchPagerAdapter(getActivity(), getChildFragmentManager());
        mTabsViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every tab's fragment stays alive while the
        // user switches tabs.
        mTabsViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mTabsViewPager.addOnPageChangeListener(pageChangeListener);
        mTabLayout.setupWithViewPager(mTabsViewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        searchHandler = new SearchHandler(this);
        setupSearchEditText();
        setupViewPager();

        return view;
    }

    /**
     * The argument is not read; notifyCurrentFragment sends the stored query field.
     */
    @Override
    public void onSearch(String query) {
        notifyCurrentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any delayed dispatch so no queued search reaches this fragment after it is
        // destroyed.
        if (searchHandler != null) searchHandler.removeCallbacksAndMessages(null);
    }
}

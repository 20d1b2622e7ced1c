/*
 * Lets the user search for an inviter by text and hands the chosen one back to the calling screen.
 * Typing three or more characters schedules a delayed search through a SearchHandler, which asks
 * InviteViewModel for page 1 of results. Results arrive in onSuccess and fill the adapter.
 * Scrolling to the end requests the next page, while page, hasNextPage and loading track paging
 * between requests. Clicking an item finishes the activity with RESULT_OK.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.brivaro.utils.viewBindingActivity
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivitySearchInviteBinding
import net.dorsara.brivaro.ui.adapter.SearchedInviterAdapter
import net.dorsara.brivaro.util.ItemCallback
import net.dorsara.brivaro.util.SearchCallback
import net.dorsara.brivaro.util.SearchHandler
import unnamed.Inviter
import unnamed.InviteViewModel
import unnamed.InviterSearchResult
import unnamed.RecyclerViewUtils

class SearchInviterActivity : ViewDelegateActivity(), SearchCallback, ItemCallback<Inviter> {

    private lateinit var searchHandler: SearchHandler
    private val adapter: SearchedInviterAdapter = SearchedInviterAdapter(this)

    /**
     * Last page number reported by onSuccess; the scroll listener asks for page + 1.
     */
    private var page: Int = 1
    /**
     * True while a next-page request is pending. It is set only by the scroll listener and cleared
     * only when onSuccess gets an InviterSearchResult, so repeated scroll events cannot send the
     * same page request twice.
     */
    private var loading: Boolean = false
    private var inviteCode: String? = null
    private var hasNextPage: Boolean = false

    override val viewBinding: ActivitySearchInviteBinding by viewBindingActivity(ActivitySearchInviteBinding::inflate)
    private val inviteViewModel: InviteViewModel by viewModels()

    override fun onItemClick(item: Inviter) {
        // The chosen Inviter goes back under EXTRA_SEARCH_INVITER_RESULT, so the caller must read
        // the result Intent with that same key.
        val resultIntent: Intent = Intent().putExtra("EXTRA_SEARCH_INVITER_RESULT", item)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


    /**
     * The handler is built with this activity as its SearchCallback. A search from here always
     * restarts at page 1 and reads the field's current text rather than the text argument.
     */
    override fun onSearch(text: String) {
        search()
    }

    override fun onSuccess(searchResult: Any?) {
        if (searchResult is InviterSearchResult) {
            page = searchResult.page
            hasNextPage = searchResult.hasNextPage
            // The second argument tells the adapter whether this result is the first page or a
            // later page loaded by scrolling.
            adapter.setResults(searchResult.inviters, page == 1)
            loading = false
        }
    }

    override val viewModel: InviteViewModel get() {
        return inviteViewModel
    }

    override fun getDefaultView(): View {
        return viewBinding.progressbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupToolbar(true, getTitleText())

        // The 3 filled into the hint matches the minimum length that scheduleSearch needs before
        // it searches.
        viewBinding.searchEditText.hint = getString(R.string.storeSearchActivity_typeToSearch, 3)
        inviteCode = intent.getStringExtra("EXTRA_INVITE_CODE")

        searchHandler = SearchHandler(this)
        val editText: EditText = viewBinding.searchEditText
        editText.requestFocus()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                scheduleSearch(text)
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        })

        // Setting the text fires onTextChanged, so an invite code of three or more characters
        // starts a search after 500 ms with no user input.
        if (!TextUtils.isEmpty(inviteCode)) {
            editText.setText(inviteCode)
        }

        viewBinding.inviterRecyclerView.adapter = adapter

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // All three checks must pass: the list is at its end, the last result reported
                // more pages, and no page request is pending. For example, if page 2 arrives with
                // hasNextPage true, reaching the bottom requests page 3 once.
                if (RecyclerViewUtils.isAtEnd(recyclerView)
                    && hasNextPage
                    && !loading
                ) {
                    loading = true
                    requestSearchPage(page + 1)
                }
            }
        }
        viewBinding.inviterRecyclerView.addOnScrollListener(scrollListener)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed search so that none is sent after the activity is gone.
        searchHandler.removeCallbacksAndMessages(null)
    }

    // Restarts the delay on every change, so only the last input triggers a search.
    private fun scheduleSearch(text: CharSequence?): Boolean {
        // For example, typing "ab" returns false and leaves any pending message alone. Typing
        // "abc" replaces the pending message with a fresh message 0 due in 500 ms.
        if (text != null && text.length >= 3) {
            searchHandler.removeCallbacksAndMessages(null)
            searchHandler.sendEmptyMessageDelayed(0, 500L)
            return true
        }
        return false
    }

    private fun search() {
        viewModel.sendInvite(viewBinding.searchEditText.text.toString(), 1)
    }

    /**
     * Uses the field's current text, so if the text changed after page 1 was loaded, the next page
     * is for the new text.
     */
    private fun requestSearchPage(page: Int) {
        viewModel.sendInvite(viewBinding.searchEditText.text.toString(), page)
    }

    override fun getTitleText(): String {
        return getString(R.string.searchInviterActivity_title).uppercase(Locale.ROOT)
    }

    companion object {
        /**
         * The invite code may be null; initView prefills the field only when the code is
         * non-empty.
         */
        fun createIntent(context: Context, animate: Boolean, inviteCode: String?): Intent {
            return createLaunchIntent(context, animate, SearchInviterActivity::class.java)
                .putExtra("EXTRA_INVITE_CODE", inviteCode)
        }

        /** The account screen's name for [createIntent]. */
        fun newIntent(context: Context, animate: Boolean, inviteCode: String?): Intent =
            createIntent(context, animate, inviteCode)
    }
}

package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBinding
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.databinding.ActivityNotificationBinding
import net.dorsara.brivaro.ui.adapter.NotificationAdapter
import net.dorsara.brivaro.ui.adapter.SelectionListener
import unnamed.NotificationItem
import unnamed.NotificationPage
import unnamed.NotificationViewModel
import unnamed.isAtEnd

class NotificationActivity : BaseViewBindingActivity(),
    SwipeRefreshLayout.OnRefreshListener, SelectionListener {

    override val viewBinding by viewBinding(ActivityNotificationBinding::inflate)
    override val viewModel by viewModels<NotificationViewModel>()

    private val adapter = NotificationAdapter(this, this)

    // Blocks further page requests until the pending page has been delivered
    private var isLoadingMore = true

    override fun getDefaultLayout(): View = viewBinding.defaultLayout.root

    override fun getTitleStringRes(): String = getString(R.string.user_panel_activity).uppercase(Locale.ROOT)

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)

        viewBinding.notificationRecyclerView.also { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(applicationContext)

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Paging stays off until a first page has been delivered, because the next
                    // page number comes from the last page.
                    val pages = viewModel.pages.value ?: return

                    // Setting the flag before requesting means further onScrolled calls for the
                    // same gesture cannot request the same page again. It is cleared only when a
                    // page arrives in the pages observer.
                    if (viewBinding.notificationRecyclerView.isAtEnd() && pages.hasMore && !isLoadingMore) {
                        isLoadingMore = true
                        loadPage(pages.page + 1)
                    }
                }
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        with(viewModel) {
            pages.observe(this@NotificationActivity) { notificationPage: NotificationPage ->
                if (notificationPage.page == 1) {
                    viewBinding.swipeRefreshLayout.isRefreshing = false
                    adapter.setData(notificationPage.items)
                } else {
                    adapter.setData(adapter.getData() + notificationPage.items)
                }
                // Any delivered page, including page 1, unblocks paging. Because the flag starts
                // true, scroll paging stays off until the first load completes.
                isLoadingMore = false
            }

            // The index is used as an adapter position, so it must refer to the list as currently
            // shown.
            changedItem.observe(this@NotificationActivity) { index: Int ->
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first load runs here, not in setupViews. Returning from any screen opened below
        // reloads from page 1, so changes made there are reflected.
        onRefresh()
    }

    private fun loadPage(page: Int) {
        viewModel.loadPage(page)
    }

    override fun onRefresh() {
        loadPage(1)
    }

    override fun onCountChanged(position: Int) {
        // Position indexes the adapter's current list, which must still contain it.
        val notification: NotificationItem = adapter.getData()[position]

        if (!notification.isRead) {
            // Only here is the position passed along with the id, alongside the changedItem
            // observer that refreshes a single row by index.
            viewModel.markAsRead(position, notification.id)
        }
    }

    override fun onOptionToggled(id: String, isRead: Boolean) {
        if (!isRead) {
            viewModel.markAsRead(id = id)
        }
        BrivaroApp.selectedTab = 1
        startActivity(GoldboxStepsActivity.createIntent(applicationContext, false))
    }

    override fun onRangeChanged(id: String, orderId: String, isRead: Boolean) {
        if (!isRead) {
            viewModel.markAsRead(id = id)
        }

        startActivity(GBOrderActivity.createIntent(applicationContext, false, orderId))
    }

    override fun onSubmit(id: String, isRead: Boolean, title: String, content: String) {
        if (!isRead) {
            viewModel.markAsRead(id = id)
        }

        startActivity(NewSeasonNotifyActivity.createIntent(applicationContext, false, title, content))
    }

    override fun onSelected(username: String) {
        startActivity(NewCommunityUserActivity.createIntentWithStore(applicationContext, username))
    }

    override fun onToggle(id: String, isRead: Boolean) {
        if (!isRead) {
            viewModel.markAsRead(id = id)
        }
        startActivity(CongratsUpdatePlanActivity.createIntent(applicationContext, false, true))
    }

    override fun onRemoved(postId: String) {
        startActivity(CommunityPostDetailActivity.IntentFactory.createIntent(applicationContext, false, postId))
    }

    companion object {
        fun createIntent(fromActivity: Context): Intent {
            return newActivityInstance(fromActivity, false, NotificationActivity::class.java)
        }
    }
}

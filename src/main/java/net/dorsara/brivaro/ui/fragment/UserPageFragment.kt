/*
 * Shows a user's page: a collapsing header with cover and counts above a view pager of refreshable
 * child pages. The view model's userInfo drives bindHeader and bindUserInfo, which fill the header
 * and rebuild the pager list, reusing page instances already present. App bar offsets are listened
 * to only after the toolbar first lays out; they fade the toolbar background, swap the header for
 * a compact title in the toolbar, and fade the top layout. Two visibility flags and
 * lastVerticalOffset carry that state between callbacks and across hide and show, and hidden state
 * and activity results are passed on to the child pages.
 */
package net.dorsara.brivaro.ui.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentUserPageBinding
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.activity.UserListingActivity
import net.dorsara.brivaro.ui.adapter.FragmentListPagerAdapter
import net.dorsara.brivaro.ui.component.UserCoverView
import net.dorsara.brivaro.util.SnackBarHelper
import net.dorsara.brivaro.util.UiUtils
import unnamed.Analytics2
import unnamed.Store
import unnamed.User
import unnamed.UserInfo
import unnamed.UserPageViewModel
import unnamed.UserProfileBinding
import unnamed.matchesCurrentAccount

/**
 * Subclasses supply onRefresh, call loadUser to start loading, and may override bindHeader and
 * bindUserInfo to change how the loaded user is shown.
 */
abstract class UserPageFragment : BaseScreenFragment(R.layout.fragment_user_page), AppBarLayout.OnOffsetChangedListener,
    ViewPager.OnPageChangeListener, View.OnLayoutChangeListener {
    companion object

    private val viewModelLazy = viewModels<UserPageViewModel>()
    override val viewModel: UserPageViewModel get() = viewModelLazy.value
    protected val viewBinding by viewBindingFragment(FragmentUserPageBinding::bind)
    /**
     * Looked up in the host activity once and null when the host is not a BaseActivity, so every
     * toolbar use is null-safe.
     */
    private val toolbar by lazy { (activity as? BaseActivity)?.findViewById<View>(R.id.kolToolbar) }
    /**
     * Lazy is needed here: coverClickListener is declared further down and is only initialized by
     * the time this runs on first access.
     */
    private val simpleTitleView by lazy {
        (activity as? BaseActivity)?.createUserSimpleTitleView(clickListener = coverClickListener, isCancellable = false)
    }
    protected val profileBinding: UserProfileBinding by lazy { viewBinding.userTop.userProfile }
    /** The subclasses' names for the page binding and its header part. */
    protected val binding get() = viewBinding
    protected val headerBinding get() = viewBinding.userTop
    private var isUserSimpleTitleLayoutVisible = false
    private var isUserProfileLayoutVisible = true
    var userId = ""
    private var userName = ""
    /**
     * Negative app bar offset at which the cover's bottom meets the toolbar's bottom, e.g. toolbar
     * 56 and cover bottom 200 give -144. It is computed once on first read, so it must not be read
     * before layout.
     */
    private val maxVerticalOffset by lazy { (toolbar?.height ?: 0) - profileBinding.userCoverView.bottom }
    /**
     * Compared with each new offset to tell scroll direction, and reused to restore the toolbar
     * alpha when the page is shown again.
     */
    private var lastVerticalOffset = 0
    private val toolbarColor by lazy { context?.getColor(R.color.white) ?: 0 }
    private val pagerAdapter by lazy { FragmentListPagerAdapter(childFragmentManager) }
    private val pages get() = pagerAdapter.fragmentList
    /**
     * Index of the page last reported selected, so onPageSelected can tell the previous page it
     * was hidden.
     */
    private var currentPosition = 0
    protected val pageCount get() = pages.size
    /**
     * Registered as a field so it exists before the fragment is created; it is handed to child
     * pages so their results come back to onProfileEditResult.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onProfileEditResult(it)
    }

    /**
     * Each count area in the header opens a user listing through the handler wired to it here.
     */
    private fun bindClickListeners() {
        with(profileBinding) {
            insiderLayout.setOnClickListener { onFollowersClicked(it) }
            followingLayout.setOnClickListener { onCollectionsClicked(it) }
            followersLayout.setOnClickListener { onFollowingClicked(it) }
        }
    }

    private fun onFollowersClicked(view: View) {
        openFollowersList()
    }

    private fun onCollectionsClicked(view: View) {
        openCollectionsList()
    }

    private fun onFollowingClicked(view: View) {
        openFollowingList()
    }

    private fun setupTabLayout() {
        with(viewBinding.tabLayout) {
            setupWithViewPager(viewBinding.viewPagerLayout.viewPager)
            // Only logs each tab child's layout params; the null check skips indexes with no
            // child.
            for (i in 0..tabCount) {
                val tab = getChildAt(i)
                if (tab != null) Log.d(logTag, "layoutParams = ${tab.layoutParams}")
            }
        }
    }

    private fun setupViewPager() {
        with(viewBinding.viewPagerLayout.viewPager) {
            adapter = pagerAdapter
            // The pager does not save or restore its own state with the view tree; its pages are
            // rebuilt from userInfo instead.
            isSaveFromParentEnabled = false
            addOnPageChangeListener(this@UserPageFragment)
        }
    }

    /**
     * Any result code other than RESULT_OK is ignored; on success a snackbar shows the returned
     * message and the latest-data and post pages refresh.
     */
    private fun onProfileEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val message = result.data?.getStringExtra("REQUEST_COMMUNITY_MY_POSTS_MESSAGE_KEY")
            activity?.let { SnackBarHelper.showSuccess(it, message, "", 0, null).show() }
            pages.forEach {
                (it as? MyLatestDataFragment)?.onRefresh()
                (it as? MyPostFragment)?.onRefresh()
            }
        }
    }

    /**
     * Each listing opener passes userId, which stays empty until the first userInfo arrives;
     * nothing opens without a context.
     */
    private fun openFollowingList() {
        context?.let {
            startActivity(UserListingActivity.createIntent(it, false, 2, userId))
        }
    }

    private fun openCollectionsList() {
        context?.let {
            startActivity(UserListingActivity.createIntent(it, false, 3, userId))
        }
    }

    private fun openFollowersList() {
        context?.let {
            startActivity(UserListingActivity.createIntent(it, false, 1, userId))
        }
    }

    /**
     * Tapping the compact title expands the app bar again and reloads every page.
     */
    private val coverClickListener = View.OnClickListener {
        viewBinding.appBar.setExpanded(true)
        pages.forEach {
            it.onReload()
        }
    }

    /**
     * Showing slides the compact title up from 100px through 50 and 30 to 0 while fading it in and
     * fading the profile header out; hiding reverses the fades and slides it down 100px. Nothing
     * runs once the fragment is detached.
     */
    private fun animateSimpleTitle(visible: Boolean) {
        if (activity != null) {
            if (visible) {
                simpleTitleView?.visibility = View.VISIBLE
                val animator = ObjectAnimator.ofFloat(simpleTitleView, "translationY", 100f, 50f, 30f, 0f)
                animator.setDuration(300)
                animator.start()
                simpleTitleView?.animate()?.alpha(1f)?.setDuration(300)?.setInterpolator(AccelerateInterpolator())?.start()
                profileBinding.rootLayout?.animate()?.alpha(0f)?.setDuration(300)?.setInterpolator(AccelerateInterpolator())?.start()
            } else {
                val animator = ObjectAnimator.ofFloat(simpleTitleView, "translationY", 0f, 100f)
                animator.setDuration(300)
                animator.start()
                simpleTitleView?.animate()?.alpha(0f)?.setDuration(300)?.setInterpolator(AccelerateInterpolator())?.start()
                profileBinding.rootLayout?.animate()?.alpha(1f)?.setDuration(300)?.setInterpolator(AccelerateInterpolator())?.start()
            }
        }
    }

    /**
     * With tabs, content gets bottom padding equal to the tab height and the header keeps its full
     * height; without, the header shrinks by the tab height, e.g. 300 and 48 give 252.
     */
    private fun updateTopLayoutPadding(visible: Boolean) {
        val height = resources.getDimensionPixelOffset(R.dimen.user_page_top_layout_height)
        val tabHeight = resources.getDimensionPixelOffset(R.dimen.user_page_tab_layout_height)
        with(viewBinding) {
            if (visible) {
                contentLayout.setPadding(0, 0, 0, tabHeight)
                headerLayout.layoutParams?.height = height
                tabLayout.visibility = View.VISIBLE
            } else {
                contentLayout.setPadding(0, 0, 0, 0)
                headerLayout.layoutParams?.height = height - tabHeight
                tabLayout.visibility = View.GONE
            }
        }
    }

    private fun animateUserTopLayoutAlpha(visible: Boolean) {
        viewBinding.userTop.userTopLayout?.animate()?.alpha(if (visible) 1f else 0f)?.setDuration(300)
            ?.setInterpolator(AccelerateInterpolator())?.start()
    }

    private fun notifyProfileUpdated(updatedStoreProfile: Store?) {
        (pages.find { it is StoreFragment } as? StoreFragment)?.setStoreProfile(updatedStoreProfile)
    }

    /**
     * Runs once, on the toolbar's first layout, and removes itself; starting offset updates here
     * means maxVerticalOffset is first read when the toolbar and cover have real sizes.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v?.removeOnLayoutChangeListener(this)
        toolbar?.elevation = 0f
        viewBinding.appBar.addOnOffsetChangedListener(this)
    }

    /**
     * The offset is 0 when fully expanded and grows negative while collapsing. Two thresholds
     * apply: maxVerticalOffset toggles the compact title, and minus the profile root's bottom
     * toggles the top layout fade; each branch is an else-if, so one callback flips at most one
     * flag. E.g. with maxVerticalOffset -144, dragging from -140 to -150 shows the title.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        (activity as? BaseActivity)?.let {
            updateToolbarAlpha(-verticalOffset)
            Log.d(
                it.activityTag,
                "verticalOffset = $verticalOffset, userTopLayout.height = ${viewBinding.userTop.userTopLayout.height}, " +
                        "maxVerticalOffset = $maxVerticalOffset"
            )
            // Dragging up scroll
            if (verticalOffset < lastVerticalOffset) {
                Log.d(it.activityTag, "isUserSimpleTitleLayoutVisible = $isUserSimpleTitleLayoutVisible")
                if (!isUserSimpleTitleLayoutVisible && verticalOffset <= maxVerticalOffset) {
                    animateSimpleTitle(true)
                    isUserSimpleTitleLayoutVisible = true
                    Log.d(
                        it.activityTag, "isUserSimpleTitleLayoutVisible = $isUserSimpleTitleLayoutVisible, " +
                                "verticalOffset = $verticalOffset, userProfileLayout.bottom = ${profileBinding.rootLayout.bottom}, " +
                                "userCover.bottom = ${profileBinding.userCoverView.bottom}"
                    )
                } else if (isUserProfileLayoutVisible && verticalOffset <= -profileBinding.rootLayout.bottom) {
                    animateUserTopLayoutAlpha(false)
                    isUserProfileLayoutVisible = false
                }

                // Scroll to top
            } else if (verticalOffset > lastVerticalOffset) {
                if (isUserSimpleTitleLayoutVisible && verticalOffset >= maxVerticalOffset) {
                    animateSimpleTitle(false)
                    isUserSimpleTitleLayoutVisible = false
                    Log.d(
                        it.activityTag, "isUserSimpleTitleLayoutVisible = $isUserSimpleTitleLayoutVisible, " +
                                "verticalOffset = $verticalOffset, userProfileLayout.bottom = ${profileBinding.rootLayout.bottom}"
                    )
                } else if (!isUserProfileLayoutVisible && verticalOffset >= -profileBinding.rootLayout.bottom) {
                    animateUserTopLayoutAlpha(true)
                    isUserProfileLayoutVisible = true
                }
            }
        }
        // Recorded even when the host is not a BaseActivity, so direction checks stay correct
        // later.
        lastVerticalOffset = verticalOffset
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Tells the new page it is shown and the previous one it is hidden, then reports an analytics
     * event chosen by the new page's type.
     */
    override fun onPageSelected(position: Int) {
        val newPage = pages[position]
        val previousPage = pages[currentPosition]
        currentPosition = position
        newPage.onHiddenChanged(false)
        previousPage.onHiddenChanged(true)
        when (newPage) {
            is MyLatestDataFragment -> {
                Analytics2.trackUsername(userName)
            }
            is StoreFragment -> {
                Analytics2.trackUserAction(userName)
            }
            is MyPostFragment -> {
                Analytics2.trackUsernameEvent(userName)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onResume() {
        super.onResume()
        // A hidden page does not refresh on resume; onHiddenChanged refreshes it when it is shown.
        if (!isHidden) {
            onRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the offset listener attached in onLayoutChange or onHiddenChanged.
        view?.let { FragmentUserPageBinding.bind(it).appBar.removeOnOffsetChangedListener(this) }
    }

    /**
     * The toolbar starts fully transparent; the screen name is reported on first creation or when
     * visible. The pager gets its adapter before the tab layout is bound to it.
     */
    override fun onViewCreated2(savedInstanceState: Bundle?) {
        toolbar?.addOnLayoutChangeListener(this)
        updateToolbarAlpha(0)
        if (savedInstanceState == null || !isHidden) {
            notifyScreenName()
        }
        bindClickListeners()
        setupViewPager()
        setupTabLayout()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // userId and userName are set before binding because bindUserInfo uses both for new pages
        // and analytics.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            userId = it.getId()
            userName = it.getUsername()
            bindHeader(it)
            bindUserInfo(it)
        }
    }

    /**
     * The ratio is scroll distance over cover height, capped at 1: a 400px cover scrolled 100px
     * gives 0.25, and scrolling past the cover gives 1.
     */
    private fun updateToolbarAlpha(verticalOffset: Int) {
        val coverView = profileBinding.userCoverView ?: return
        val ratio = if (coverView.height >= verticalOffset) {
            verticalOffset.toFloat() / coverView.height.toFloat()
        } else {
            1f
        }
        toolbar?.setBackgroundColor(UiUtils.withAlpha(toolbarColor, ratio))
        Log.d(logTag, "toolbarAlphaRatio = $ratio")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as? BaseActivity)?.let {
            // When hidden, the compact title goes away, offset updates stop and the toolbar is
            // made fully opaque by passing the cover height, or 1000 without a cover.
            if (hidden) {
                simpleTitleView?.visibility = View.GONE
                viewBinding.appBar.removeOnOffsetChangedListener(this)
                updateToolbarAlpha(profileBinding.userCoverView?.height ?: 1000)
            } else {
                // When shown, the page refreshes and the title, top layout alpha, offset listener
                // and toolbar alpha are restored from the saved flags and last offset.
                onRefresh()
                hideToolbarInset()
                simpleTitleView?.let { view ->
                    it.addToolbarViewListener(view, coverClickListener)
                    view.visibility = if (isUserSimpleTitleLayoutVisible) View.VISIBLE else View.GONE
                }
                viewBinding.userTop.userTopLayout.alpha = if (isUserProfileLayoutVisible) 1f else 0f
                viewBinding.appBar.addOnOffsetChangedListener(this)
                updateToolbarAlpha(-lastVerticalOffset)
            }
        }
        // The page currently in the pager also gets the hidden state, if any pages exist.
        if (pages.isNotEmpty()) pages[viewBinding.viewPagerLayout.viewPager.currentItem].onHiddenChanged(hidden)
    }

    protected fun refreshProfileFragment() {
        (pages.find { it is StoreFragment } as? StoreFragment)?.onRefresh()
    }

    protected fun loadUser(userId: String) {
        viewModel.loadUser(userId)
    }

    /** Loads the shown user again. */
    protected fun reloadUser() = loadUser(userId)

    /**
     * Existing pages of each type are reused instead of recreated, so their state survives a
     * reload. With a profile page the order is latest data, store, posts; otherwise only posts.
     */
    protected open fun bindUserInfo(userInfo: UserInfo) {
        val userProfileData = userInfo.getStore()
        val profileName = userProfileData?.name
        // The profile tabs are shown when the user has a named profile or is the current account
        val hasProfilePage = !TextUtils.isEmpty(profileName) || matchesCurrentAccount(userInfo.getId())

        updateTopLayoutPadding(hasProfilePage)
        val storeFragment = pages.find { it is MyPostFragment } as? MyPostFragment ?: MyPostFragment.newInstance(userId)
        storeFragment.postDetailLauncher = activityResultLauncher
        val fragments: MutableList<RefreshableFragment> = if (hasProfilePage) {
            val insiderFragment = pages.find { it is MyLatestDataFragment } as? MyLatestDataFragment ?: MyLatestDataFragment.newInstance(
                User(id = userInfo.getId(), name = profileName, username = userInfo.getUsername()),
                userProfileData?.id,
            ).also {
                // Reported only when a new latest-data page is created, not when one is reused.
                Analytics2.trackUsername(userInfo.getUsername())
            }
            insiderFragment.detailLauncher = activityResultLauncher
            val storeProfileFragment = pages.find { it is StoreFragment } as? StoreFragment ?: StoreFragment.newInstance(
                userInfo.getUsername(),
                userInfo.getStore()
            )
            mutableListOf(insiderFragment, storeProfileFragment, storeFragment)
        } else {
            Analytics2.trackUsernameEvent(userName)
            mutableListOf(storeFragment)
        }
        pagerAdapter.fragmentList = fragments
        // Keeping as many offscreen pages as there are pages keeps every page alive while
        // switching tabs.
        viewBinding.viewPagerLayout.viewPager.offscreenPageLimit = pagerAdapter.count
    }

    /**
     * Fills both the compact toolbar title and the expanded header, then passes the store profile
     * to an existing StoreFragment, if there is one.
     */
    protected open fun bindHeader(userInfo: UserInfo) {
        simpleTitleView?.findViewById<UserCoverView>(R.id.userSimpleTitleUserCoverView)
            ?.setCover(userInfo.getUserCover(), userInfo.getPlan())
        simpleTitleView?.findViewById<TextView>(R.id.userSimpleTitleName)?.text = userInfo.getUsername()

        with(profileBinding) {
            userCoverView.bind(userInfo.getUserCover(), userInfo.getPlan(), userInfo.isNewCreation())
            usernameTextView.text = userInfo.getUsername()
            insiderNumberTextView.text = userInfo.getInsiderCount().toString()
            followingNumberTextView.text = userInfo.getCollectionsCount().toString()
            followersNumberTextView.text = userInfo.getFollowersCount().toString()
        }
        notifyProfileUpdated(userInfo.getStore())
    }

    /**
     * Every result is forwarded to all pages whatever the request code; each page decides whether
     * it applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pages.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    abstract fun onRefresh()

    /**
     * The screen name reported by notifyScreenName is empty unless a subclass overrides it.
     */
    override fun getScreenName(): String = ""
}

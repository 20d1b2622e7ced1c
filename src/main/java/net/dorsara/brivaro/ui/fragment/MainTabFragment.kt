/*
 * Hosts the main bottom-navigation screen and swaps four tab fragments (home, community, shop, me)
 * in one container by hiding the visible child and then showing or adding the target, with
 * currentFragment tracking which child is shown. Every tab switch, whether from a click or from
 * the public navigate and refresh methods, goes through onNavItemSelected, which also sends
 * logged-out users to login for the add-post and me actions. The add-post flow runs the image
 * picker, collects the picked items in pendingImages and launches the post submit screen; on
 * success it calls selectHomeTab and shows a snackbar. A broadcast receiver, active between
 * onStart and onStop, and a refresh in onResume keep the me-tab badge in step with the cart count.
 */
package net.dorsara.brivaro.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.brivaro.utils.viewBindingFragment
import com.ypx.imagepicker.bean.ImageItem
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.application.cartCount
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.activity.CommunityPostSubmitActivity
import net.dorsara.brivaro.ui.activity.GuideForCreatingStoreActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.util.SnackBarHelper
import net.dorsara.brivaro.util.firstVisibleFragment
import unnamed.CardRepository
import unnamed.MainNavBinding
import unnamed.ImagePicker
import unnamed.ImagePickerStyle
import unnamed.MainTabViewModel
import unnamed.MediaType
import unnamed.PickerResultCode
import unnamed.TabScreen

class MainTabFragment : NavigationFragment(R.layout.fragment_main), TabScreen {
    override val viewModel by viewModels<MainTabViewModel>()
    private val viewBinding by viewBindingFragment { MainNavBinding.bind(it) }
    /**
     * The child tab that is currently shown. It can be null after the fragment is recreated, and
     * is then recovered from childFragmentManager.firstVisibleFragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * The tab that the next selectHomeTab call opens; selectHomeTab resets it to home after each
     * use.
     */
    private var selectedNavViewId: Int = R.id.homeNavView
    /**
     * Passed to UserPanelFragment only when that fragment is first created, so a Me tab that
     * already exists does not see later changes.
     */
    private var showStore = false
    /**
     * Media picked for the post being composed; the submit screen receives the whole list and
     * onPostSubmitResult clears it.
     */
    private val pendingImages = arrayListOf<ImageItem>()
    /**
     * Registered in onStart and unregistered in onStop, so badge broadcasts are handled only while
     * the fragment is started.
     */
    private val badgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onBadgeBroadcast()
        }
    }
    private val navClickListener = View.OnClickListener { view ->
        onNavClick(view)
    }
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onImagePickerResult(result)
    }
    private val postSubmitLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPostSubmitResult(result)
    }

    companion object {
        val TAG = MainTabFragment::class.java.simpleName
        val tag get() = TAG
    }

    /**
     * Copies b() into k0 for items where it is non-null, adds them to pendingImages and opens the
     * submit screen with every pending item; nothing happens if the fragment is detached from its
     * activity.
     */
    override fun onImagesPicked(items: ArrayList<ImageItem>) {
        val ctx = activity ?: return
        items.forEach { item ->
            item.b()?.let { uri ->
                item.k0 = uri
            }
        }
        pendingImages.addAll(items)
        postSubmitLauncher.launch(
            CommunityPostSubmitActivity.newIntent(ctx, false, pendingImages)
        )
    }

    fun navigateToShop(categoryId: String) {
        onNavItemSelected(R.id.shopNavView)
        // onNavItemSelected commits synchronously, so currentFragment is already the shop child
        // here, unless the switch returned early.
        currentFragment.let { fragment -> if (fragment is ShopMainFragment) fragment.searchHome(categoryId) }
    }

    fun navigateToCommunity() {
        onNavItemSelected(R.id.communityNavView)
        currentFragment.let { fragment -> if (fragment is CommunityFragment) fragment.refreshFirstTab() }
    }

    /**
     * Switches tabs through selectHomeTab before showing the snackbar on the host activity.
     */
    private fun showPostSubmitMessage(message: String) {
        selectHomeTab()
        activity?.let { host ->
            SnackBarHelper.showSuccess(
                host,
                message,
                "",
                0,
                null,
            ).show()
        }
    }

    /**
     * Opens the pending tab and then resets it. After selectMeTab(true), for example, the next
     * call opens the Me tab and creates it with showStore true, and later calls open home.
     */
    fun selectHomeTab() {
        onNavItemSelected(selectedNavViewId)
        selectedNavViewId = R.id.homeNavView
    }

    fun refreshShopTab() {
        onNavItemSelected(R.id.shopNavView)
        currentFragment.let { fragment -> if (fragment is ShopMainFragment) fragment.showHomeTab() }
    }

    fun showShopFilter() {
        onNavItemSelected(R.id.shopNavView)
        currentFragment.let { fragment -> if (fragment is ShopMainFragment) fragment.refreshHomeTab() }
    }

    /**
     * Returns true, consuming the back press, when any tab other than HomeFragment is shown, and
     * false when home is shown or no child is tracked.
     */
    fun handleBackPress(): Boolean {
        val shouldSelectHome = currentFragment?.let { it.javaClass != HomeFragment::class.java } == true

        if (shouldSelectHome) {
            selectHomeTab()
            return true
        }
        return false
    }

    /**
     * Only records the request; the tab switch happens on the next selectHomeTab call.
     */
    fun selectMeTab(showStore: Boolean) {
        selectedNavViewId = R.id.meNavView
        this.showStore = showStore
    }

    fun refreshUserState() {
        val host = activity as BaseActivity?
        host?.updateCartCount()
    }

    override fun getScrollableViews(): List<View> = emptyList()

    override fun onInit(savedInstanceState: Bundle?) {
        initMainActivity(savedInstanceState)
        setupNavClicks()
        // On restore, the child fragments come back from the fragment manager, so an initial tab
        // is selected only on a fresh start.
        if (savedInstanceState == null) {
            selectHomeTab()
        }
    }

    override fun onPickError(error: PickerResultCode) {
        Log.e(
            MainActivity.logTag,
            String.format("ImagePicker pick fail, message = %s", error.message)
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Becoming visible again re-applies the host toolbar setup and re-resolves the visible
        // child if the field was lost.
        if (!hidden) {
            initMainActivity()
            if (currentFragment == null) {
                currentFragment = childFragmentManager.firstVisibleFragment
            }
        }
        // Forwarded so that the shown child tab learns that its parent was hidden or shown.
        currentFragment?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.updateCartCount()
        // Also refreshes the badge here, because broadcasts sent while the fragment was stopped
        // were not received.
        updateBadge()
    }

    override fun onStart() {
        super.onStart()
        activity?.registerReceiver(badgeReceiver, IntentFilter("ACTION_UPDATE_BADGE"))
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(badgeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is loaded only for a logged-in user; onDataReceived then refreshes the cart count
        // when the result is a list.
        if (CardRepository.isLoggedIn())
            viewModel.loadData()
    }

    override fun onDataReceived(data: Any?) {
        if (data is List<*>) {
            refreshUserState()
        }
    }

    private fun highlightNavItem(selectedViewId: Int) {
        with(viewBinding) {
            // Exactly one nav view is marked selected when selectedViewId matches one of the four
            // ids.
            homeNav.isSelected = homeNav.id == selectedViewId
            communityNav.isSelected = communityNav.id == selectedViewId
            shopNav.isSelected = shopNav.id == selectedViewId
            meNav.isSelected = meNav.id == selectedViewId
        }
    }

    private fun createFragment(tag: String): Fragment {
        return when (tag) {
            CommunityFragment.TAG -> CommunityFragment()
            ShopMainFragment.TAG -> ShopMainFragment()
            // showStore is read at creation time only.
            UserPanelFragment.TAG -> UserPanelFragment(showStore)
            else -> HomeFragment()
        }
    }

    private fun openImagePicker() {
        val ctx = activity ?: return
        // The picker allows up to 12 items in 4 columns with the camera enabled, and videos
        // between 3000 ms and 120000 ms long.
        ImagePicker.create(ImagePickerStyle())
            .maxCount(12)
            .spanCount(4)
            .mimeTypes(getMediaTypes())
            .selectedItem(if (pendingImages.isNotEmpty()) pendingImages[0] else null)
            .showCamera(true)
            .videoMaxDuration(120000L)
            .videoMinDuration(3000L)
            .start(ctx, this, imagePickerLauncher)
    }

    private fun getMediaTypes(): MutableSet<MediaType> {
        // Still images and the common video containers; a new set is built on each call.
        return hashSetOf(
            MediaType.JPEG,
            MediaType.PNG,
            MediaType.GIF,
            MediaType.BMP,
            MediaType.WEBP,
            MediaType.MPEG,
            MediaType.MP4,
            MediaType.AVI,
            MediaType.MKV,
            MediaType.WEBM,
            MediaType.TS,
            MediaType.QUICKTIME,
            MediaType.THREEGPP,
        )
    }

    private fun setupNavClicks() {
        with(viewBinding) {
            homeNav.setOnClickListener(navClickListener)
            communityNav.setOnClickListener(navClickListener)
            addPostNavButton.setOnClickListener(navClickListener)
            shopNav.setOnClickListener(navClickListener)
            meNav.setOnClickListener(navClickListener)
        }
    }

    private fun onNavItemSelected(viewId: Int) {
        when (viewId) {
            // The add-post button never switches tabs. It opens the picker for a logged-in user
            // and the login screen otherwise.
            R.id.addPostNavImageButton -> {
                if (CardRepository.isLoggedIn())
                    openImagePicker()
                else startActivity(SocialLoginActivity.newIntent(activity, false))
                return
            }
            R.id.meNavView -> {
                // A logged-out user is sent to login and the Me tab is not selected.
                if (!CardRepository.isLoggedIn()) {
                    context?.let { it.startActivity(SocialLoginActivity.newIntent(it, false)) }
                    return
                }
                // The flag is cleared on the first logged-in visit, so the store guide is offered
                // once, and only when the user has no store; the switch to the Me tab still goes
                // on.
                if (BrivaroApp.needsStoreGuide) {
                    BrivaroApp.needsStoreGuide = false
                    if (CardRepository.currentStore() == null) {
                        context?.let { it.startActivity(GuideForCreatingStoreActivity.newIntent(it, false)) }
                    }
                }
            }
        }
        val destinationFragmentTag = when (viewId) {
            R.id.communityNavView -> CommunityFragment.TAG
            R.id.shopNavView -> ShopMainFragment.TAG
            R.id.meNavView -> UserPanelFragment.TAG
            R.id.homeNavView -> "HomeFragment"
            else -> return
        }

        highlightNavItem(viewId)
        var fragment = childFragmentManager.findFragmentByTag(destinationFragmentTag)
        val ft = childFragmentManager.beginTransaction()
        // Recovers the visible child after recreation, so that the tab shown before is hidden and
        // does not stay on screen under the new one.
        if (currentFragment == null) {
            currentFragment = childFragmentManager.firstVisibleFragment
        }
        currentFragment?.let(ft::hide)
        // Tabs are created once and kept in the container under their tag; later visits show the
        // existing instance and keep its state.
        if (fragment == null) {
            fragment = createFragment(destinationFragmentTag)
            ft.add(R.id.mainFragmentContainer, fragment, destinationFragmentTag)
        } else {
            ft.show(fragment)
        }

        // A synchronous commit lets callers such as navigateToShop reach the new child right away,
        // and allowing state loss lets tab switches run after the host has saved its state.
        ft.commitNowAllowingStateLoss()
        currentFragment = fragment
    }

    private fun onNavClick(view: View) {
        onNavItemSelected(view.id)
    }

    private fun onImagePickerResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        when {
            // 1433 is the result code the picker returns together with the selected items
            data != null && data.hasExtra("pickerResult") && resultCode == 1433 -> {
                onImagesPicked(data.getSerializableExtra("pickerResult") as ArrayList<ImageItem>)
            }
            else -> {
                // RESULT_CANCELED is mapped to the picker's CANCEL code, and any other code is
                // passed to valueOf unchanged.
                val pickerResult =
                    PickerResultCode.valueOf(
                        if (resultCode == Activity.RESULT_CANCELED) PickerResultCode.CANCEL.code else resultCode
                    )
                onPickError(pickerResult)
            }
        }
    }

    private fun onPostSubmitResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result without a message returns here, before pendingImages is cleared.
            val message = result.data?.getStringExtra("REQUEST_COMMUNITY_POST_SUBMIT_MESSAGE_KEY") ?: return
            // The snackbar and the tab switch run 200 ms later instead of inside the result
            // callback.
            Handler().postDelayed({
                showPostSubmitMessage(message)
            }, 200L)
        }
        // Runs for non-OK results and for OK results that carry a message, so the next compose
        // starts with an empty list.
        pendingImages.clear()
    }

    /**
     * Runs only when the host is a MainActivity; under any other host it does nothing.
     */
    private fun initMainActivity(savedInstanceState: Bundle? = null) {
        (activity as? MainActivity)?.apply {
            setupToolbar(false, null)
            setupNavigationButton()
            setupCartIcon()
        }
    }

    private fun onBadgeBroadcast() {
        updateBadge()
    }

    private fun updateBadge() {
        // The badge is visible for any positive cart count, for example 3, and hidden at 0.
        viewBinding.meNav.setBadgeVisible(cartCount() > 0)
    }

}

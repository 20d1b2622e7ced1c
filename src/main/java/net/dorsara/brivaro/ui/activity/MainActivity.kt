/*
 * Hosts one fragment container and a left navigation drawer. Drawer taps, back presses and intent
 * extras are all routed to fragments through replaceFragment, which keeps MainTabFragment in the
 * container and stacks other fragments over it. The drawer list is built from userSession's login,
 * goldbox and store fields when setupDrawer runs, and observeViewModel copies the profile's invite
 * data from UserViewModel into the drawer header. setupViews shows pending snack bars, adds
 * MainTabFragment on a fresh start, builds the drawer and then routes the intent's target tag, in
 * that order. Deep links go through DynamicLinks and come back to onUriReady; for a logged-in user
 * this waits until NotifyHelper has no more notify screens to launch.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.google.android.gms.common.GoogleApiAvailability
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityMainBinding
import net.dorsara.brivaro.ui.dialog.QrCodeDialogFragment
import net.dorsara.brivaro.ui.fragment.HelpFragment
import net.dorsara.brivaro.ui.fragment.MainTabFragment
import net.dorsara.brivaro.ui.fragment.MyOrdersFragment2
import net.dorsara.brivaro.ui.fragment.MyOrdersMainFragment
import net.dorsara.brivaro.ui.fragment.MyStoreStoresFragment
import net.dorsara.brivaro.ui.fragment.SalesReportFragment
import net.dorsara.brivaro.ui.fragment.ShopFragment
import net.dorsara.brivaro.ui.fragment.UserPanelFragment
import net.dorsara.brivaro.util.ArNavigator
import net.dorsara.brivaro.util.DeepLinkType
import net.dorsara.brivaro.util.DynamicLinks
import net.dorsara.brivaro.util.GuideLauncher
import net.dorsara.brivaro.util.SnackBarHelper
import net.dorsara.brivaro.util.UriCallback
import unnamed.CardRepository
import unnamed.ItemAdapter
import unnamed.LifecycleListener
import unnamed.NavigationItem
import unnamed.NotifyCallbacks
import unnamed.NotifyHelper
import unnamed.PermissionRequester
import unnamed.ResultHelper
import unnamed.SnackBarState
import unnamed.UserPreferences
import unnamed.UserViewModel

class MainActivity: BaseViewBindingActivity(), NotifyCallbacks, UriCallback {

    /**
     * Inflated by MainBindingInflater; drawerLayout, drawerList and the fragment container all
     * come from this binding.
     */
    override val viewBinding: ActivityMainBinding by viewBindingActivity(MainBindingInflater)

    /**
     * Row index in drawerList of the last selectable entry tapped. It is checked again after a
     * non-selectable entry runs, and showMainFragment resets it to 0, the Home row.
     */
    private var selectedDrawerPosition = 0
    /**
     * When set, setupDrawer checks the entry with this title instead of selectedDrawerPosition,
     * then clears it.
     */
    private var pendingDrawerTag: String? = null
    /**
     * Null until setupDrawer runs. Until then checkDrawerItem, checkDrawerItemIgnoreCase and
     * selectDrawerItem return early, and the profile observer only updates drawerHeader.
     */
    private var drawerAdapter: ItemAdapter? = null
    /**
     * Holds only the latest QR dialog, so showInviteDialog and onPause can dismiss it.
     */
    private var inviteDialog: QrCodeDialogFragment? = null

     /**
      * Builds UserViewModel from this activity's ViewModelStore and default factory on the first
      * read of viewModel. Because the instance lives in the store, it is the same one after a
      * configuration change.
      */
     private val viewModelLazy = ViewModelLazy(
         UserViewModel::class,
         ViewModelStoreProvider(this),
         DefaultViewModelFactoryProvider(this)
     )

    override val viewModel: UserViewModel get() = viewModelLazy.value

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * activity starts. Whenever a notify screen launched through it returns, whatever the result,
     * onGetNotifiesSuccess tries the next notify.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts
        .StartActivityForResult()) {
        onGetNotifiesSuccess()
    }

    /**
     * The AR drawer entry asks for camera permission through this and passes serviceComponent
     * along.
     */
    private val permissionRequester = PermissionRequester.PermissionPresets.forCamera(this)
    /**
     * ArNavigator.openAr runs only on the first read of serviceComponent, which happens when the
     * AR entry's action is invoked.
     */
    private val serviceLazy = lazy { ArNavigator.openAr(this) }
    private val serviceComponent: LifecycleListener get() = serviceLazy.value
    
    /**
     * Looked up again on every read. It is null before the first fragment transaction has been
     * committed.
     */
    private val currentFragment: Fragment? get() = this.supportFragmentManager.findFragmentById(R.id.
            mainActivity_fragmentContainer)

    /**
     * Kept as a field so the profile observer can write the invite code and URL into it. It is
     * appended last in drawerItems, and its action opens the QR dialog.
     */
    private val drawerHeader = NavigationItem.TextItem(
        action = { showInviteDialog() }
    )

    /**
     * Rebuilt on every read, so the list reflects the session only at that moment. For example, a
     * logged-in user whose store is enabled but who is not admin gets Home, AR, Goldbox (when
     * enabled), My orders, Orders and returns, My store sales, Help, Sign out, then the header. A
     * guest gets Home, Sign in, AR, Help and the header.
     */
    private val drawerItems: MutableList<NavigationItem>
        get() = mutableListOf<NavigationItem>().apply {
            val userLoggedIn = userSession.isLoggedIn

            add(NavigationItem.IconItem(
                title = getString(R.string.navigationDrawerItem_home),
                action = { showMainFragment() }
            ))

            // Not selectable, so after the login screen starts, the previously checked row stays
            // checked.
            if (userLoggedIn.not()) {
                add(NavigationItem.IconItem(
                    title = getString(R.string.navigationDrawerItem_signin_signup),
                    selectable = false,
                    action = { startActivity(SocialLoginActivity.newInstance(applicationContext, false)) }
                ))
            }

            // Also not selectable: after the permission request, selectDrawerItem checks
            // selectedDrawerPosition again.
            add(NavigationItem.IconItem(
                title = getString(R.string.navigationDrawerItem_ar),
                selected = true,
                selectable = false,
                action = { permissionRequester.request(this@MainActivity, serviceComponent) }
            ))

            if (userLoggedIn) {
                // The !! assumes a token provider exists whenever isLoggedIn is true; a null here
                // throws.
                userSession.accessTokenProvider!!.let {
                    if (it.isGoldboxEnabled) {
                        add(NavigationItem.IconItem(
                            title = getString(R.string.navigationDrawerItem_goldbox),
                            selectable = false,
                            action = { refreshViewModelData() }
                        ))
                    }

                    val store = it.store

                    // Only users without a store see the create-store entry.
                    if (store == null) {
                        add(NavigationItem.IconItem(
                            title = getString(R.string.navigationDrawerItem_createStore),
                            selectable = false,
                            action = { GuideLauncher.openGuideForCreatingStore(this@MainActivity, false) }
                        ))
                    }

                    add(NavigationItem.IconItem(
                        title = getString(R.string.navigationDrawerItem_myOrders),
                        action = { showFragment(MyOrdersFragment2.create(),
                        MyOrdersMainFragment.TAG) }
                    ))

                    add(NavigationItem.IconItem(
                        title = getString(R.string.navigationDrawerItem_ordersAndReturns),
                        action = { showFragment(MyOrdersMainFragment(), MyOrdersMainFragment.TAG) }
                    ))

                    // A null store makes this safe call false, so the entry needs an existing
                    // store with isEnabled true.
                    if (it.store?.isEnabled == true) {
                        add(NavigationItem.IconItem(
                            title = getString(R.string.navigationDrawerItem_myStoreSales),
                            action = { showFragment(MyStoreStoresFragment.create(),
                                "MyStoreSalesFragment") }
                        ))
                    }

                    // The sales report needs a store plus either admin rights on it or a match on
                    // one fixed account email.
                    if (store != null && (it.store?.isAdmin == true || it.email == "origin@company.example")) {
                        add(NavigationItem.IconItem(
                            title = getString(R.string.navigationDrawerItem_salesReport),
                            action = { showFragment(SalesReportFragment.newInstance(),
                                "SalesReportFragment") }
                        ))
                    }
                }
            }

            add(NavigationItem.IconItem(
                title = getString(R.string.navigationDrawerItem_help),
                action = { showHelpFragment() }
            ))

            if (userLoggedIn) {
                // Logs out, then starts a new MainActivity intent with firstActivity true; the
                // time spent in logOut goes to the debug log.
                add(NavigationItem.IconItem(
                    title = getString(R.string.navigationDrawerItem_signOut),
                    action = {
                        val startLogoutTime = System.currentTimeMillis()

                        userSession.logOut()

                        startActivity(MainActivity.newInstance(this@MainActivity, true))
                        Log.d(tag,
                            "[logout] mUserService.logOut() spent: "
                                    + (System.currentTimeMillis() - startLogoutTime)
                                    + " ms")

                        val startParseLogoutTime = System.currentTimeMillis()
                        Log.d(tag,
                            "[logout] ParseService.getInst().logOut() spent: "
                                    + (System.currentTimeMillis() - startParseLogoutTime)
                                    + " ms")
                    }
                ))
            }

            // The header is always the last entry, at index items.size - 1.
            add(drawerHeader)
        }

    /**
     * Stores the link's invite code and then opens the community sign-up screen with it. For a
     * non-guest with value "abc", "abc" is stored and the screen opens. For an empty value, "" is
     * stored and the method stops at the emptiness check. For a guest, "" is stored, while the
     * check below still tests the link's own value.
     */
    private fun openInviteDeepLink(deepLink: Uri) {
        val inviteCode = DynamicLinks.getDeepLinkValue(deepLink)
        // Guests keep no invite code; everyone else stores the one from the link
        val newInviteCode = if (CardRepository.isGuest) "" else inviteCode
        // A null link value for a non-guest leaves the stored code as is and the link is ignored.
        UserPreferences.inviteCode = newInviteCode ?: return

        // TextUtils.isEmpty is true for null too, so the !! below only sees a non-empty code.
        if (TextUtils.isEmpty(inviteCode)) {
            return
        }

        startActivity(NewCommunityUserActivity.createIntentWithStore(
            applicationContext,
            inviteCode!!,
            true
        ))
    }

    /**
     * EXTRA_NAVIGATE_TAKEN_DATA is read as a Boolean for the orders and user panel targets and as
     * a String for the shop target, matching createNavigateWithFlagIntent and
     * createNavigateWithDataIntent. A missing or unrecognised tag does nothing.
     */
    private fun handleNavigationIntent(intent: Intent) {
        val targetFragmentTag = intent.getStringExtra("EXTRA_NAVIGATE_TO_TARGET_TAG")
        Log.d(tag, "[handleNavigation] targetTag = $targetFragmentTag")

        when (targetFragmentTag) {
            "MyOrdersWebViewFragment" -> showMyOrdersFragment(intent.getBooleanExtra(
                "EXTRA_NAVIGATE_TAKEN_DATA", false))
            HelpFragment.TAG -> showHelpFragment()
            ShopFragment.TAG -> {
                // replaceFragment commits synchronously, so currentFragment can be read right
                // after showMainFragment returns.
                val subcategoryId = intent.getStringExtra("EXTRA_NAVIGATE_TAKEN_DATA")

                if (!TextUtils.isEmpty(subcategoryId)) {
                    showMainFragment()

                    (currentFragment as MainTabFragment?)!!.navigateToShop(subcategoryId!!)
                }
            }

            // The Me tab is queued first, so that showing MainTabFragment selects it.
            UserPanelFragment.TAG -> {
                // If no MainTabFragment exists yet, the safe call skips tab selection and only
                // showMainFragment runs.
                val showPackTab = intent.getBooleanExtra("EXTRA_NAVIGATE_TAKEN_DATA", false)
                (supportFragmentManager.findFragmentByTag(MainTabFragment.TAG) as MainTabFragment?)
                    ?.selectMeTab(showPackTab)
                showMainFragment()
            }
        }
    }

    /**
     * Reads the activity's own intent extras. A serialized SnackBarState and a plain success
     * message are handled independently, so either, both or neither may show.
     */
    private fun showPendingSnackBar() {
        intent.extras?.let {
            (it.getSerializable("EXTRA_SNACK_BAR_DATA") as SnackBarState?)?.let {
                data -> showSnackBar(data)
            }

            val snackBarData = it.getString("EXTRA_SNACK_BAR_MSG")
            // Null and empty messages are skipped.
            if (snackBarData.isNullOrEmpty().not()) {
                SnackBarHelper.showSuccess(this, snackBarData!!, "", 0, null).show()
            }
        }
    }

    private fun showSnackBar(snackBarData: SnackBarState) {
        SnackBarHelper.make(this, snackBarData).show()
    }
    
    /**
     * Called only without saved state, because after recreation the fragment manager restores the
     * fragments itself.
     */
    private fun showDefaultFragment() {
        showFragment(MainTabFragment(), MainTabFragment.TAG)
    }

    /**
     * The adapter gets a drawerItems snapshot taken now. Later login or store changes only show up
     * once the list is built again.
     */
    private fun setupDrawer() {
        with(viewBinding.drawerLayout) {
            // A transparent scrim leaves the content behind the open drawer undimmed.
            setScrimColor(Color.TRANSPARENT)
            setDrawerListener(mDrawerListener)
        }

        drawerAdapter = ItemAdapter(this, drawerItems)

        drawerAdapter!!.items = drawerItems
        viewBinding.drawerList.adapter = drawerAdapter
        viewBinding.drawerList.onItemClickListener = DrawerItemClickListener()

        // A pending title wins; otherwise the stored position is checked, which is 0 (Home) on
        // first launch.
        if (pendingDrawerTag != null) {
            checkDrawerItem(pendingDrawerTag!!)
            pendingDrawerTag = null
        } else {
            viewBinding.drawerList.setItemChecked(selectedDrawerPosition, true)
        }
    }

    /**
     * Compares the tag of the fragment now in the container; false when the container is empty.
     */
    private fun isFragmentWithTag(fragmentTag: String) : Boolean {
        return currentFragment?.tag == fragmentTag
    }

    /**
     * Only the left-edge drawer is queried and driven here.
     */
    private val isDrawerOpen get() = viewBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)

    /**
     * Opens the drawer only when it is closed; an open drawer is left as it is. Each open
     * refreshes the profile for logged-in users, and through observeViewModel that updates the
     * header's invite data.
     */
    private fun toggleDrawer() {
        if (isDrawerOpen.not()) {
            viewBinding.drawerLayout.openDrawer(Gravity.LEFT, true)

            if (userSession.isLoggedIn) {
                viewModel.refreshProfile()
            }
        }
    }

    /**
     * Checks the first icon entry whose title equals title exactly. With no match, the checked row
     * stays as it was.
     */
    private fun checkDrawerItem(title: String) {
        val items = drawerAdapter?.items ?: return

        for (navigationItem in items) {
            if (navigationItem is NavigationItem.IconItem && navigationItem.title == title) {
                viewBinding.drawerList.setItemChecked(items.indexOf(navigationItem), true)
                break
            }
        }
    }

    /**
     * Same search as checkDrawerItem but ignoring case and using the loop index. For an empty list
     * the range 0..-1 is empty, so nothing is checked.
     */
    private fun checkDrawerItemIgnoreCase(title: String) {
        val items = drawerAdapter?.items ?: return

        for (i in 0..items.size - 1) {
            val item = items[i]
            if (item is NavigationItem.IconItem && title.equals(item.title, ignoreCase = true)) {
                viewBinding.drawerList.setItemChecked(i, true)
                break
            }
        }
    }

    private fun closeDrawer() {
        if (isDrawerOpen) {
            viewBinding.drawerLayout.closeDrawer(Gravity.LEFT, true)
        }
    }

    /**
     * Runs the tapped entry's action and then fixes the checked row. For a non-selectable entry
     * such as AR, the check goes back to selectedDrawerPosition; a selectable entry becomes the
     * new selectedDrawerPosition. For example, tapping Help at row 4 leaves selectedDrawerPosition
     * at 4. Entries that are not IconItem do nothing here.
     */
    private fun selectDrawerItem(position: Int) {
        val navigationItem = drawerAdapter?.items?.get(position) ?: return

        if (navigationItem is NavigationItem.IconItem) {
            navigationItem.action?.invoke()

            if (navigationItem.selectable.not()) {
                viewBinding.drawerList.setItemChecked(selectedDrawerPosition, true)
            } else {
                selectedDrawerPosition = position
            }

            closeDrawer()
        }
    }

    private fun showFragment(fragment: Fragment, fragmentTag: String) {
        replaceFragment(fragment, fragmentTag, null)
    }

    /**
     * Returns early when a fragment of the same class is already shown, so re-tapping the current
     * entry is a no-op. MainTabFragment is added only into an empty container and is never
     * removed; other fragments are added over it and removed when replaced. Example: from MainTab
     * to Help adds Help, and going back to MainTab removes Help, leaving MainTab as the
     * container's fragment. onHiddenChanged is called by hand to tell both fragments about the
     * visibility change.
     */
    private fun replaceFragment(fragment: Fragment, fragmentTag: String, args: Bundle?) {
        val currentFragment = this.currentFragment

        if (currentFragment?.javaClass == fragment.javaClass) {
            return
        }

        // Pending requests are cancelled only when a swap really happens.
        cancelPendingRequests()

        val transaction = supportFragmentManager.beginTransaction()

        if (currentFragment == null) {
            transaction.add(R.id.mainActivity_fragmentContainer, fragment, fragmentTag)
        } else {
            if ((fragment is MainTabFragment).not()) {
                transaction.add(R.id.mainActivity_fragmentContainer, fragment, fragmentTag)
            }

            if ((currentFragment is MainTabFragment).not()) {
                transaction.remove(currentFragment)
            }
            currentFragment.onHiddenChanged(true)
            fragment.onHiddenChanged(false)
        }

        // commitNowAllowingStateLoss applies the change immediately and does not throw after state
        // has been saved.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Needs loaded profile data. Before the profile arrives, tapping the header only dismisses an
     * old dialog.
     */
    private fun showInviteDialog() {
        inviteDialog?.dismiss()
        viewModel.profileData.value?.let {
            inviteDialog = QrCodeDialogFragment(it.mInviteCode, it.mInviteUrl)
            inviteDialog?.show(supportFragmentManager, "QrCodeDialog")
        }
    }

    private fun refreshViewModelData() { viewModel.refreshUiState() }

    private fun showMainFragment() {
        val mainTabFragmentTag = MainTabFragment.TAG

        // Already showing: the tab and drawer selection stay untouched.
        if (this.isFragmentWithTag(mainTabFragmentTag)) {
            return
        }

        // The existing instance is reused when found by tag, so replaceFragment's no-add rule for
        // MainTabFragment leaves it in the container.
        showFragment(supportFragmentManager.findFragmentByTag(mainTabFragmentTag) ?: MainTabFragment(),
            mainTabFragmentTag)
        (supportFragmentManager.findFragmentByTag(mainTabFragmentTag) as? MainTabFragment?)?.selectHomeTab()
        // Home is the first drawer entry, so its row is index 0.
        selectedDrawerPosition = 0
        viewBinding.drawerList.setItemChecked(selectedDrawerPosition, true)
    }

    private fun showMyOrdersFragment(goToSubscriptionPage: Boolean) {
        // The flag picks the subscription-page variant; either way the My orders row is then
        // checked by title.
        val ordersFragment: Fragment = if (goToSubscriptionPage) {
            MyOrdersFragment2.createWithSubscriptionPage()
        } else {
            MyOrdersFragment2.create()
        }

        showFragment(ordersFragment, "MyOrdersWebViewFragment")
        checkDrawerItemIgnoreCase(getString(R.string.navigationDrawerItem_myOrders))
    }

    private fun showHelpFragment() { showFragment(HelpFragment.newInstance(), HelpFragment.TAG) }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun openCongratsUpdatePlan() {
        // Launched through activityResultLauncher, like the two screens below, so each return
        // moves on to the next notify.
        activityResultLauncher.launch(
            CongratsUpdatePlanActivity.newIntent(this, false, true))
    }

    override fun openNewSeasonNotify(title: String, content: String) {
        activityResultLauncher.launch(NewSeasonNotifyActivity
                .createIntent(this, false, title, content))
    }

    override fun openGuideForChoosingGoldBox(title: String, content: String) {
        val intent = GuideForChoosingGoldBoxActivity.factory.newIntent(this, title, content)
        activityResultLauncher.launch(intent)
    }

    override fun onGetNotifiesSuccess() {
        // When handleNextNotify returns false, the deep link in the activity's intent is resolved.
        if (NotifyHelper.handleNextNotify(this).not()) {
            handleIntent(intent)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun handleIntent(intent: Intent) {
        // This activity is passed as the UriCallback, so the outcome arrives in onUriReady or
        // onFailure.
        DynamicLinks.resolveDeepLink(this, intent, this)
    }

    override fun onUriReady(uri: Uri) {
        Log.d(tag, "getDeepLink:onSuccess, $uri")

        // Only invite links are acted on; a null type is ignored.
        when(DynamicLinks.getDeepLinkType(uri)) {
            DeepLinkType.INVITE -> {
                openInviteDeepLink(uri)
            }
            null -> Unit
        }
    }

    override fun onFailure(exception: Exception) {
        // A failed lookup is only logged; navigation and notifies are unaffected.
        Log.d(tag, "getDeepLink:onFailure e = $exception")
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun setupNavigationButton() {
        // The menu icon's clicks go to toggleDrawer, so the icon only opens the drawer.
        this.addToolbarImageButton(R.drawable.ic_menu, navigationClickListener)
    }

    private val navigationClickListener = View.OnClickListener {
        toggleDrawer()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Overrides
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun finish() {
        super.finish()
        // Called right after super.finish() so the fade replaces the default closing animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Target-tag navigation comes last because it needs both the container's fragment and
     * drawerAdapter in place.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        showPendingSnackBar()

        if (savedInstanceState == null) {
            showDefaultFragment()
        }

        setupDrawer()
        handleNavigationIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The container's fragment gets the result before the default handling runs.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back first closes an open drawer. A MainTabFragment that doesn't consume back sends the task
     * to the background instead of finishing. A MyOrdersFragment2 may consume it itself; every
     * other case returns to MainTabFragment.
     */
    override fun onBackPressed() {
        if (isDrawerOpen) {
            closeDrawer()
            return
        }

        val currentFragment = this.currentFragment

        if (currentFragment is MainTabFragment && currentFragment.handleBackPress().not()) {
            moveTaskToBack(true)
            return
        }

        if (currentFragment is MyOrdersFragment2) {
            if (currentFragment.handleBackPress()) {
                return
            }
        }

        showMainFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set here and never reset in this class, so once any MainActivity is created,
        // isActivityCreated stays true while the process lives.
        activityCreated = true

        // Requests the fade for this activity's entry before super.onCreate.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)

        // Guests resolve deep links immediately; logged-in users wait until onGetNotifiesSuccess
        // finds no further notify.
        if (userSession.isLoggedIn) {
            viewModel.refreshProfile()
            NotifyHelper.fetchNotifies(this)
        } else {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // A reused activity routes the new intent's target tag and deep link. Snack bar extras in
        // the new intent are not shown, since showPendingSnackBar is not called here.
        super.onNewIntent(intent)
        handleNavigationIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Drops the QR dialog on every pause; the next showInviteDialog builds a new one.
        inviteDialog?.dismiss()
    }

    override fun onResume() {
        // Any status other than 0 starts makeGooglePlayServicesAvailable. Both outcomes are only
        // logged and the activity carries on. The failure listener is tied to this activity, so it
        // is removed when the activity stops.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
                .addOnSuccessListener { Log.d(tag, "makeGooglePlayServicesAvailable().onSuccess()") }
                .addOnFailureListener(this) { exception ->
                    Log.d(tag, "makeGooglePlayServicesAvailable().onFailure()")
                    exception.printStackTrace()
                }
        }
        super.onResume()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The goldbox drawer entry triggers refreshUiState. Unavailable states are dropped;
        // goldbox data opens the steps screen, and any other data opens the error screen with its
        // message.
        viewModel.uiStateData.observe(this) { data ->
            if (data.available.not()) {
                return@observe
            }

            if (data.goldbox) {
                startActivity(GoldboxStepsActivity.intentFactory.createIntent(this, false, data))
            } else {
                startActivity(
                    InfluencerBoxErrorActivity.intentFactory.createIntent(this, false, data.errorMessage)
                )
            }
        }
        // On each profile update, for example after toggleDrawer's refreshProfile, the header gets
        // the new invite code and URL and the list is redrawn.
        viewModel.profileData.observe(this) { data ->
            drawerHeader.label = data.mInviteCode
            drawerHeader.subtitle = data.mInviteUrl
            drawerAdapter?.notifyDataSetChanged()
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Classes
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val mDrawerListener = object: DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Do nothing
        }

        override fun onDrawerOpened(drawerView: View) {
            // Hides the soft keyboard whenever the drawer finishes opening.
            ResultHelper.closeKeyboard(this@MainActivity)
        }

        override fun onDrawerClosed(drawerView: View) {
            // Do nothing
        }

        override fun onDrawerStateChanged(newState: Int) {
            // Do nothing
        }
    }

    /**
     * Passes the tapped row position straight to selectDrawerItem.
     */
    private inner class DrawerItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            selectDrawerItem(position)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Statics
    ////////////////////////////////////////////////////////////////////////////////////////////////

    companion object Statics {
        private var activityCreated = false

        /**
         * Simple class name, also returned as the request tag by getRequestTag.
         */
        private val mLogTag = MainActivity::class.java.simpleName

        val isActivityCreated: Boolean get() = activityCreated

        val logTag: String get() = mLogTag

        /**
         * Sets only the tag, so handleNavigationIntent reads the Boolean default false for orders
         * or user panel, and the shop target does nothing without a subcategory.
         */
        fun createNavigateIntent(context: Context, targetTag: String): Intent {
            val intent = newInstance(context, true)
            intent.putExtra("EXTRA_NAVIGATE_TO_TARGET_TAG", targetTag)

            return intent
        }

        /**
         * Creates an intent to open the app and navigate to a specific fragment.
         * Includes additional data for the navigation.
         *
         * @param context Context reference
         * @param targetFragmentTag The tag of the target fragment
         * @param data Additional data for the navigation
         * @return An intent to open the app on the specified fragment
         */
        fun createNavigateWithDataIntent(context: Context,
                                         targetFragmentTag: String, data: String): Intent {

            // Unlike createNavigateIntent, this builds a plain Intent rather than going through
            // BaseActivity.intentFactory.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_NAVIGATE_TO_TARGET_TAG", targetFragmentTag)
            intent.putExtra("EXTRA_NAVIGATE_TAKEN_DATA", data)

            return intent
        }

        /**
         * Creates an intent to open the app and navigate to a specific fragment.
         * Includes additional data for the navigation.
         *
         * @param context Context reference
         * @param targetFragmentTag The tag of the target fragment
         * @param flag Additional data for the navigation
         * @return An intent to open the app on the specified fragment
         */
        fun createNavigateWithFlagIntent(context: Context,
                                         targetFragmentTag: String, flag: Boolean): Intent {

            // Also a plain Intent; handleNavigationIntent reads this Boolean for the orders and
            // user panel targets.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_NAVIGATE_TO_TARGET_TAG", targetFragmentTag)
            intent.putExtra("EXTRA_NAVIGATE_TAKEN_DATA", flag)

            return intent
        }

        fun newInstance(context: Context, firstActivity: Boolean): Intent {
            // Most factories below start from this intent, all but the two plain-intent ones.
            return BaseActivity.intentFactory.newInstance(context, firstActivity,
                MainActivity::class.java)
        }

        @JvmStatic
        fun newInstanceWithSnackBar(context: Context, firstActivity: Boolean,
                                    snackBarTitle: String, snackBarData: SnackBarState): Intent {

            val intent = newInstance(context, firstActivity)
            // The snack bar title is stored as the navigation target tag, so it only routes if it
            // equals a tag handled in handleNavigationIntent. The SnackBarState itself is shown by
            // showPendingSnackBar.
            intent.putExtra("EXTRA_NAVIGATE_TO_TARGET_TAG", snackBarTitle)
            intent.putExtra("EXTRA_SNACK_BAR_DATA", snackBarData)

            return intent
        }

        /**
         * Creates an intent to open the app and navigate to the
         * Profile/Main user panel page.
         *
         * @param context Context reference
         * @return An intent to open the app on the specified fragment
         */
        fun createUserPanelIntent(context: Context, firstActivity: Boolean): Intent {
            // No flag extra, so the user panel opens with showPackTab false.
            return newInstance(context, firstActivity)
                .putExtra("EXTRA_NAVIGATE_TO_TARGET_TAG", UserPanelFragment.TAG)
        }

        fun createSnackBarMsgIntent(context: Context, firstActivity: Boolean, snackBarMsg: String): Intent {
            val intent = newInstance(context, firstActivity)
            // showPendingSnackBar shows this text as a success snack bar when the activity sets up
            // its views.
            intent.putExtra("EXTRA_SNACK_BAR_MSG", snackBarMsg)

            return intent
        }

        // The callers' names for the factories above.
        fun newIntent(context: Context, firstActivity: Boolean): Intent = newInstance(context, firstActivity)

        fun createIntent(context: Context, finishCurrent: Boolean): Intent = newInstance(context, finishCurrent)

        fun createHomeIntent(context: Context, firstActivity: Boolean): Intent = newInstance(context, firstActivity)

        fun createHelpIntent(context: Context, firstActivity: Boolean): Intent =
            newInstance(context, firstActivity).putExtra("EXTRA_NAVIGATE_TO_TARGET_TAG", HelpFragment.TAG)

        fun createIntent(context: Context, targetTag: String): Intent = createNavigateIntent(context, targetTag)

        /**
         * Uses the fragment's simple class name as the tag; it routes only when that name equals a
         * tag handled in handleNavigationIntent.
         */
        fun createIntentWithFragment(context: Context, fragment: Fragment): Intent =
            createNavigateIntent(context, fragment.javaClass.simpleName)

        fun createIntent(context: Context, firstActivity: Boolean, snackBarTitle: String, snackBarData: SnackBarState): Intent =
            newInstanceWithSnackBar(context, firstActivity, snackBarTitle, snackBarData)

        @JvmStatic
        fun createFragmentIntent(context: Context, firstActivity: Boolean, snackBarTitle: String, snackBarData: SnackBarState): Intent =
            newInstanceWithSnackBar(context, firstActivity, snackBarTitle, snackBarData)

        @JvmStatic
        fun createFragmentIntent(context: Context, targetFragmentTag: String, data: String): Intent =
            createNavigateWithDataIntent(context, targetFragmentTag, data)

        fun newIntentWithFragment(context: Context, targetFragmentTag: String, flag: Boolean): Intent =
            createNavigateWithFlagIntent(context, targetFragmentTag, flag)

        fun createIntentWithMessage(context: Context, firstActivity: Boolean, snackBarMsg: String): Intent =
            createSnackBarMsgIntent(context, firstActivity, snackBarMsg)

        /** The tag of the requests made for this screen (the notifies). */
        fun getRequestTag(): String = mLogTag
    }
}

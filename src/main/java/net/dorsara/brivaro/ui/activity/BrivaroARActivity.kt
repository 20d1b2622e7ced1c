/*
 * Shows products as necklace or earring overlays on an AR surface, with the request type and ids
 * taken from the launching Intent's extras. initContent resets the screen and calls loadItems,
 * which asks ProductPageViewModel for a page; the pageItems observer then runs onArItemsLoaded,
 * processJewelryItems and showItems. showItems fills arItems and jewelryAdapter in matching
 * filtered order, so currentIndex addresses both. Scrolling to the last item fetches the next
 * page, guarded by loadingMore. An upward swipe plays the first segment of the cart animation and
 * then calls addToCart, and the view model's state drives the rest of the animation; a double tap
 * captures a snapshot shown as an overlay with share and close actions.
 */
package net.dorsara.brivaro.ui.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import java.io.IOException

import brivaro.dorsara.net.kollectinar.ARActivity
import brivaro.dorsara.net.kollectinar.ARSurfaceView
import brivaro.dorsara.net.kollectinar.CircleRecyclerView
import brivaro.dorsara.net.kollectinar.JewelryItem

import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.ScreenContract
import net.dorsara.brivaro.ui.adapter.ArTutorialPagerAdapter
import net.dorsara.brivaro.ui.broadcast.BroadcastEvents
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.ShareHelper
import net.dorsara.brivaro.util.ViewPagerIndicator

import net.dorsara.brivaro.ui.activity.ActivityUtils
import unnamed.AddCartResult
import unnamed.Analytics
import unnamed.ApiError
import unnamed.AppTracker
import unnamed.ArImagesResponse
import unnamed.BrandModel
import unnamed.ErrorDialog
import unnamed.Product
import unnamed.ProductPageViewModel
import unnamed.UserPreferences

class BrivaroARActivity : ARActivity(), ScreenContract, BroadcastEvents.ConnectivityListener {

    /**
     * Chooses which view model loader loadItems calls and how loadArguments and setupViews set up
     * category selection; SEARCH and BRAND_RESULT show the single product passed in the extras
     * instead of loading pages.
     */
    enum class RequestType {
        SEASON, CATEGORY, BOUTIQUE, NEW, SEARCH, BRAND_RESULT
    }

    /**
     * The item on screen and the time it appeared; trackViewTime reports the elapsed whole seconds
     * for it.
     */
    private var currentItemId: String? = null
    private var currentItemName: String? = null
    private var viewStartTime: Long = 0
    /**
     * Y position of the last ACTION_DOWN, compared at ACTION_UP to detect an upward swipe.
     */
    private var touchStartY: Float = 0.toFloat()
    private var gestureListener: GestureDetector.OnGestureListener? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Bound by ButterKnife only when setupViews inflates the guide overlay; setupGuides
     * dereferences it, so it must run after that binding.
     */
    @JvmField
    @BindView(R.id.arGuideActivity_tutorialViewPager)
    internal var mARGuidesPager: ViewPager? = null

    @JvmField
    @BindView(R.id.arGuideActivity__circleIndicator)
    internal var mCircleIndicator: ViewPagerIndicator? = null
    /**
     * Page number from the last response; for SEARCH and BRAND_RESULT, loadItems sets it directly.
     */
    private var currentPage: Int = 0
    private var hasMorePages: Boolean = false
    /**
     * True from fetchNextPage until showItems appends the page or onError runs, so scroll events
     * do not request the same page twice.
     */
    private var loadingMore: Boolean = false
    /**
     * True from showJewelry until hideProgress, so a new item is not started while the surface is
     * still loading one.
     */
    private var animating: Boolean = false
    private var guidesAdapter: ArTutorialPagerAdapter? = null

    /**
     * Read from Intent extras, falling back to the given defaults (NEW when no request type was
     * passed).
     */
    private val requestType: RequestType by extra("EXTRA_AR_REQUEST_TYPE", RequestType.NEW)
    private val discoveryItemId: String by extra("EXTRA_DISCOVERY_ITEM_ID", "")
    /**
     * Products kept in the same order and count as the jewelry items given to jewelryAdapter, so
     * currentIndex indexes both lists.
     */
    private val arItems = mutableListOf<Product?>()
    private val myStoreId: String by extra("EXTRA__MY_STORE_ID", "")
    private val itemId: String by extra("EXTRA_ITEM_ID", "")
    /**
     * Holds the product passed as EXTRA_AR_ITEM for SEARCH and BRAND_RESULT.
     */
    private val searchItems = mutableListOf<Product?>()
    private val randomBase: Int by extra("EXTRA_RANDOM_BASE", 0)
    override val viewModel: ProductPageViewModel by viewModels()
    private var selectedCategoryId: String? = ""
    private val brandName: String by extra("EXTRA_BRAND_NAME", "")
    /**
     * Duration in milliseconds of both progress fades.
     */
    private val animationDuration = 400
    private val fadeOutAnimation = AlphaAnimation(1f, 0f)
    private val fadeInAnimation = AlphaAnimation(0f, 1f)
    /**
     * Posted through progressBar so that hideProgress runs on the main thread, whichever thread
     * the surface load callback comes from.
     */
    private val hideProgressRunnable = Runnable { hideProgress() }
    private val guideClickListener = View.OnClickListener { onGuideDismissed(it) }


    /**
     * setupAnimations only configures the animation fields, and its listeners touch progressBar
     * only when an animation runs; setupViews and observeData come after super.onCreate and use
     * the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupAnimations()
        super.onCreate(savedInstanceState)

        setupViews(savedInstanceState)
        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports viewing time for the item still on screen when the activity is destroyed.
        trackViewTime()
    }

    override fun onResume() {
        super.onResume()
        AppTracker.start(application)
    }


    override fun onInternetConnected() {
        TODO("Not yet implemented")
    }

    override fun onInternetDisconnected() {
        TODO("Not yet implemented")
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds all launch extras to the saved state, next to whatever the superclass saved.
        outState.putAll(intent.extras)
    }

    /**
     * An ACTION_UP more than 100 px above the ACTION_DOWN point starts the cart animation (for
     * example, down at y=800 and up at y=650 gives delta 150). This happens only when the cart
     * state is not idle, the loading animation is not running and at least one item is loaded.
     * showCartAnimation sets the state to idle, so further swipes are refused until the state
     * moves on. All other events go to the gesture detector, which handles double taps.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchStartY = event.y
        } else if (MotionEvent.ACTION_UP == event.action) {
            val delta = touchStartY - event.y
            if (delta > 100) {
                if (viewModel.state.value != AddCartResult.AddCartIdle &&
                    !loadingView.isAnimating &&
                    arItems.size > 0
                ) {
                    showCartAnimation()
                    return true // Handled
                }
            }
        }
        return gestureDetector!!.onTouchEvent(event)
    }

    /**
     * Clears paging and the loaded products and hides the panels until the first page arrives,
     * then requests page 1 for the current category. Category clicks call it to start over.
     */
    override fun initContent() {
        currentPage = 0
        hasMorePages = false
        arItems.clear()
        panelView.visibility = View.GONE
        progressBar.visibility = View.GONE
        loadingView.visibility = View.GONE
        controlPanel.visibility = View.GONE
        nameText.visibility = View.GONE
        descText.visibility = View.GONE
        loadItems(1, randomBase, selectedCategoryId)
    }

    /**
     * Sets selectedCategoryId according to the request type. SEASON uses the id that
     * processJewelryItems maps to earrings, and CATEGORY and NEW take the id from the extras; for
     * SEARCH and BRAND_RESULT, the passed product goes into searchItems. Null arguments change
     * nothing.
     */
    override fun loadArguments(arguments: Bundle?) {
        if (arguments == null) return

        if (requestType == RequestType.SEASON) {
            selectedCategoryId = "594cabfc14da3e1100db5c7b"
        } else if (requestType == RequestType.CATEGORY || requestType == RequestType.NEW) {
            selectedCategoryId = arguments.getString("EXTRA_CATEGORYID")
            backgroundImage.visibility = View.GONE
        } else if (requestType == RequestType.BOUTIQUE) {
            selectedCategoryId = "All"
            backgroundImage.visibility = View.GONE
        } else if (requestType == RequestType.SEARCH || requestType == RequestType.BRAND_RESULT) {
            val item = arguments.get("EXTRA_AR_ITEM") as Product?
            searchItems.add(item)
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle; new pages arrive through pageItems
     * and cart progress through state.
     */
    override fun observeData() {
        viewModel.pageItems.observe(this, Observer<ArImagesResponse> { onArItemsLoaded(it) })
        viewModel.state.observe(this, Observer<AddCartResult> { onAddToCartStateChanged(it) })
    }

    /**
     * Ignored while a previous item is still loading. When the index is within arItems, the
     * viewing timer switches over. For example, if item A was shown for 12.4 s and item B is then
     * selected, A is reported with 12 seconds before the timer restarts for B. Showing the same
     * item again only restarts the timer.
     */
    override fun showJewelry(index: Int) {
        if (animating) return
        animating = true
        progressBar.startAnimation(fadeInAnimation)
        super.showJewelry(index)
        if (arItems.size > index) {
            val item = arItems.get(index)
            Log.d(TAG, "setJewelry " + item!!.user?.userName)

            if (currentItemId != null && currentItemId != item.itemId) {
                trackViewTime()
            }
            currentItemId = item.itemId
            currentItemName = item.user?.userName ?: ""
            viewStartTime = System.currentTimeMillis()
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        // The guide overlay is added only until onGuideDismissed records it as shown.
        if (!UserPreferences.isArGuideShown()) {
            //Load and Bind View
            val tutorialView =
                LayoutInflater.from(this).inflate(R.layout.activity_ar_guides, null)
            tutorialView.isEnabled = true
            // The dismiss handlers remove the child at index 1 of rootLayout, so they act on the
            // first overlay added after the base content.
            rootLayout.addView(tutorialView)
            ButterKnife.bind(this, tutorialView)
            setupGuides()
        }
        nameText.setOnClickListener { onUserTagClick(it) }
        hintText.setOnClickListener { onSecondCategoryClick(it) }
        footerText.setOnClickListener { onFirstCategoryClick(it) }

        // With CATEGORY and NEW the category comes from the caller, so both category switches are
        // disabled; SEASON keeps them active and highlights the preset one.
        if (requestType == RequestType.SEASON) {
            updateCategorySelection(selectedCategoryId)
        } else if (requestType == RequestType.CATEGORY || requestType == RequestType.NEW) {
            updateCategorySelection(selectedCategoryId)
            hintText.setOnClickListener(null)
            hintText.isEnabled = false
            footerText.setOnClickListener(null)
            footerText.isEnabled = false
        }

        surfaceView.setSnapshotListener { this.onSnapshot(it) }
        // Success and failure both hide the progress bar and clear animating, so showJewelry works
        // again even after a failed load.
        surfaceView.setLoadJewelryListener(object : ARSurfaceView.JewelryLoadListener {
            override fun onLoadSucceeded() {
                progressBar.post(hideProgressRunnable)
            }

            override fun onLoadFailed() {
                progressBar.post(hideProgressRunnable)
            }
        })

        // A double tap only requests a snapshot; the bitmap arrives later through onSnapshot.
        gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                surfaceView.requestSnapshot()
                return false
            }
        }
        gestureDetector = GestureDetector(this, gestureListener)

        //Scroll down event
        jewelryRecycler.setOnScrollListener(object : CircleRecyclerView.OnScrollListener {
            override fun onScrolled(dx: Int, dy: Int) {
                if (!loadingMore) {
                    val layoutManager =
                        jewelryRecycler.getLayoutManager() as LinearLayoutManager?
                    if (layoutManager != null) {
                        val position = layoutManager.findLastVisibleItemPosition()

                        if (hasMorePages && position == jewelryAdapter.getItemCount() - 1) {
                            fetchNextPage()
                            loadingMore = true
                        }
                    }
                }
            }

            override fun onScrollStateChanged(newState: Int) {}

            override fun onLayoutChanged(left: Int, top: Int, right: Int, bottom: Int) {
            }
        })

    }

    /**
     * fillAfter keeps each fade's end state. The fade-out leaves the progress bar at alpha 0, and
     * the fade-in leaves it at alpha 1.
     */
    private fun setupAnimations() {
        fadeOutAnimation.duration = animationDuration.toLong()
        fadeOutAnimation.fillAfter = true
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                progressBar.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation) {
                progressBar.alpha = 0f
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        fadeInAnimation.duration = animationDuration.toLong()
        fadeInAnimation.fillAfter = true
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                progressBar.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation) {
                progressBar.alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Clearing animating here is what lets showJewelry accept the next item.
     */
    private fun hideProgress() {
        progressBar.startAnimation(fadeOutAnimation)
        animating = false
    }

    /**
     * The footer added here is hidden again by showItems for later pages or by onError.
     */
    private fun fetchNextPage() {
        jewelryAdapter.showLoadingFooter()
        loadItems(currentPage + 1, randomBase, selectedCategoryId)
    }

    /**
     * Converts only products whose season category id is one of two ids: the first becomes a
     * Necklace and the second an Earring, and any other product is dropped. For example, products
     * with ids first, other, second give two items. Anchors are copied as label and x/y offsets.
     * Products with a null category or null anchors fail the non-null assertions.
     */
    private fun processJewelryItems(items: List<Product?>): List<JewelryItem> {
        val jewelryItems = ArrayList<JewelryItem>()
        for (item in items) {
            val jewelryARImages = ArrayList<JewelryItem.Anchor>()
            val seasonCategory = item!!.seasonCategory!!
            val seasonCategoryId = seasonCategory.id

            if (seasonCategoryId == "594cabd514da3e1100db5c79") {
                for (anchor in item.getAnchors()!!) {
                    jewelryARImages.add(JewelryItem.Anchor(anchor.label, anchor.offsetX, anchor.offsetY))
                }
                jewelryItems.add(createJewelryItem(ARSurfaceView.JewelryType.Necklace, jewelryARImages, item))
            } else if (seasonCategoryId == "594cabfc14da3e1100db5c7b") {
                for (anchor in item.getAnchors()!!) {
                    jewelryARImages.add(JewelryItem.Anchor(anchor.label, anchor.offsetX, anchor.offsetY))
                }
                jewelryItems.add(
                    createJewelryItem(
                        ARSurfaceView.JewelryType.Earring,
                        jewelryARImages,
                        item
                    )
                )
            }
        }

        return jewelryItems
    }

    /**
     * The user name, label and primary image stay null when the product has no user.
     */
    private fun createJewelryItem(
        arjType: ARSurfaceView.JewelryType,
        jewelryARImages: MutableList<JewelryItem.Anchor>,
        arItem: Product?
    ): JewelryItem {
        var userName: String? = null
        var userStatus: String? = null
        var userPrimaryImage: String? = null

        val userProfile = arItem!!.user
        if (userProfile != null) {
            userName = userProfile.userName
            userStatus = userProfile.label
            userPrimaryImage = userProfile.primaryImage
        }

        return JewelryItem(
            arjType,
            arItem.title,
            jewelryARImages,
            userPrimaryImage,
            arItem.secondaryImage,
            userName,
            userStatus
        )
    }

    /**
     * Opens the user screen for the tag text of the clicked view. Nothing happens for BOUTIQUE, a
     * missing tag or an empty tag.
     */
    private fun onUserTagClick(it: View) {
        if (it.tag != null && (requestType != RequestType.BOUTIQUE)) {
            val userTag = it.tag!!.toString()
            if (userTag.isEmpty()) return

            startActivity(NewCommunityUserActivity.createIntentWithStore(applicationContext, userTag, false))
        }


    }

    /**
     * Switches to the earring category id unless the view model is loading or that id is already
     * selected, then reloads from page 1 and updates the highlight.
     */
    private fun onSecondCategoryClick(it: View) {
        if (!viewModel.loading && selectedCategoryId != "594cabfc14da3e1100db5c7b") {
            selectedCategoryId = "594cabfc14da3e1100db5c7b"
            initContent()
            updateCategorySelection(selectedCategoryId)
        }
    }

    /**
     * Same as onSecondCategoryClick, but for the necklace category id, which highlights
     * footerText.
     */
    private fun onFirstCategoryClick(it: View) {
        if (!viewModel.loading && selectedCategoryId != "594cabd514da3e1100db5c79") {
            selectedCategoryId = "594cabd514da3e1100db5c79"
            initContent()
            updateCategorySelection(selectedCategoryId)
        }
    }

    /**
     * runOnUiThread queues the view work for the UI thread, or runs it at once when already there.
     */
    private fun onSnapshot(bitmap: Bitmap) {
        runOnUiThread(Runnable { showSnapshot(bitmap) })
    }

    /**
     * The overlay is appended to rootLayout; its close button removes the child at index 1.
     */
    private fun showSnapshot(bitmap: Bitmap) {
        //Load and Bind View
        Log.d(TAG, "onSnapShot")
        val snapView =
            LayoutInflater.from(this).inflate(R.layout.activity_ar_snapshot, null)
        rootLayout.addView(snapView)
        val snapshot = snapView.findViewById<ImageView>(R.id.idSnapshot)
        snapshot.setImageBitmap(bitmap)
        //listeners
        val closeButton = snapView.findViewById<ImageView>(R.id.idCloseSnapshot)
        closeButton.setOnClickListener { onCloseSnapshotClick(it) }
        val shareButton = snapView.findViewById<ImageView>(R.id.idShareAR)
        shareButton.setOnClickListener { view -> onShareSnapshotClick(bitmap, view) }
    }

    /**
     * Removes a view only when rootLayout has more than its base child.
     */
    private fun onCloseSnapshotClick(view: View) {
        if (rootLayout.childCount > 1) {
            rootLayout.removeViewAt(1)
        }
    }

    /**
     * Share failures caused by IOException are logged and reported with a short toast.
     */
    private fun onShareSnapshotClick(bitmap: Bitmap, view: View) {
        //Share snapshot
        try {
            ShareHelper.shareBitmap(this, "ar_snapshot.png", bitmap, getString(R.string.ar_snpshot))
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, R.string.ar_snapshot_share_failed, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The guide is marked as shown only when a view was actually removed.
     */
    private fun onGuideDismissed(view: View) {
        if (rootLayout.childCount > 1) {
            rootLayout.removeViewAt(1)
            UserPreferences.setArGuideShown(true)
        }
    }

    
    /**
     * Paging fields are updated first because showItems decides between first and later pages by
     * currentPage.
     */
    private fun onArItemsLoaded(response: ArImagesResponse) {
        hasMorePages = response.hasMore
        currentPage = response.page
        val newARItems = response.items
        val newJewelryItems = processJewelryItems(newARItems)
        showItems(newJewelryItems, newARItems)
    }

    /**
     * For page 1 with results, this fills both lists, shows the panels, scrolls back to the start
     * if needed and shows currentIndex. If page 1 yields no jewelry (including when no product has
     * a matching category), a toast appears and the panels stay hidden. Later pages append to the
     * adapter and arItems and clear loadingMore.
     */
    private fun showItems(
        newJewelryItems: List<JewelryItem>,
        newARItems: List<Product?>
    ) {

        if (currentPage == 1) {
            if (!newJewelryItems.isEmpty() && !newARItems.isEmpty()) {
                // Uses the same category test as processJewelryItems, so arItems stays aligned
                // with the adapter's items.
                arItems.addAll(newARItems.filter { isShownAsJewelry(it) })
                jewelryAdapter.setItems(newJewelryItems, false)

                panelView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                loadingView.visibility = View.VISIBLE
                controlPanel.visibility = View.VISIBLE
                nameText.visibility = View.VISIBLE
                descText.visibility = View.VISIBLE

                // Scroll back to the start when the first item is scrolled out of view
                val firstView = jewelryRecycler.getChildAt(0)
                // The first child lies further left than the current horizontal scroll offset, so
                // the list is returned to position 0.
                if (firstView != null &&
                    firstView.x < jewelryRecycler.computeHorizontalScrollOffset()
                ) {
                    jewelryRecycler.scrollToPosition(0)
                }

                showJewelry(currentIndex)
            } else {
                Toast.makeText(this, R.string.ar_items_empty, Toast.LENGTH_LONG).show()
            }
        } else {
            jewelryAdapter.hideLoadingFooter()
            jewelryAdapter.setItems(newJewelryItems, true)
            arItems.addAll(newARItems.filter { isShownAsJewelry(it) })
            loadingMore = false
        }
    }

    /**
     * Applies the same two-id test as processJewelryItems; it throws on a null product or
     * category.
     */
    private fun isShownAsJewelry(item: Product?): Boolean {
        val seasonCategoryId = item!!.seasonCategory!!.id
        return seasonCategoryId == "594cabd514da3e1100db5c79" ||
                seasonCategoryId == "594cabfc14da3e1100db5c7b"
    }

    private fun onAddToCartStateChanged(state: AddCartResult) {
        handleAddToCartState(state)
    }

    /**
     * The cart animation runs in segments. Idle is ignored, and Pending pauses the animation.
     * Success waits 500 ms and then plays from one sixth to the end, continuing after the first
     * sixth played by showCartAnimation. Failure shows a toast and plays backwards at speed -1.
     */
    private fun handleAddToCartState(addToCartState: AddCartResult?) {
        if (addToCartState == AddCartResult.AddCartIdle) {
            return
        }

        if (addToCartState == AddCartResult.AddCartPending) {
            loadingView.pauseAnimation()
        } else if (addToCartState is AddCartResult.AddCartSuccess) {
            loadingView.postDelayed({
                loadingView.setSpeed(1f)
                loadingView.setMinAndMaxProgress(0.166666667f, 1.0f)
                loadingView.playAnimation()
            }, 500)
        } else if (addToCartState is AddCartResult.AddCartFailure) {
            Toast.makeText(this, R.string.ar_add_to_cart_fail, Toast.LENGTH_LONG).show()
            loadingView.setSpeed(-1f)
            loadingView.playAnimation()
        }
    }

    /**
     * Uses the product at currentIndex. A sold-out product sets Pending, shows a toast and
     * reverses the animation without calling the view model. Otherwise the id sent is the
     * variant's code, or brandName when there is no variant, or an empty string when the code is
     * null.
     */
    private fun addToCart() {
        val item = arItems[currentIndex]
        item?.let {
            if (it.isSoldOut) {
                loadingView.pauseAnimation()
                viewModel.state.setValue(AddCartResult.AddCartPending)
                Toast.makeText(this, R.string.sold_out, Toast.LENGTH_LONG).show()
                loadingView.setSpeed(-1f)
                loadingView.playAnimation()
                return
            }

            val userId: String = if (it.getVariant() == null) {
                brandName
            } else
                it.getVariant()!!.getCode() ?: ""

            viewModel.addItem(it, 1, "-", userId)
        }
    }

    /**
     * The state is set to Idle before playing the first sixth. The end listener calls addToCart
     * only if the state is still Idle, meaning nothing changed it while the segment played.
     */
    private fun showCartAnimation() {
        viewModel.state.setValue(AddCartResult.AddCartIdle)
        loadingView.setSpeed(1f)
        loadingView.setMinAndMaxProgress(0.0f, 0.166666667f)

        loadingView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Log.e("Animation:", "start")
            }

            override fun onAnimationEnd(animation: Animator) {
                if (viewModel.state.getValue() == AddCartResult.AddCartIdle) {
                    addToCart()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                Log.e("Animation:", "cancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.e("Animation:", "repeat")
            }
        })
        loadingView.playAnimation()
    }

    /**
     * Integer division gives whole seconds; for example, 12 400 ms is reported as 12. Nothing is
     * sent before any item has been shown.
     */
    private fun trackViewTime() {
        if (currentItemId != null) {
            val viewTime = (System.currentTimeMillis() - viewStartTime) / 1000
            Analytics.trackItem(currentItemId!!, currentItemName!!, viewTime)
        }
    }

    /**
     * nPageNo - Page number to be loaded
     * nRandomBaseNumber - Random number
     */
    private fun loadItems(
        nPageNo: Int,
        nRandomBaseNumber: Int,
        categoryId: String?
    ) {

        // SEASON, CATEGORY and NEW load nothing when categoryId is null, and BOUTIQUE uses the
        // store and item ids. SEARCH and BRAND_RESULT show searchItems directly, setting
        // currentPage first so that showItems treats the call as page 1. hasMorePages stays false
        // for them, so no next page is ever requested.
        if (requestType == RequestType.SEASON) {
            if (categoryId != null) {
                viewModel.addCategory(categoryId, nPageNo, nRandomBaseNumber)
            }
        } else if (requestType == RequestType.CATEGORY) {
            if (categoryId != null) {
                viewModel.addDiscovery(
                    discoveryItemId, categoryId,
                    nPageNo, nRandomBaseNumber
                )
            }
        } else if (requestType == RequestType.NEW) {
            if (categoryId != null) {
                viewModel.addBrand(discoveryItemId, categoryId, nPageNo, nRandomBaseNumber)
            }
        } else if (requestType == RequestType.BOUTIQUE) {
            viewModel.addStore(myStoreId, itemId, nPageNo, nRandomBaseNumber)
        } else if (requestType == RequestType.SEARCH || requestType == RequestType.BRAND_RESULT) {
            currentPage = nPageNo
            showItems(processJewelryItems(searchItems), searchItems)
        }

    }

    /**
     * The necklace id selects footerText, the earring id selects hintText, and any other value
     * (for example "All" or null) selects neither.
     */
    private fun updateCategorySelection(selectedCategoryId: String?) {
        if (selectedCategoryId == "594cabd514da3e1100db5c79") {
            footerText.isSelected = true
            hintText.isSelected = false
        } else if (selectedCategoryId == "594cabfc14da3e1100db5c7b") {
            footerText.isSelected = false
            hintText.isSelected = true
        } else {
            footerText.isSelected = false
            hintText.isSelected = false
        }
    }

    /**
     * Runs only for a non-null error. It hides the paging footer and clears loadingMore, so a
     * later scroll can request the page again.
     */
    override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
        error?.let {
            jewelryAdapter.hideLoadingFooter()
            Toast.makeText(this, R.string.ar_Loading_fail, Toast.LENGTH_LONG).show()
            loadingMore = false
        }
    }

    /**
     * The indicator is hidden on the guide's last page and shown on all others.
     */
    private fun setupGuides() {

        guidesAdapter = ArTutorialPagerAdapter(this, guideClickListener)
        mARGuidesPager!!.adapter = guidesAdapter
        mCircleIndicator!!.attachToPager(mARGuidesPager, guidesAdapter!!.count)

        mARGuidesPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position != guidesAdapter!!.count - 1) {
                    mCircleIndicator!!.visibility = View.VISIBLE
                } else {
                    mCircleIndicator!!.visibility = View.GONE
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        });
    }

    companion object {
        private val TAG = BrivaroARActivity::class.java.name

        /**
         * Puts every argument into the extras read by the delegated properties and by
         * loadArguments. With isNewTask, NEW_TASK together with CLEAR_TASK starts the screen as
         * the only activity of a fresh task.
         */
        fun createIntent(
            context: Context?,
            requestType: RequestType?,
            isNewTask: Boolean,
            randomBase: Int,
            discoveryItemId: String?,
            categoryId: String?,
            brandName: String?
        ): Intent {
            val intent = Intent(context, BrivaroARActivity::class.java)
            intent.putExtra("EXTRA_AR_REQUEST_TYPE", requestType)
            intent.putExtra("EXTRA_RANDOM_BASE", randomBase)
            intent.putExtra("EXTRA_DISCOVERY_ITEM_ID", discoveryItemId)
            intent.putExtra("EXTRA_CATEGORYID", categoryId)
            intent.putExtra("EXTRA_BRAND_NAME", brandName)
            if (isNewTask) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            return intent
        }

        /**
         * Only the request type is set; loadArguments supplies the category id for SEASON.
         */
        fun createSeasonIntent(context: Context?, isNewTask: Boolean): Intent {
            val intent = Intent(context, BrivaroARActivity::class.java)
            intent.putExtra("EXTRA_AR_REQUEST_TYPE", RequestType.SEASON)
            if (isNewTask) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            return intent
        }

        /**
         * The product taken from the BrandModel is passed as the single item to show.
         */
        fun createBrandResultIntent(
            context: Context?,
            isNewTask: Boolean,
            discoveryItem: BrandModel
        ): Intent {
            val searchedItem = discoveryItem.getProduct()
            val intent = Intent(context, BrivaroARActivity::class.java)
            intent.putExtra("EXTRA_AR_REQUEST_TYPE", RequestType.BRAND_RESULT)
            intent.putExtra("EXTRA_AR_ITEM", searchedItem)
            if (isNewTask) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            return intent
        }

        fun createSearchIntent(
            context: Context?,
            isNewTask: Boolean,
            searchedItem: Product?
        ): Intent {
            val intent = Intent(context, BrivaroARActivity::class.java)
            intent.putExtra("EXTRA_AR_REQUEST_TYPE", RequestType.SEARCH)
            intent.putExtra("EXTRA_AR_ITEM", searchedItem)
            if (isNewTask) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            return intent
        }

        /**
         * userName is stored under EXTRA__MY_STORE_ID, which is read back as myStoreId and used by
         * loadItems for BOUTIQUE.
         */
        fun createBoutiqueIntent(
            context: Context?,
            isNewTask: Boolean,
            userName: String?,
            itemId: String?
        ): Intent {
            val intent = Intent(context, BrivaroARActivity::class.java)
            intent.putExtra("EXTRA_AR_REQUEST_TYPE", RequestType.BOUTIQUE)
            intent.putExtra("EXTRA__MY_STORE_ID", userName)
            intent.putExtra("EXTRA_ITEM_ID", itemId)
            if (isNewTask) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            return intent
        }
    }

}

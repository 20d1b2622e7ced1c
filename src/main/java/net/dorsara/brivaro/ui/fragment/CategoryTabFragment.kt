package net.dorsara.brivaro.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentCategoryTabBinding
import net.dorsara.brivaro.ui.activity.ItemDetailActivity
import net.dorsara.brivaro.ui.activity.BrivaroARActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.adapter.StoreItemsAdapter
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.ArNavigator
import unnamed.AppState
import unnamed.CardFormatter
import unnamed.CategoryTabViewModel
import unnamed.ImageLoader
import unnamed.LifecycleListener
import unnamed.PermissionRequester
import unnamed.Product
import unnamed.RecyclerViewUtils
import unnamed.StorePage

/**
 * Class for Fragment used to show collections.
 */
class CategoryTabFragment: BaseScreenFragment(R.layout.fragment_category_tab),
    SwipeRefreshLayout.OnRefreshListener {

  private val viewBinding: FragmentCategoryTabBinding by viewBindingFragment(
    FragmentCategoryTabBinding::bind)
  private val viewModelLazy: CategoryTabViewModel by viewModels()
  /**
   * The key must match the one written in newInstance. A missing argument reads as false.
   */
  private val isNewLazy: Boolean by extra("EXTRA_IS_BRIVARO_NEW", false)
  /**
   * A missing argument reads as an empty string, which is the case when newInstance got a null
   * categoryId.
   */
  private val categoryIdLazy: String by extra(categoryIdKey, "")
  private val storeHelper = PermissionRequester.forCamera(this)
  private val itemListener = object: StoreItemsAdapter.StoreItemsListener {

    /**
     * Called when user presses an Item on the store items adapter.
     */
    override fun onItemClick(storeItem: Product, position: Int) {
      // This is null when the item has no images or an empty image list.
      val imageUrl = storeItem.images?.firstOrNull()
      startActivity(
          ItemDetailActivity.createWithStyleProfile(
              activity = activity,
              collectionEntry = false,
              item = storeItem,
              storeCode = storeItem.store?.code.orEmpty(),
              forward = true,
              imageRes = imageUrl,
              editStyle = false
          )
      )
    }

    /**
     * Called when user long presses an Item on the store items adapter,
     * used to display full screen picture dialog.
     */
    override fun onItemLongClick(storeItem: Product, position: Int) {
      showFullScreenPicture(storeItem)
    }

    /**
     * Handle request permissions for opening AR.
     */
    private fun notifyStoreSelected(helper: LifecycleListener, clear: Boolean) {
      // Keep the helper when asked to
      if (clear)
        selectedStore = helper

      // Do the rest
      storeHelper.request(activity, helper)
    }

    /**
     * Called when user presses the AR button of an item on the store items adapter.
     */
    override fun onARItemClick(storeItem: Product, position: Int) {
      val requestType: BrivaroARActivity.RequestType
      val categoryId: String
      // New collections use the brand name as the category id, others the season category id.
      // Missing values become "".
      if (isNewCollection()) {
        requestType = BrivaroARActivity.RequestType.NEW
        categoryId = storeItem.brand?.name.orEmpty()
      }
      else {
        requestType = BrivaroARActivity.RequestType.CATEGORY
        categoryId = storeItem.seasonCategory?.id.orEmpty()
      }
      // Start AR activity if allowed.
      val act = activity
      // If the fragment is detached from its activity, the AR click is ignored.
      if (act != null) {
        val storeCode = storeItem.brand?.code.orEmpty()
        val intent = ArNavigator.openArForRequest(
            activity = act,
            arRequestType = requestType,
            index = requestId,
            itemId = storeItem.id,
            categoryId = categoryId,
            brandName = storeCode
        )
        notifyStoreSelected(intent, true)
      }
    }

    /**
     * Called when user presses the card's like button.
     */
    override fun onLikeClick(storeItem: Product, position: Int) {
      // Logged-out users are sent to login, and the like state is not toggled.
      if (AppState.isLoggedIn) {
        viewModel.toggleLike(
            storeCode = storeItem.store?.code.orEmpty(),
            itemPosition = position,
            itemId = storeItem.id,
            liked = storeItem.isFavorite
        )
      } else {
        context?.let {
          val intent = SocialLoginActivity.createIntent(
              context = it,
              startUserProfile = false
          )
          it.startActivity(intent)
        }
      }
    }
  }
  /**
   * The adapter is a fragment field, so it outlives the view and is reattached in
   * setupRecyclerView.
   */
  private var adapter = StoreItemsAdapter(itemListener, showLikeButton = true)
  /**
   * This initial id is replaced at once by the onRefresh call in onCreate.
   */
  private var requestId = CardFormatter.nextRequestId()
  /**
   * The flag guards the scroll listener so that only one next-page request is outstanding.
   * onStoresLoaded clears it.
   */
  private var loading: Boolean = false
  private var selectedStore: LifecycleListener? = null

  /**
   * The view model associated with this fragment.
   */
  override val viewModel: CategoryTabViewModel get() = this.viewModelLazy

  fun isNewCollection() = this.isNewLazy

  fun getCategoryId() = this.categoryIdLazy

  private fun requestPage(page: Int) {
    if (isNewCollection()) {
      this.viewModel.loadNewCollection(page, requestId)
    }
    else {
      this.viewModel.loadCategory(this.getCategoryId(), page, requestId)
    }
  }

  private fun setupRefresh() {
    // Pull-to-refresh
    this.viewBinding.swipeRefresh.setOnRefreshListener(this)
  }

  private fun setupRecyclerView() {
    // On scroll listener
    val scrollListener = object: RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val page = viewModel.pageData().value
        if (page != null) {
          // For example, with page 2 loaded and hasMore true, reaching the end requests page 3
          // once until it arrives.
          if (RecyclerViewUtils.isAtEnd(recyclerView) && page.hasMore && !loading) {
            loading = true
            requestPage(page.currentPage + 1)
          }
        }
      }
    }
    // Recycler view
    this.viewBinding.recyclerView.apply {
      setHasFixedSize(true)
      // The grid shows two staggered columns.
      layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
      addOnScrollListener(scrollListener)
      adapter = this@CategoryTabFragment.adapter
    }
  }

  /**
   * Show title when collection does not have products.
   */
  private fun showTitle(title: String) {
    val textView = viewBinding.emptyText
    // An empty title hides the text, so no blank space is shown.
    if (title.isEmpty()) {
      textView.visibility = View.GONE
    }
    else {
      textView.text = title
      textView.visibility = View.VISIBLE
    }
  }

  /**
   * Called when a page of store items is loaded.
   */
  private fun onStoresLoaded(page: StorePage) {
    loading = false
    this.viewBinding.swipeRefresh.isRefreshing = false
    val collection = page.items
    // The second argument is true only for pages after the first, so page 1, including a refresh,
    // is told apart from later pages.
    this.adapter.updateItems(collection.orEmpty(), page.currentPage > 1)
  }

  /**
   *
   * Dialog to show the item image
   *
   * @param storeItem item to show in dialog
   */
  private fun showFullScreenPicture(storeItem: Product?) {
    // A null item, or no attached activity, shows no dialog.
    if (storeItem != null) {
      activity?.let {
        val dialog = Dialog(it, R.style.FullscreenTheme)
        // Dialog view
        dialog.setContentView(R.layout.dialog_full_screen_media)
        // Full screen image view
        val photoView: ImageView = dialog.findViewById(R.id.fullScreenItemPicture_photoView)

        ImageLoader.load(
            url = storeItem.pictureUrl,
            target = photoView
        )

        dialog.setCancelable(true)
        dialog.show()
        // Dismiss on container click
        dialog.findViewById<View>(R.id.fullScreenActivityContainer)
            .setOnClickListener { view -> dismissDialog(dialog, view) }

        // Taps on the image are handled here and do nothing.
        photoView.setOnClickListener { view -> onDialogPictureClick(view) }
      }
    }
  }

  private fun dismissDialog(dialog: Dialog, view: View) {
    dialog.dismiss()
  }

  private fun onDialogPictureClick(view: View) {}

  /**
   * Scroll recycler view to top.
   */
  fun scrollToTop() {
    this.viewBinding.recyclerView.smoothScrollToPosition(0)
  }

  /**
   * Return the progress bar view.
   */
  override fun getContainerView(): View {
    return this.viewBinding.fragmentProgressBar
  }

  /**
   * Set the fragment views.
   */
  override fun setupViews(savedInstanceState: Bundle?) {
    this.setupRefresh()
    this.setupRecyclerView()
  }

  /**
   * Request data on the fragment creation.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Loading starts at creation, before any view exists. The page is delivered later through the
    // pageData observer.
    super.onCreate(savedInstanceState)

    // Load stores
    this.onRefresh()
  }

  /**
   * Called when the fragment refreshes.
   * Takes a new request id and requests page 1 in order
   * to re-load all the dataset.
   */
  override fun onRefresh() {
    // A fresh id on every refresh means later page requests and AR launches carry the new id, for
    // example after pull-to-refresh.
    this.requestId = CardFormatter.nextRequestId()
    this.requestPage(1)
  }

  /**
   * Set the observers for the view model data.
   */
  override fun observeViewModel() {
    super.observeViewModel()
    this.viewModel.titleData().observe(viewLifecycleOwner, Observer(this::showTitle))
    this.viewModel.pageData().observe(viewLifecycleOwner, Observer(this::onStoresLoaded))
  }

  companion object {

    /**
     * Class tag.
     */
    private val TAG = CategoryTabFragment::class.java.simpleName

    /**
     * Bundle key.
     */
    var categoryIdKey: String = "EXTRA_CATEGORY_ID"
      /**
       * The key can be read from outside but only changed inside this class.
       */
      private set

    /**
     * Create a new category tab fragment.
     *
     * @param categoryId ID of category which products to show
     */
    @JvmStatic
    fun newInstance(categoryId: String?, isNewCollection: Boolean) =
        CategoryTabFragment().apply {
      val bundle = Bundle()
      // With a null categoryId the key is left out, and categoryIdLazy falls back to "".
      if (categoryId != null)
        bundle.putString(categoryIdKey, categoryId)
      // This literal must stay equal to the key read by isNewLazy.
      bundle.putBoolean("EXTRA_IS_BRIVARO_NEW", isNewCollection)
      arguments = bundle
    }
  }
}

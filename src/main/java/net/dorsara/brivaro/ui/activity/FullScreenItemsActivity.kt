/*
 * Shows a list of media items in a full-screen pager, starting at a requested page, with a toolbar
 * only when a title is given. createIntent packs the list, the index and the title into extras,
 * and the activity reads them back through intentExtra delegates and getInt. After a configuration
 * change, a one-shot layout listener makes the adapter refresh its fragments. A media fragment's
 * exit callback finishes the activity.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.ui.adapter.ProductPagerAdapter
import net.dorsara.brivaro.ui.fragment.MediaFragment
import net.dorsara.brivaro.ui.intentExtra
import net.dorsara.brivaro.util.MediaInfo
import unnamed.FullScreenItemsBinding

/**
 * This activity is in charge of presenting one or many elements in the Product full screen view
 */
class FullScreenItemsActivity : BaseActivity(), MediaFragment.MediaFragmentListener {

  companion object {
    private val TAG = javaClass.simpleName

    fun createIntent(
      fromActivity: Context, newTask: Boolean,
      mediaInfoList: ArrayList<MediaInfo>,
      firstDisplayIndex: Int = 0,
      title: String? = null
    ): Intent {
      return Intent(fromActivity, FullScreenItemsActivity::class.java).apply {
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra("EXTRA_MEDIA_INFO_LIST", mediaInfoList)
        // Negative indexes are clamped to 0, so -3 becomes 0 and 2 stays 2. There is no upper
        // bound.
        putExtra("EXTRA_FIRST_DISPLAY_INDEX", if (firstDisplayIndex <= 0) 0 else firstDisplayIndex)
        putExtra("EXTRA_TITLE", title)
      }
    }
  }

  private val viewBinding by viewBindingActivity(FullScreenItemsBinding::inflate)
  private val mediaInfoList by intentExtra(this, "EXTRA_MEDIA_INFO_LIST", arrayListOf<MediaInfo>())
  private val title by intentExtra(this, "EXTRA_TITLE", "")

  private val adapter by lazy { ProductPagerAdapter(this, mediaInfoList) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(viewBinding.root)

    // Init Pager Adapter
    viewBinding.viewpager.adapter = adapter
    // The limit equals the list size, so the pager keeps every page alive rather than recreating
    // pages on swipe.
    viewBinding.viewpager.offscreenPageLimit = mediaInfoList.size
    mediaInfoList

    // Set current item index at the ViewPager
    intent.extras?.run {
      // getInt yields 0 when the extra is absent.
      val position = getInt("EXTRA_FIRST_DISPLAY_INDEX")
      viewBinding.viewpager.setCurrentItem(position, false)
    }
    setupToolbar()
  }

  private fun setupToolbar() {
    // The title defaults to an empty string, which hides the toolbar.
    if (title.isNotEmpty()) {
      setSupportActionBar(viewBinding.toolbar)
      setupToolbar(true, title)
    } else {
      viewBinding.toolbar.visibility = View.GONE
    }
  }

  override fun onFullScreenExit() {
    finish()
  }

  override fun onVideoPaused(url: String?, pausingPosition: Long) {

  }

  private val layoutChangeListener = object : View.OnLayoutChangeListener {
    override fun onLayoutChange(
      view: View?, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int,
      i7: Int
    ) {
      view ?: return
      // Removing itself first makes the refresh run once per registration rather than on every
      // later layout.
      view.removeOnLayoutChangeListener(this)
      // This will re-layout the ViewPager
      adapter.refreshFragments()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Waits for the container's next layout so the fragments are refreshed after the new
    // dimensions apply.
    viewBinding.container.addOnLayoutChangeListener(layoutChangeListener)
  }
}

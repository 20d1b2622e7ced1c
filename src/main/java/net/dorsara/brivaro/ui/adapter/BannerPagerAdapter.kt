/*
 * Feeds Banner items into a looping view pager and turns page clicks into BannerCallback calls.
 * inflateView builds each page from item_banner with this adapter as its click listener, and
 * bindView stores the banner in the view's tag and loads its image. onClick reads that tag back,
 * reports the banner to Analytics2, then uses the banner's numeric type to pick which action
 * fields to pass on. The list starts empty.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import net.dorsara.brivaro.R
import unnamed.Analytics2
import unnamed.Banner
import unnamed.ImageLoader

class BannerPagerAdapter(private val callback: BannerCallback) :
    LoopingPagerAdapter<Banner>(emptyList(), true), View.OnClickListener {

  override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
    // Leaves the page unbound when the list or the entry is null; the tag set next is what onClick
    // later reads.
    val banner = itemList?.get(listPosition) ?: return
    convertView.tag = banner
    ImageLoader.loadBannerImage(
        banner.imageUrl, convertView.findViewById<ImageView>(R.id.bannerImageView))
  }

  override fun inflateView(viewType: Int, container: ViewGroup,
      listPosition: Int): View = LayoutInflater.from(
      container.context).inflate(
      R.layout.item_banner, container, false).apply {
    // The adapter itself handles every page's click, so the banner acted on comes only from the
    // view's tag.
    setOnClickListener(this@BannerPagerAdapter)
  }

  override fun onClick(v: View?) {
    val banner = v?.tag as? Banner
    if (banner != null) {
      Analytics2.trackBanner(banner)
      // The banner type decides which action values are passed on
      when (banner.type) {
        // Types other than 1 to 6 are still tracked but call nothing.
        1 -> {
          banner.action.actionString?.let {
            callback.onFirstAction(it)
          }
        }
        2 -> {
          // Types 2 and 4 require both values to be non-empty, whereas types 1, 3, 5 and 6 forward
          // any non-null value, an empty one included.
          if (!banner.action.actionValue.isNullOrEmpty() &&
              !banner.action.actionStringKey.isNullOrEmpty()) {
            callback.onPairAction(banner.action.actionStringKey,
                banner.action.actionValue)
          }
        }
        3 -> {
          banner.action.thirdActionString?.let {
            callback.onThirdAction(it)
          }
        }
        4 -> {
          if (!banner.action.actionString.isNullOrEmpty() &&
              !banner.action.actionStringValue.isNullOrEmpty()) {
            callback.onFourthAction(banner.action.actionString,
                banner.action.actionStringValue)
          }
        }
        5 -> {
          banner.action.fifthActionString?.let {
            callback.onFifthAction(it)
          }
        }
        6 -> {
          banner.action.sixthActionValue?.let {
            callback.onSixthAction(banner.name, it)
          }
        }
      }
    }
  }

  interface BannerCallback {

    fun onFirstAction(actionString: String)

    fun onPairAction(actionStringKey: String, actionValue: String)

    fun onThirdAction(actionString: String)

    fun onFourthAction(actionString: String, actionStringValue: String)

    fun onFifthAction(actionString: String)

    fun onSixthAction(bannerName: String, actionStringValue: String)
  }
}

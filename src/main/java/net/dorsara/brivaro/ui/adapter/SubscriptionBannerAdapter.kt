/*
 * Supplies pages of subscription banners to a looping pager. f inflates a page and makes this
 * adapter its click listener, and a fills the page from the item at position and stores the banner
 * in its tag. onClick reads that tag back and passes the banner to the callback.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.asksira.loopingviewpager.a
import net.dorsara.brivaro.R
import unnamed.ImageLoader
import unnamed.SubscriptionBanner

class SubscriptionBannerAdapter(
    private val callback: BannerClickListener
) : a<SubscriptionBanner>(emptyList(), true), View.OnClickListener {

    override fun a(convertView: View, position: Int, realPosition: Int) {
        // Returns without binding when b() gives null.
        val mResult = b()?.get(position) ?: return
        convertView.tag = mResult
        val imageView = convertView.findViewById<ImageView>(R.id.subscriptionBannerImageView)
        ImageLoader.load(mResult.imageUrl, imageView)
    }

    override fun f(position: Int, container: ViewGroup, viewType: Int): View {
        val view = LayoutInflater.from(container.context).inflate(
            R.layout.item_store_subscription_banner,
            container,
            false
        )
        // One listener serves all pages, and each page is told apart by its tag.
        view.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.subscriptionBannerImageView)
            .scaleType = ImageView.ScaleType.CENTER_CROP
        return view
    }

    override fun onClick(view: View?) {
        // Clicks on a page whose tag is not a SubscriptionBanner are ignored, such as a page not
        // yet filled by a.
        val banner: SubscriptionBanner = view?.tag as? SubscriptionBanner ?: return
        callback.onBannerClick(banner)
    }

    interface BannerClickListener {
        fun onBannerClick(banner: SubscriptionBanner)
    }
}

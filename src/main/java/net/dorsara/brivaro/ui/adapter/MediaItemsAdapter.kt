/*
 * Shows a list of media images, each loaded either from a URL or from a local file, and reports
 * taps on an image to a listener that can be replaced. Assigning mCommMediaItems, directly or
 * through setMediaItems, redraws the whole list through an observable delegate.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.MediaItem
import unnamed.MediaItemBinding
import unnamed.loadImage
import unnamed.loadImageFile

class MediaItemsAdapter : RecyclerView.Adapter<MediaItemsAdapter.MediaViewHolder>() {

    var mCommMediaItems: List<MediaItem> by MediaItemsChangeObserver(this, emptyList())
    /**
     * Defaults to a no-op, so taps do nothing until a listener is assigned. bind reads the
     * listener per row, so a new listener reaches only rows bound after the change.
     */
    var clickMediaListener: (MediaItem) -> Unit = EmptyMediaClickListener

    fun setMediaItems(items: List<MediaItem>) { mCommMediaItems = items }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(mCommMediaItems[position], clickMediaListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            MediaViewHolder(this)
        }
    }

    override fun getItemCount(): Int {
        return mCommMediaItems.size
    }

    private object EmptyMediaClickListener : (MediaItem) -> Unit {
        override fun invoke(mediaItem: MediaItem) {
            // Empty body
        }
    }

    private class MediaItemsChangeObserver(private val adapter: MediaItemsAdapter, initialValue: List<MediaItem>) :
        ObservableProperty<List<MediaItem>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<MediaItem>, newValue: List<MediaItem>) {
            adapter.notifyDataSetChanged()
        }
    }

    inner class MediaViewHolder(private val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(mediaItem: MediaItem, clickMediaListener: (MediaItem) -> Unit) {
            // A path that URLUtil accepts as a URL goes to loadImage. Anything else is treated as
            // a file path on the device.
            if (URLUtil.isValidUrl(mediaItem.path)) {
                loadImage(mediaItem.path, binding.b)
            } else {
                loadImageFile(File(mediaItem.path), binding.b)
            }

            binding.b.setOnClickListener {
                clickMediaListener(mediaItem)
            }
        }
    }
}

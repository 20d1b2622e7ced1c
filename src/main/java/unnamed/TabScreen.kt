package unnamed

import android.view.View
import com.ypx.imagepicker.bean.ImageItem

/**
 * A main tab screen: it receives the image picker's outcome (the picked items, or why picking
 * stopped) and names the views that scroll under the toolbar.
 */
interface TabScreen {
    fun onImagesPicked(items: ArrayList<ImageItem>)

    fun onPickError(error: PickerResultCode)

    fun getScrollableViews(): List<View>
}

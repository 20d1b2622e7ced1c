// Stand-in for the LoopingViewPager library (com.asksira:loopingviewpager), which no registry
// here serves: only the members the app calls, written from the callers. The single-letter names
// are the obfuscated names the app's code uses for the same members.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pager adapter whose pages wrap around: with [isInfinite] and two or more items, one extra page sits at each end. */
abstract class LoopingPagerAdapter<T>(itemList: List<T>?, val isInfinite: Boolean) : PagerAdapter() {

    var itemList: List<T>? = itemList
        private set

    abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    fun setItemList(list: List<T>?) {
        itemList = list
        notifyDataSetChanged()
    }

    fun g(list: List<T>?) = setItemList(list)

    fun b(): List<T>? = itemList

    val listCount: Int get() = itemList?.size ?: 0

    internal val loops: Boolean get() = isInfinite && listCount > 1

    /** The list position shown at a pager position. */
    fun getListPosition(position: Int): Int = if (!loops) position else when (position) {
        0 -> listCount - 1
        listCount + 1 -> 0
        else -> position - 1
    }

    override fun getCount(): Int = if (loops) listCount + 2 else listCount

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = getListPosition(position)
        val view = inflateView(0, container, listPosition)
        bindView(view, listPosition, 0)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}

/** The same adapter under its obfuscated name: [a] binds a page and [f] inflates one. */
abstract class a<T>(itemList: List<T>?, isInfinite: Boolean) : LoopingPagerAdapter<T>(itemList, isInfinite) {

    abstract fun a(convertView: View, position: Int, realPosition: Int)

    abstract fun f(position: Int, container: ViewGroup, viewType: Int): View

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) =
        a(convertView, listPosition, listPosition)

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View =
        f(listPosition, container, viewType)
}

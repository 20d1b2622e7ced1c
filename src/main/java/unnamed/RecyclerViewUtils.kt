package unnamed

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    /** True once the list is scrolled to its end (it can't scroll further down), for paging. */
    @JvmStatic
    fun isAtEnd(recyclerView: RecyclerView): Boolean = !recyclerView.canScrollVertically(1)
}

package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

private fun maxLastVisiblePosition(manager: StaggeredGridLayoutManager): Int {
    var result = 0
    // Passing null lets the manager allocate one entry per span; taking the maximum gives the
    // furthest visible item.
    for (position in manager.findLastVisibleItemPositions(null)) {
        result = Math.max(position, result)
    }
    return result
}

private fun isLastPosition(position: Int, adapter: RecyclerView.Adapter<*>?): Boolean {
    // Position 0 never counts, so an empty or one-item list is not at the end. With 10 items, 9 or
    // more is the end.
    return position > 0 && position >= (adapter?.itemCount ?: 0) - 1
}

fun RecyclerView.isAtEnd(): Boolean {
    val position: Int? = when (layoutManager) {
        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> maxLastVisiblePosition(layoutManager as StaggeredGridLayoutManager)
        else -> null
    }

    return position?.let { isLastPosition(it, adapter) } ?: false
}

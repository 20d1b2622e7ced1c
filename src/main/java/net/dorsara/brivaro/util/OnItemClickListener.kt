package net.dorsara.brivaro.util

/** Click callback for one item of a list. */
interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}

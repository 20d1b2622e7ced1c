/*
 * Declares eight callbacks for an implementer: six receive a CartEntry, onSizeChanged also gets
 * the ProductItem, and onFavorite and onSelect get only a ProductItem.
 */
package net.dorsara.brivaro.ui.adapter

import unnamed.CartEntry
import unnamed.ProductItem

interface CartEventHandler {
    fun onOpen(cart: CartEntry)
    fun onClose(cart: CartEntry)
    fun onRefresh(cart: CartEntry)
    fun onSizeChanged(cart: CartEntry, item: ProductItem)
    fun onDelete(cart: CartEntry)
    fun onFavorite(item: ProductItem)
    fun onUpdate(cart: CartEntry)
    fun onSelect(item: ProductItem)
}

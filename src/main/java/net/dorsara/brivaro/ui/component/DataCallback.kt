/*
 * Hands back a single ItemQueryCommand result, which may be null.
 */
package net.dorsara.brivaro.ui.component

import unnamed.ItemQueryCommand

interface DataCallback {
    fun onResult(result: ItemQueryCommand?)
}

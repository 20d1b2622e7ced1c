package net.dorsara.brivaro.util

import android.os.Handler
import android.os.Message

/**
 * Handler that executes the search callback
 * with the query carried by each received message
 *
 * @param [callback] a callback to be executed
 * (see [SearchCallback])
 */
class SearchHandler(private val callback: SearchCallback) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // String interpolation turns a null msg.obj into the text "null" rather than failing.
        callback.onSearch("${msg.obj}")
    }
}

package net.dorsara.brivaro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A search-view listener that passes the query on only after typing has paused for [delayMs];
 * each keystroke restarts the wait. Submitting passes the query at once. Pending work stops with
 * the [lifecycle]. Works with both the platform and the AppCompat SearchView.
 */
class DebounceQueryTextListener(
    lifecycle: Lifecycle,
    private val delayMs: Long = 300L,
    private val onDebouncedQueryTextChange: (String?) -> Unit
) : androidx.appcompat.widget.SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener {

    private val scope = lifecycle.coroutineScope
    private var pending: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        pending?.cancel()
        onDebouncedQueryTextChange(query)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        pending?.cancel()
        pending = scope.launch {
            delay(delayMs)
            onDebouncedQueryTextChange(newText)
        }
        return false
    }
}

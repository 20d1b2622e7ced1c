package net.dorsara.brivaro.util

/**
 * Interface for use with [SearchHandler]
 */
interface SearchCallback {
    /**
     * Called with the query text carried by a SearchHandler message.
     */
    fun onSearch(query: String)
}

/*
 * Contract for an object holding current text, notified when it changes.
 */
package unnamed

interface TextChangeListener {
    val text: String

    fun onTextChanged(newText: String)
}

/*
 * Models an add-to-cart outcome as success carrying the response, failure, pending or idle.
 */
package unnamed

sealed class AddCartResult {
    class AddCartSuccess(private val addCartResponse: AddCartResponse) : AddCartResult()
    object AddCartFailure : AddCartResult()
    object AddCartPending : AddCartResult()
    object AddCartIdle : AddCartResult()
}

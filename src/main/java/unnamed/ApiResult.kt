/*
 * Wraps a request result; the only outcome defined here is Success, which carries its data.
 */
package unnamed

sealed class ApiResult<out R> {
    data class Success<out T>(val data: T) : ApiResult<T>()
}

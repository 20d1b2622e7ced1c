/*
 * Configures the like request with a no-op retry action and nothing else.
 */
package unnamed

object PostDetailCallback : (BaseRequest.Callbacks<PostDetail>) -> Unit {
    override fun invoke(callbacks: BaseRequest.Callbacks<PostDetail>) {
        callbacks.setOnRetry(ClearPostDetailAction)
    }
}

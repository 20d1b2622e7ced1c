/*
 * Result handler that publishes the user-info request's plan list, which may be null, to posts.
 */
package unnamed

class PostListCallback(
        private val viewModel: ProfileViewModel2
) : (List<Plan>?) -> Unit {

    override fun invoke(postResponse: List<Plan>?) {
        viewModel.posts.value = postResponse
    }
}

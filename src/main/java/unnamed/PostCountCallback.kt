/*
 * Result handler that stores how many products are not hidden in postCount, 0 when the response or
 * its list is null. It also stores the raw product list in the shared items.
 */
package unnamed

import net.dorsara.brivaro.ui.activity.items

class PostCountCallback(
        private val viewModel: ProfileViewModel2
) : (PostsResponse?) -> Unit {


    override fun invoke(countResponse: PostsResponse?) {
        viewModel.postCount.value = countResponse?.products?.count { !it.isHidden() } ?: 0

        items = countResponse?.products

    }
}

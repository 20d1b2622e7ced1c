package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records that the user opened a community post's detail. */
object CommunityPostViewedTracker {

    fun markPostDetailViewed(postId: String, authorName: String?) {
        FirebaseCrashlytics.getInstance().log("Community post viewed. post id = $postId, author = $authorName")
    }
}

/*
 * Checks the community rules through the app's view models against the backend owned by the
 * StandInBackend rule: feed paging, the like toggle, refused comments and posts, who may delete,
 * and the type filter. The rule starts a fresh backend before start() runs, and start() signs in
 * u-ava, so each test begins with the seeded posts and that session. Answers arrive on the paused
 * main looper, so each action is followed by idleUntil on the LiveData it should set before
 * anything is asserted. Tests also edit or read backend.community directly, to add posts or to see
 * what a call stored.
 */
package net.dorsara.brivaro

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.BaseViewModel
import unnamed.CardRepository
import unnamed.CommunityPostDetailViewModel
import unnamed.CommunityViewModel
import unnamed.FeedViewModel
import net.dorsara.brivaro.ui.component.PostType
import unnamed.MediaItem
import unnamed.PostPublisher
import unnamed.ViewState

/** The rules the community jobs rest on, through the app's view models against the backend stand-in, signed in as Ava. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class CommunityRulesTest {
    @get:Rule
    val standIn = StandInBackend()
    /**
     * Read through the rule each time, so tests reach the same backend instance the rule started
     * for this test.
     */
    private val backend get() = standIn.backend

    @Before
    fun start() {
        CardRepository.setCurrentUser(Gson().fromJson("""{"access_token":"token-ava","_id":"u-ava","email":"ava@example.com","user_name":"ava"}""", AccessTokenProvider::class.java))
    }

    /** Whether [call] on this view model ends in an error state (seen before the request's end sets it idle). */
    private fun <T : BaseViewModel> T.fails(call: T.() -> Unit): Boolean {
        // The observer is added before call() runs, so the first state the call sets is already
        // recorded.
        val states = mutableListOf<ViewState>()
        viewState.observeForever { states.add(it) }
        call()
        // If no Error ever arrives, idleUntil gives up after its 10 s limit, so a call that
        // succeeds costs that full wait before false comes back; the next line checks again
        // because idleUntil does not report whether it timed out.
        idleUntil { states.any { it is ViewState.Error } }
        return states.any { it is ViewState.Error }
    }

    @Test
    fun feedPagesCarryTheirNumberAndWhetherMoreFollow() {
        // Adds 21 posts by u-ben, with created rising by one each; with the two published seed
        // posts that makes 23, so page 1 holds 20 and page 2 holds 3.
        repeat(21) { n ->
            backend.community.posts.add(JsonObject().apply {
                addProperty("id", "extra-$n"); addProperty("author", "u-ben"); addProperty("title", "Look $n"); addProperty("created", 1766000000000 + n); add("likes", JsonArray())
            })
        }
        val viewModel = CommunityViewModel()
        // The sort key "lastest" is sent as it stands; with it the newest post comes first, as the
        // asserts below show.
        viewModel.loadPosts("", "lastest", 1)
        idleUntil { viewModel.loadedPosts.value != null }
        val first = viewModel.loadedPosts.value!!
        assertEquals(listOf(20, 1, true), listOf(first.posts.size, first.page, first.hasNextPage))
        // "Look 20" was added last with the largest created value, so it heads the first page.
        assertEquals("Look 20", first.posts[0].title)

        viewModel.loadPosts("", "lastest", 2)
        // Waits on page == 2 because loadedPosts still holds page 1, and a plain non-null wait
        // would return at once.
        idleUntil { viewModel.loadedPosts.value?.page == 2 }
        val second = viewModel.loadedPosts.value!!
        // 21 added and the seed's two published posts; the draft is left out.
        assertEquals(listOf(3, false), listOf(second.posts.size, second.hasNextPage))
        assertEquals("My everyday stack", second.posts.last().title)
    }

    @Test
    fun aSecondLikeTakesTheFirstBack() {
        val viewModel = CommunityPostDetailViewModel()
        viewModel.likePost("post-2")
        idleUntil { viewModel.likeResult.value != null }
        assertTrue(viewModel.likeResult.value!!.isLiked)
        assertEquals(-1, viewModel.likeResult.value!!.commentPosition)

        // Clearing the result makes the next wait see the second answer rather than the first one
        // still held.
        viewModel.likeResult.value = null
        viewModel.likePost("post-2")
        idleUntil { viewModel.likeResult.value != null }
        assertFalse(viewModel.likeResult.value!!.isLiked)
        viewModel.loadPost("post-2")
        idleUntil { viewModel.postDetail.value != null }
        // A like count of 0 after the second like shows that the second call removed the first
        // like rather than adding another.
        assertEquals(0, viewModel.postDetail.value!!.likeCount)
    }

    @Test
    fun aBlankCommentOrOneOnADraftIsRefused() {
        // Whitespace-only text is refused; post-3 is the draft named in the test, so a comment on
        // it is refused as well.
        assertTrue(CommunityPostDetailViewModel().fails { submitComment("post-2", "   ") })
        assertTrue(CommunityPostDetailViewModel().fails { submitComment("post-3", "Nice") })

        val viewModel = CommunityPostDetailViewModel()
        viewModel.submitComment("post-2", "Nice")
        idleUntil { viewModel.commentSubmitted.value != null }
        viewModel.loadComments("post-2")
        idleUntil { viewModel.comments.value != null }
        // The reloaded list holds only "Nice", so neither refused comment was stored.
        assertEquals(listOf("Nice"), viewModel.comments.value!!.comments.map { it.description })
    }

    @Test
    fun aPostToPublishNeedsATitleAndOnlyItsAuthorDeletesIt() {
        // An empty title with one media item and the flag set to true is refused; the post count
        // staying at 3 shows nothing was stored.
        assertTrue(PostPublisher().fails { createPostWithFlag("", "No title", true, "", arrayListOf(MediaItem("content://media/external/images/media/1"))) })
        assertEquals(3, backend.community.posts.size())

        // post-2 is not u-ava's, so deleting it is refused; post-1 is, and removing it leaves the
        // other two in their order.
        assertTrue(CommunityPostDetailViewModel().fails { deletePost("post-2") })
        val viewModel = CommunityPostDetailViewModel()
        viewModel.deletePost("post-1")
        idleUntil { viewModel.deleteResult.value != null }
        assertEquals(listOf("post-2", "post-3"), backend.community.posts.map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun theTypeFilterShowsTheCallersOwnPostsOfThatType() {
        // Replaces the u-ava session from start() with u-ben, for this test only.
        CardRepository.setCurrentUser(Gson().fromJson("""{"access_token":"token-ben","_id":"u-ben","email":"ben@example.com","user_name":"ben"}""", AccessTokenProvider::class.java))
        val viewModel = FeedViewModel()
        // The drafts filter for page 1, sorted by "updated", lists only u-ben's own draft.
        viewModel.loadPostsOfType(PostType.DraftsType, 1, "updated")
        idleUntil { viewModel.feed.value != null }
        assertEquals(listOf("Pearls at night"), viewModel.feed.value!!.items.map { it.title })

        // Another user's posts are the published ones only.
        val others = FeedViewModel()
        others.loadUserPosts("u-ben", 1)
        idleUntil { others.feed.value != null }
        // The draft "Pearls at night" shown by the drafts filter does not appear in this list.
        assertEquals(listOf("Silver only"), others.feed.value!!.items.map { it.title })
    }
}

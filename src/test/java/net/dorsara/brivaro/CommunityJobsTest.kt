/*
 * Plays the community jobs on a freshly started AppHost and checks the posts, likes, follows,
 * comments, replies and reports held by the StandInBackend rule. It also checks what the screen or
 * a view model shows at the end. Most tests play one whole steps file; the rotation test splices
 * its own steps into the report file's, and the write-post test also keeps the texts seen after
 * each step.
 */
package net.dorsara.brivaro

import net.dorsara.brivaro.ui.activity.CommunityPostDetailActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity
import net.dorsara.brivaro.ui.fragment.MyPostFragment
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
import java.io.File

/** The community jobs, each played from its steps file against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common.GoogleApiAvailability"]
)
class CommunityJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    private val backend get() = standIn.backend
    /**
     * Set in start, so each test gets a new host started before it runs.
     */
    private lateinit var host: AppHost

    @Before
    fun start() {
        host = AppHost()
        host.start()
    }

    private fun play(job: String) = host.play(File("src/test/resources/steps/$job.txt"))

    /**
     * Finds a post by id in the backend's list; it is null when none has that id, which the delete
     * test checks.
     */
    private fun post(id: String) = backend.community.posts.map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    /**
     * The !! throws if the post is gone, so this is only for posts that exist.
     */
    private fun likes(id: String) = post(id)!!.getAsJsonArray("likes").map { it.asString }

    @Test
    fun communityTabListsLikesAndOpensPostsAndAuthors() {
        play("community-tab")
        assertEquals(listOf("u-ava"), likes("post-2"))
        assertTrue(host.resumed is NewCommunityUserActivity)
    }

    @Test
    fun postDetailLikesFollowsCommentsAndReplies() {
        play("post-detail")
        // Ben liked Ava's post in the seed: his tap takes the like back.
        assertEquals(emptyList<String>(), likes("post-1"))
        assertTrue(backend.users["u-ben"]!!.getAsJsonArray("follows").any { it.asString == "u-ava" })
        // Kept in backend order, so the first comment is the one holding the two replies.
        val comments = backend.community.comments.filter { it.get("post").asString == "post-1" }
        assertEquals(listOf("Love the signet", "Lovely stack"), comments.map { it.get("description").asString })
        assertEquals(listOf("Same here", "Thanks Ben"), comments[0].getAsJsonArray("replies").map { it.asJsonObject.get("description").asString })
        // "View 2 replies" loaded them on the screen.
        val screen = host.resumed as CommunityPostDetailActivity
        // The replies are read from the screen's view model, not the backend, to show they were
        // loaded.
        assertEquals(listOf("Same here", "Thanks Ben"), screen.viewModel.replies.value!!.replies.map { it.description })
    }

    @Test
    fun reportingAPostSendsTheReason() {
        play("report")
        assertEquals("post-2", backend.community.reports.single().get("id").asString)
        assertEquals("Scam or fraud", backend.community.reports.single().get("reason").asString)
    }

    @Test
    fun theReportSheetsAndThePostOptionsComeBackAfterARotation() {
        val report = AppHost.steps(File("src/test/resources/steps/report.txt"))
        (report.takeWhile { it != "tap reportButton" } + listOf("rotate", "tap reportButton", "rotate", "tap scamOption", "rotate")).forEach(host::step)
        assertTrue(host.visibleTexts().toString(), "Scam or fraud" in host.visibleTexts())
        // Backs out of the sheets, opens the post by its title, opens its menu and rotates once
        // more.
        listOf("back", "back", "tap Three rings, one hand", "tap idIvMore", "rotate").forEach(host::step)
        assertTrue(host.visibleTexts().toString(), "Edit" in host.visibleTexts())
    }

    @Test
    fun theOwnerDeletesHerPost() {
        play("delete-post")
        assertEquals(null, post("post-1"))
        assertTrue(host.resumed is MainActivity)
    }

    @Test
    fun aPublishedPostIsFirstInLatest() {
        // Pairs each step with the texts visible after it; toMap keeps the last pair when a step
        // repeats.
        val seen = host.playKeepingTexts(File("src/test/resources/steps/write-post.txt")).toMap()
        // The form shows its thumbnails small enough that its fields, the add-link button and the linked item's name stay on screen.
        assertTrue(seen.getValue("tap 1/12").toString(), "Add items from my store" in seen.getValue("tap 1/12"))
        assertTrue(seen.getValue("tap linkItemAddButton").toString(), "Luma Band Ring" in seen.getValue("tap linkItemAddButton"))
        // The written post is taken to be the last one in the backend's list.
        val written = backend.community.posts.map { it.asJsonObject }.last()
        assertEquals("Gold for once", written.get("title").asString)
        assertEquals("published", written.get("status").asString)
        assertEquals("it-ring-1", written.getAsJsonArray("items").single().asString)
        assertEquals("video/mp4", written.getAsJsonArray("media").single().asJsonObject.get("type").asString)
        // The new post's description is on screen once the job ends.
        assertTrue(host.visibleTexts().contains("A warm ring for winter"))
    }

    @Test
    fun theOwnerEditsHerPost() {
        play("edit-post")
        assertEquals("My winter stack", post("post-1")!!.get("title").asString)
        assertEquals("published", post("post-1")!!.get("status").asString)
        assertTrue(host.resumed is CommunityPostDetailActivity)
    }

    @Test
    fun myPostsTabFiltersTheUsersPostsByType() {
        play("my-posts")
        // single fails unless exactly one MyPostFragment is shown.
        val tab = host.shownFragments().filterIsInstance<MyPostFragment>().single()
        // Published at first ("Why I wear no gold"), then the filter's Drafts: his draft alone.
        assertEquals(listOf("A draft look"), tab.viewModel.feed.value!!.items.map { it.description })
        assertTrue(host.visibleTexts().toString(), "A draft look" in host.visibleTexts())
    }
}

/*
 * Runs two view models against a local HTTP server that records the method and path of the last
 * request. The server answers with whatever body the test has put in response. One test follows
 * the season categories from the fetch into LiveData and then into background storage. The other
 * counts a user's products through PostCountUseCase into ProfileViewModel2. Because the looper is
 * paused, results appear only while idleUntil runs queued work.
 */
package net.dorsara.brivaro

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.CategoryListViewModel
import unnamed.PostCountCallback
import unnamed.PostCountUseCase
import unnamed.ProfileViewModel2
import unnamed.SeasonCategory
import unnamed.SeasonCategoryUtils

/** Shop and store-settings view models against a local server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ShopTest {
    private lateinit var server: HttpServer
    private var uri = ""
    private var response = "{}"

    @Before
    fun startServer() {
        server = startLocalBackend { exchange ->
            uri = exchange.requestMethod + " " + exchange.requestURI
            exchange.reply(response)
        }
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun seasonCategoriesArePublishedAndStoredWithALaterListReplacingThem() {
        // The second entry uses id rather than _id and still comes back stored as c2, so both keys
        // are read.
        response = """[{"_id":"c1","name":"Rings","icon":"r.png"},{"id":"c2","name":"Necklaces"}]"""
        val viewModel = CategoryListViewModel()

        viewModel.refresh()
        idleUntil { viewModel.categories.value != null }

        assertEquals("GET /season-categories", uri)
        assertEquals(listOf("Rings", "Necklaces"), viewModel.categories.value!!.map { it.name })
        // Stored in the background: read back (id and name only) once the save has run.
        var stored: List<SeasonCategory>? = null
        // The save runs in the background after the list is published, so this polls storage until
        // both entries are there.
        idleUntil { stored = runBlocking { SeasonCategoryUtils.getCategories() }; stored!!.size == 2 }
        assertEquals(listOf(SeasonCategory("c1", "Rings"), SeasonCategory("c2", "Necklaces")), stored)

        runBlocking { SeasonCategoryUtils.setCategories(listOf(SeasonCategory("c3", "Earrings", icon = "e.png"))) }
        // Setting a new list replaces the stored one entirely, so c1 and c2 are gone.
        assertEquals(listOf(SeasonCategory("c3", "Earrings")), runBlocking { SeasonCategoryUtils.getCategories() })
    }

    @Test
    fun postCountAsksForOneLargePageAndLeavesHiddenProductsOut() {
        // Of the three products, one has no is_hidden and one has it false, and both are counted.
        // The one marked hidden is left out, so the count is 2.
        response = """{"products":[{"_id":"p1"},{"_id":"p2","is_hidden":true},{"_id":"p3","is_hidden":false}]}"""
        val viewModel = ProfileViewModel2()
        val request = PostCountUseCase()
        request.configure { setOnResult(PostCountCallback(viewModel)) }

        request.run(PostCountUseCase.PostCountParams("u1", pagesize = 10000, page = 1))
        idleUntil { viewModel.postCount.value != null }

        assertEquals("GET /users/u1/products?limit=10000&page=1", uri)
        assertEquals(2, viewModel.postCount.value)
    }
}

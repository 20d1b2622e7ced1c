/*
 * Plays catalogue journeys on the app started by AppHost against the StandInBackend rule: the home
 * feed, the shop tab, search, item pages, brand results, favourites and a subscription web page.
 * Steps are given inline as text commands. Checks read visible texts, views found by resource
 * name, adapters, the latest dialog, or favourites fetched from the backend over HTTP with a
 * user's token. Tests that need a user call signInAva before starting the host, and every test
 * builds its own host.
 */
package net.dorsara.brivaro

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import net.dorsara.brivaro.ui.activity.BrandResultsActivity
import net.dorsara.brivaro.ui.activity.CategoryListActivity
import net.dorsara.brivaro.ui.activity.ItemDetailActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.activity.MyFavoritesActivity
import net.dorsara.brivaro.ui.activity.WebViewActivity
import net.dorsara.brivaro.ui.adapter.StoreItemsAdapter
import net.dorsara.brivaro.ui.fragment.CategoryTabFragment
import net.dorsara.brivaro.ui.fragment.SearchItemFragment
import net.dorsara.brivaro.ui.fragment.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import unnamed.AccessTokenProvider
import unnamed.CardRepository
import java.net.HttpURLConnection
import java.net.URL

/** The catalogue jobs (home feed, shop, search, item page, brand results, favourites) from the launcher. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class CatalogueTest {
    @get:Rule
    val standIn = StandInBackend()
    /**
     * Read through the rule each time, so it follows the backend of the running test.
     */
    private val baseUrl get() = standIn.url

    /** Ava signed in the way the app keeps its user. */
    private fun signInAva() = CardRepository.setCurrentUser(
        Gson().fromJson("""{"access_token":"token-ava","_id":"u-ava","user_id":"u-ava","name":"Ava Stone","code":"ava"}""", AccessTokenProvider::class.java)
    )

    /**
     * Reads the backend directly with a raw GET, sending the token as x-access-token, so a check
     * sees what the server stored rather than what the app shows; the body must be a JSON array or
     * asJsonArray throws.
     */
    private fun get(path: String, token: String): JsonArray {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("x-access-token", token)
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonArray }
    }

    /**
     * Takes the first shown fragment of type F and finds the RecyclerView by its id name, resolved
     * at run time through getIdentifier in the app's package.
     */
    private inline fun <reified F : Fragment> AppHost.list(idName: String): RecyclerView {
        val fragment = shownFragments().filterIsInstance<F>().first()
        val id = fragment.resources.getIdentifier(idName, "id", fragment.requireContext().packageName)
        return fragment.requireView().findViewById(id)
    }

    /**
     * The same lookup by id name, among the resumed activity's views.
     */
    private fun <V : View> AppHost.view(idName: String): V {
        val activity = resumed!!
        return activity.findViewById(activity.resources.getIdentifier(idName, "id", activity.packageName))
    }

    @Test
    fun theShopTabListsTheNewCollectionNewestFirst() {
        val host = AppHost().apply { start() }
        host.step("tap Shop")

        // The shop tab opens on its New in section.
        assertTrue(host.visibleTexts().toString(), "New in" in host.visibleTexts())
        // The grid's rows, each read as it scrolls into view.
        val grid = host.list<CategoryTabFragment>("recyclerView")
        // A RecyclerView binds only rows near the screen, so each row is scrolled to and the host
        // settled before its holder is read; rows still without a holder are left out by
        // mapNotNull.
        val names = (0 until grid.adapter!!.itemCount).mapNotNull { row ->
            grid.scrollToPosition(row); host.settle()
            grid.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.nameText)?.text?.toString()
        }
        assertEquals(listOf("Luma Band Ring", "Vela Pearl Necklace", "Luma Huggie Hoops", "Nord Signet Ring", "Nord Chain", "Vela Stone Studs"), names)
    }

    @Test
    fun searchWaitsForThreeCharactersThenShowsTheMatches() {
        val host = AppHost().apply { start() }
        host.step("tap Shop")
        host.step("tap SEARCH")
        host.step("type fragSearch_EditText lu")
        host.step("wait 1000")
        // Only the header row: two characters send no search.
        assertEquals(1, host.list<SearchItemFragment>("searchResult_recyclerView").adapter!!.itemCount)

        host.step("type fragSearch_EditText luma")
        host.step("wait 1000")
        // With the header row counted, three rows mean two matching items.
        assertEquals(3, host.list<SearchItemFragment>("searchResult_recyclerView").adapter!!.itemCount)
    }

    @Test
    fun anItemFromSearchOpensItsPageAndIsFavourited() {
        signInAva()
        val host = AppHost().apply { start() }
        // wait 1000 gives the search time to run before the first result's picture is tapped.
        for (step in listOf("tap Shop", "tap SEARCH", "type fragSearch_EditText band ring", "wait 1000", "tap storeItem_thumbImageView")) host.step(step)

        assertTrue(host.resumed is ItemDetailActivity)
        // The name is below the photos: a swipe up scrolls it onto the screen.
        assertFalse(host.visibleTexts().toString(), "Luma Band Ring" in host.visibleTexts())
        host.step("swipe up")
        assertTrue(host.visibleTexts().toString(), "Luma Band Ring" in host.visibleTexts())
        assertEquals("$69.00", host.view<TextView>("itemDetailStorePriceTextView").text.toString())

        host.step("tap favoriteButton")
        // Favourites come straight from the backend, read as each entry's item _id.
        val favorites = get("users/me/favorites", "token-ava").map { it.asJsonObject.getAsJsonObject("item").get("_id").asString }
        assertTrue(favorites.toString(), "it-ring-1" in favorites)
    }

    @Test
    fun aBrandFromTheDirectoryIsNarrowedByCategoryAndSortedByPrice() {
        val host = AppHost().apply { start() }
        // Visible texts starting with # are read in screen order and stand for the listed results.
        fun tags() = host.visibleTexts().filter { it.startsWith("#") }
        for (step in listOf("tap Shop", "tap BRANDS", "tap Oro Nord")) host.step(step)
        assertTrue(host.resumed is BrandResultsActivity)
        // Oro Nord's chain and signet ring, lowest price first.
        assertEquals(listOf("#chain", "#signet"), tags())

        // Opens the filter, picks Rings, and closes the filter again.
        for (step in listOf("tap brandResultsActivity_filterTextContainer", "tap Rings", "tap brandResultsActivity_filterTextContainer")) host.step(step)
        assertEquals(listOf("#signet"), tags())

        // A second tap on Rings leaves both items listed again, and filter_highPrice puts the
        // dearer signet before the chain.
        for (step in listOf("tap brandResultsActivity_filterTextContainer", "tap Rings", "tap filter_highPrice", "tap brandResultsActivity_filterTextContainer")) host.step(step)
        assertEquals(listOf("#signet", "#chain"), tags())
    }

    @Test
    fun theHomeFeedOpensTheBannersLinkAndThePairUpOffersItemOfItsStore() {
        val host = AppHost().apply { start() }
        // Scrolled down, the screen that first shows the pair-up offers' title, or the next, shows an offer's name below its picture.
        val screens = (1..4).map { host.step("swipe up"); host.visibleTexts() }
        val section = screens.indexOfFirst { "Pair up for good" in it }
        assertTrue(screens.toString(), "Nord Signet Ring" in screens[section] + screens[section + 1])
        host.step("tap bannerImageView")
        assertTrue(host.resumed is WebViewActivity)
        assertTrue(host.visibleTexts().toString(), "Luma week" in host.visibleTexts())

        // Back from the web page to the feed before the pair-up offer is tapped.
        host.step("back")
        host.step("tap pairUpForGoodView")
        // Ben's store sells the Nord signet ring at its retail price.
        assertTrue(host.resumed is ItemDetailActivity)
        assertEquals("Nord Signet Ring", host.view<TextView>("itemDetailNameTextView").text.toString())
        assertEquals("$120.00", host.view<TextView>("itemDetailStorePriceTextView").text.toString())
    }

    @Test
    fun aSeasonCategoryFromTheListOpensItsShopTab() {
        val host = AppHost().apply { start() }
        host.step("tap categoryViewAll")
        assertTrue(host.resumed is CategoryListActivity)
        // Only the last three visible texts are compared, in screen order.
        assertEquals(listOf("Rings", "Necklaces", "Earrings"), host.visibleTexts().takeLast(3))

        host.step("tap Necklaces")
        assertTrue(host.resumed is MainActivity)
        // Takes the texts after the Necklaces heading, skips prices (they start with $), and keeps
        // two names; they are compared as a set, so their order does not matter.
        val names = host.visibleTexts().dropWhile { it != "Necklaces" }.drop(1).filter { !it.startsWith("$") }.take(2)
        assertEquals(setOf("Nord Chain", "Vela Pearl Necklace"), names.toSet())
    }

    @Test
    fun favouritesListOpensAndRemovesAnItem() {
        signInAva()
        val host = AppHost().apply { start() }
        host.step("tap Me")
        host.step("tap ic_my_favorite")
        assertTrue(host.resumed is MyFavoritesActivity)
        assertTrue(host.visibleTexts().toString(), "Vela Stone Studs" in host.visibleTexts())

        host.step("tap dismissButton")
        // The favourites of u-ava are empty in the backend too, not just on screen.
        assertEquals(0, get("users/me/favorites", "token-ava").size())
        assertTrue(host.visibleTexts().toString(), "Vela Stone Studs" !in host.visibleTexts())
    }

    @Test
    fun aLongPressedBrandImageShowsFullScreenUntilTapped() {
        val host = AppHost().apply { start() }
        for (step in listOf("tap Shop", "tap BRANDS", "tap Oro Nord", "press storeItem_thumbImageView")) host.step(step)
        // The long press opens a dialog; the latest one is the full-screen picture.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)

        host.step("tap fullScreenItemPicture_photoView")
        // The same dialog object, now dismissed by the tap on its photo.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aStylesStorePageSortsItsItemsByPriceBothWaysAndSavesALike() {
        signInAva()
        val host = AppHost().apply { start() }
        // Names come from the adapter's items, not the screen, so rows scrolled out of view still
        // count.
        fun names() = (host.list<StoreFragment>("storeItemRecyclerView").adapter as StoreItemsAdapter).getStoreItems().map { it.name }
        for (step in listOf("tap @ben", "tap Store")) host.step(step)
        // Newest first until a sort is picked.
        assertEquals(listOf("Nord Signet Ring", "Nord Chain", "Vela Stone Studs"), names())
        // The first Price tap sorts lowest first, and a second tap reverses it.
        host.step("tap Price")
        assertEquals(listOf("Vela Stone Studs", "Nord Chain", "Nord Signet Ring"), names())
        host.step("tap Price")
        assertEquals(listOf("Nord Signet Ring", "Nord Chain", "Vela Stone Studs"), names())

        host.step("tap likeButton")
        val favorites = get("users/me/favorites", "token-ava").map { it.asJsonObject.getAsJsonObject("item").get("_id").asString }
        // Compared as a set, since the order of favourites in the backend is not checked.
        assertEquals(setOf("it-ear-2", "it-ring-2"), favorites.toSet())
    }

    @Test
    fun aSubscriptionBrandOpensItsPurchasePageWhoseOrderShowsTheResult() {
        signInAva()
        val host = AppHost().apply { start() }
        host.step("tap subscriptionBannerImageView")
        val page = host.resumed as net.dorsara.brivaro.ui.activity.SubscriptionBrandWebViewActivity
        val web = page.findViewById<android.webkit.WebView>(R.id.webView)
        // shadowOf gives the last URL the WebView was asked to load.
        assertEquals("https://shop.brandstore.example/luma/sub/luma?inapp=1", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        // The page's own script reports the order through the bridge; only then does the app say it is bought.
        (org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android") as unnamed.WebAppInterface).webToApp("""{"action":"subscriptionOrdered"}""")
        // A short wait lets the result reach the screen before the snackbar text is looked for.
        host.step("wait 100")
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(page.getString(R.string.snackBarPurchaseSuccessful_description)))
    }
}

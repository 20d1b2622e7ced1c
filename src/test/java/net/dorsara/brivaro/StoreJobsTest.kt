/*
 * Plays the creator-store step files through AppHost against the backend from the StandInBackend
 * rule. Each test then checks the backend's stored stores, users, items or pickups, and the
 * resumed activity or shown fragment. A new AppHost is started before each test. Two tests skip
 * the UI. One checks the store validators' messages. The other checks the item limit that
 * SelectItemsActivity takes from two different intents.
 */
package net.dorsara.brivaro

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import net.dorsara.brivaro.ui.activity.GuideAfterCreatingStoreActivity
import net.dorsara.brivaro.ui.activity.InviteEntourageActivity
import net.dorsara.brivaro.ui.activity.MyStoreSettingActivity
import net.dorsara.brivaro.ui.activity.SelectItemsActivity
import net.dorsara.brivaro.ui.fragment.MyStoreStoresFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.CardRepository
import unnamed.StoreValidator

/** The creator-store jobs, each played from its steps file against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class StoreJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    /**
     * A getter, so every use reads the rule's backend at call time rather than when the test
     * object is built.
     */
    private val backend get() = standIn.backend
    private lateinit var host: AppHost

    @Before
    fun start() {
        host = AppHost()
        host.start()
    }

    /**
     * A job name maps to a steps file, e.g. "open-store" to
     * src/test/resources/steps/open-store.txt.
     */
    private fun play(job: String) = host.play(File("src/test/resources/steps/$job.txt"))

    /**
     * The first stored store whose owner_id equals owner, or null when none does.
     */
    private fun store(owner: String): JsonObject? = backend.stores.values.firstOrNull { it.get("owner_id").asString == owner }

    /**
     * Ids in the stored order, so list comparisons also check ordering; a null store fails the
     * test here.
     */
    private fun itemIds(store: JsonObject?) = store!!.getAsJsonArray("items").map { it.asString }

    @Test
    fun openAStore() {
        play("open-store")
        val store = store("u-dana")!!
        assertEquals("Dana's Drawer", store.get("name").asString)
        assertEquals(3, itemIds(store).size)
        assertTrue(store.get("banner_url").asString.endsWith(".jpg"))
        assertTrue(host.resumed is GuideAfterCreatingStoreActivity)
    }

    @Test
    fun connectTheCreatorsSocialAccounts() {
        play("social-accounts")
        val accounts = backend.users["u-dana"]!!.getAsJsonObject("creator_accounts")
        assertEquals("dana.drawer", accounts.get("instagram").asString)
        assertEquals("DanaDrawer", accounts.get("youtube").asString)
        assertTrue(host.resumed is InviteEntourageActivity)
    }

    @Test
    fun editTheStoreFromItsSettings() {
        // The texts shown on the way kept.
        val shown = host.playKeepingTexts(File("src/test/resources/steps/store-settings.txt")).flatMap { it.second }
        // The collected texts become the failure message; any text starting with "Not found" fails
        // the test.
        assertTrue(shown.toString(), shown.none { it.startsWith("Not found") })
        val store = store("u-ben")!!
        assertEquals("Plain silver, and a gold band", store.get("description").asString)
        // Compared as a list, so both the items and their order must match after the settings
        // steps.
        assertEquals(listOf("it-neck-2", "it-ring-2", "it-ear-2", "it-ring-1"), itemIds(store))
        assertTrue(host.resumed is MyStoreSettingActivity)
    }

    @Test
    fun rearrangeTheStoreItemsByDragging() {
        val steps = AppHost.steps(File("src/test/resources/steps/rearrange.txt"))
        // The file must hold a drag line: with none, indexOfFirst gives -1 and take(-1) throws.
        val drag = steps.indexOfFirst { it.startsWith("drag ") }
        // Only the steps before the drag are played, so the grid can be checked before anything
        // moves.
        steps.take(drag).forEach { host.step(it) }
        // Her items' names show under the header before the drag: the grid's first row of two fills the test screen.
        val names = itemIds(store("u-ava")).take(2).map { backend.items[it]!!.get("name").asString }
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(names))
        // The drag step and everything after it.
        steps.drop(drag).forEach { host.step(it) }
        // The new order stored by the backend after the drag.
        assertEquals(listOf("it-neck-1", "it-ring-1", "it-ear-1", "it-ring-2"), itemIds(store("u-ava")))
        assertTrue(host.resumed is MyStoreSettingActivity)
    }

    @Test
    fun markAStoreSalePickedUp() {
        play("store-sales")
        assertTrue(host.shownFragments().any { it is MyStoreStoresFragment })
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(listOf("3001", "2001")))
        // pickedUp is keyed by store id; exactly one order id must be recorded for that store.
        assertEquals(setOf("ord-2001"), backend.storeRoutes.pickedUp["st-ava"])
    }

    /** A store name and a description are both required; blanks are refused with the field's error. */
    @Test
    fun theStoreProfileNeedsANameAndADescription() {
        val required = ApplicationProvider.getApplicationContext<Context>().getString(R.string.validationHelper_fieldRequired)
        // A name of only a blank is refused like an empty one; the description is refused when
        // empty.
        assertEquals(required, StoreValidator.validateName(" "))
        assertEquals(required, StoreValidator.validateDescription(""))
        assertNull(StoreValidator.validateName("Dana's Drawer"))
        assertNull(StoreValidator.validateDescription("Rings"))
    }

    /** The gold-box mode takes its limit from the stand-in, the store modes from the user's plan. */
    @Test
    fun theSelectionLimitFollowsTheMode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The session user's plan allows at most 30 items.
        CardRepository.setCurrentUser(Gson().fromJson(
            """{"access_token":"token-ava","_id":"u-ava","plan":{"_id":"plan-pro","min_items":5,"max_items":30}}""", AccessTokenProvider::class.java))
        val goldbox = Robolectric.buildActivity(SelectItemsActivity::class.java, SelectItemsActivity.createCongratsFlowIntent(context, false, false)).setup().get()
        // The gold-box limit is read by idling until a read of itemsLimit no longer throws.
        idleUntil { runCatching { goldbox.itemsLimit }.isSuccess }
        // The limit comes from the backend, not from the plan's 30.
        assertEquals(3, goldbox.itemsLimit)
        val edit = Robolectric.buildActivity(SelectItemsActivity::class.java, SelectItemsActivity.createApiForEditIntent(context, false)).setup().get()
        // The edit intent takes the plan's max_items, and it is read without waiting.
        assertEquals(30, edit.itemsLimit)
        assertTrue(edit.canAddMoreItems())
    }
}

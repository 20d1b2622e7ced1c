/*
 * Keeps a process-wide queue of pending notification types fetched from the server and plays them
 * one at a time through a caller's callback. fetchNotifies must run first: its success handler
 * fills the queue and the item list, then signals onNotifiesLoaded, and until then
 * handleNextNotify returns false. Each handleNextNotify call consumes one type and dispatches
 * known ones, with title and subtitle looked up by type.
 */
package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.simplerestclienthandler.base.h
import java.util.LinkedList

class NotifyHelper {

    companion object {

        /**
         * Shared by every caller through the companion; each successful fetch replaces it
         * wholesale.
         */
        private var pendingNotifies: LinkedList<String>? = null
        private var notifyItems: List<NotifyItem>? = null

        fun fetchNotifies(onNotifyCallback: OnNotifyCallback) {
            FirebaseCrashlytics.getInstance().log("Get notifies")
            NotifyApi.getNotifies(
                callback = net.dorsara.simplerestclienthandler.base.i(GetNotifiesCallback(onNotifyCallback)),
                tag = MainActivity.logTag
            )
        }

        /**
         * Start to execute notify task
         *
         * @return true if there is next notify task
         */
        fun handleNextNotify(onNotifyCallback: OnNotifyCallback): Boolean {
            // pollFirst removes the head, so a type is shown at most once per fetch; an empty or
            // unset queue returns false.
            pendingNotifies?.pollFirst()?.let {
                when (it) {
                    "congrats_create_store" -> {
                        // A missing item yields an empty title and subtitle rather than skipping
                        // the notification.
                        val notifyItem = findNotifyItem(it)
                        onNotifyCallback.onCongratsCreateStore(
                            notifyItem?.title ?: "",
                            notifyItem?.subtitle ?: ""
                        )
                    }
                    "season" -> {
                        val notifyItem = findNotifyItem(it)
                        onNotifyCallback.onSeason(
                            notifyItem?.title ?: "",
                            notifyItem?.subtitle ?: ""
                        )
                    }
                    "reselect" -> {
                        onNotifyCallback.onReselect()
                    }
                    else -> {
                        Log.d("NotifyHelper", "[doNextNotifyTask] ignore notification $it")
                        // Unknown types are skipped by recursing to the next one; the outer call
                        // still returns true, so a queue of only [x] gives true with nothing
                        // shown.
                        handleNextNotify(onNotifyCallback)
                    }
                }
                return true
            }

            return false
        }

        private fun findNotifyItem(type: String): NotifyItem? {
            // Linear scan returning the first item whose type matches; null when items are unset
            // or none match.
            notifyItems?.forEach {
                if (it.type == type) {
                    return it
                }
            }

            return null
        }

        private class GetNotifiesCallback(private val onNotifyCallback: OnNotifyCallback) :
            h<NotifyResponse, ApiError>() {
            override fun d(response: NotifyResponse) {
                // Copies into a LinkedList so that polling does not change the response's list.
                pendingNotifies = LinkedList(response.pendingNotifies)
                notifyItems = response.notifyItems
                onNotifyCallback.onNotifiesLoaded()
            }

            // A background fetch: nothing to show while it runs.
            override fun b() {}

            override fun c() {}

            /**
             * Errors are ignored, leaving the earlier queue untouched and onNotifiesLoaded
             * uncalled.
             */
            override fun a(error: ApiError) {}
        }
    }
}

/*
 * The backend stand-in's user calls (see BackendStandIn): following, follow lists, the profile update
 * (multipart: user_name and the photo file part "cover"), the password change, closing the account,
 * notifications and their read marks, and support messages. Notifications come from the seed's
 * "notifications" (user id -> list) and from follows made here.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

internal class UserRoutes(private val backend: BackendStandIn) {

    /** Each user's notifications, newest first. */
    private val notifications = HashMap<String, MutableList<JsonObject>>()

    /** The support messages received: {user_id, subject, message}. */
    val supportMessages = mutableListOf<JsonObject>()

    private fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""
    private fun JsonObject.list(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(key, it) }

    internal fun load(seed: JsonObject) {
        notifications.clear()
        seed.get("notifications")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (userId, list) ->
            notifications[userId] = list.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList()
        }
        supportMessages.clear()
    }

    private fun at(call: BackendStandIn.Call, method: String, vararg parts: String) = call.method == method &&
        call.segments.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == call.segments[it] }

    /** The answer for a user call, or null when the call is not one of these. */
    internal fun route(call: BackendStandIn.Call): JsonElement? = when {
        at(call, "POST", "users", "follow") -> follow(backend.me(call), call)
        at(call, "GET", "users", "*", "follows") -> followList(call.segments[1], call.int("type", 1))
        at(call, "PUT", "users", "me") -> updateProfile(backend.me(call), call)
        at(call, "PUT", "users", "me", "password") -> changePassword(backend.me(call), call)
        at(call, "DELETE", "users", "me") -> closeAccount(backend.me(call))
        at(call, "GET", "notifications") -> notificationPage(backend.me(call), call)
        at(call, "PUT", "notifications", "*", "read") -> markRead(backend.me(call), call.segments[1])
        at(call, "PUT", "notifications", "read-all") -> markAllRead(backend.me(call))
        at(call, "POST", "support", "messages") -> supportMessage(backend.me(call), call)
        else -> null
    }

    /** Body {userId, status}: follows (status true) or unfollows; a new follower is notified. */
    private fun follow(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val targetId = call.param("userId").orEmpty()
        val target = backend.users[targetId] ?: backend.notFound("user $targetId")
        val follows = user.list("follows")
        val follow = call.param("status") == "true"
        val followed = follows.any { it.asString == targetId }
        if (follow && !followed && targetId != user.text("id")) {
            follows.add(targetId)
            notify(target.text("id"), 2001, user.text("id"), "{{@${user.text("user_name")}}} started following you", user.text("image_url"))
        }
        if (!follow) follows.remove(follows.firstOrNull { it.asString == targetId } ?: return status(0))
        return status(if (follow) 1 else 0)
    }

    private fun status(value: Int) = JsonObject().apply { addProperty("status", value) }

    /** Type 1: the users [userId] invited (the entourage); 2: the users following them; 3: those they follow. */
    private fun followList(userId: String, type: Int): JsonArray {
        val user = backend.users[userId] ?: backend.notFound("user $userId")
        val list = when (type) {
            1 -> backend.users.values.filter { it.text("inviter") == userId }
            2 -> backend.users.values.filter { u -> u.list("follows").any { it.asString == userId } }
            else -> user.list("follows").mapNotNull { backend.users[it.asString] }
        }
        return JsonArray().apply { list.forEach { add(backend.userJson(it)) } }
    }

    /** Multipart {user_name, cover (file)}: a valid, free user name (and display name), and the photo when one was sent. */
    private fun updateProfile(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val name = call.param("user_name").orEmpty().trim()
        if (!Regex("[a-z0-9._]{1,30}").matches(name)) throw BackendStandIn.Failure(400, INVALID_USER_NAME, "The user name $name is not valid")
        if (backend.users.values.any { it !== user && it.text("user_name").equals(name, true) }) {
            throw BackendStandIn.Failure(400, INVALID_USER_NAME, "The user name $name is taken")
        }
        user.addProperty("user_name", name)
        user.addProperty("name", name)
        call.param("cover")?.takeIf { it.isNotEmpty() }?.let { user.addProperty("image_url", backend.uploadUrl(user.text("id"), it)) }
        return backend.account(user, call.token)
    }

    /** Body {password, new_password}: the current password must match; the new one has 8 characters or more, no blanks. */
    private fun changePassword(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        if (call.param("password") != user.text("password")) throw BackendStandIn.Failure(400, CURRENT_PASSWORD_INVALID, "The current password is wrong")
        val newPassword = call.param("new_password").orEmpty()
        if (newPassword.length < 8 || newPassword.any { it.isWhitespace() }) throw BackendStandIn.Failure(400, NEW_PASSWORD_INVALID, "The new password is too short")
        user.addProperty("password", newPassword)
        return backend.account(user, call.token)
    }

    /** Removes the user, their sessions and follows. */
    private fun closeAccount(user: JsonObject): JsonObject {
        val id = user.text("id")
        backend.users.remove(id)
        backend.dropSessions(id)
        backend.users.values.forEach { u -> u.list("follows").let { f -> f.firstOrNull { it.asString == id }?.let { f.remove(it) } } }
        notifications.remove(id)
        return JsonObject().apply { addProperty("success", true) }
    }

    private fun notify(userId: String, type: Int, key: String, message: String, imageUrl: String) {
        notifications.getOrPut(userId) { mutableListOf() }.add(0, JsonObject().apply {
            addProperty("_id", "n-" + UUID.randomUUID().toString().take(8))
            addProperty("type", type)
            addProperty("key", key)
            addProperty("message", message)
            addProperty("image_url", imageUrl)
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("is_read", false)
        })
    }

    private fun inbox(user: JsonObject) = notifications.getOrPut(user.text("id")) { mutableListOf() }

    /** Query {offset: the page from 1, limit}: {notifications, unread_count}. */
    private fun notificationPage(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val all = inbox(user)
        val limit = call.int("limit", 20).coerceAtLeast(1)
        val from = ((call.int("offset", 1).coerceAtLeast(1) - 1) * limit).coerceAtMost(all.size)
        return JsonObject().apply {
            add("notifications", JsonArray().apply { all.subList(from, (from + limit).coerceAtMost(all.size)).forEach { add(it.deepCopy()) } })
            addProperty("unread_count", all.count { !it.get("is_read").asBoolean })
        }
    }

    private fun markRead(user: JsonObject, id: String): JsonObject {
        val all = inbox(user)
        // Some rows send their key (what they open) rather than the id.
        (all.firstOrNull { it.text("_id") == id || it.text("key") == id } ?: backend.notFound("notification $id")).addProperty("is_read", true)
        return JsonObject().apply { addProperty("unread_count", all.count { !it.get("is_read").asBoolean }) }
    }

    private fun markAllRead(user: JsonObject): JsonObject {
        inbox(user).forEach { it.addProperty("is_read", true) }
        return JsonObject().apply { add("notifications", JsonArray().apply { inbox(user).forEach { add(it.deepCopy()) } }) }
    }

    /** Body {subject, message}: kept in [supportMessages]. */
    private fun supportMessage(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val message = call.param("message").orEmpty().trim()
        if (message.isEmpty()) throw BackendStandIn.Failure(400, 400, "The message is empty")
        supportMessages.add(JsonObject().apply {
            addProperty("user_id", user.text("id"))
            call.body.entrySet().forEach { (k, v) -> add(k, v.deepCopy()) }
        })
        return JsonObject().apply { addProperty("success", true) }
    }

    companion object {
        private const val INVALID_USER_NAME = 1008
        private const val CURRENT_PASSWORD_INVALID = 1009
        private const val NEW_PASSWORD_INVALID = 1010
    }
}

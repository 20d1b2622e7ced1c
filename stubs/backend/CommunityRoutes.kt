/*
 * The backend stand-in's community calls (part of BackendStandIn, see there): the paged feed sorted
 * latest / popular / following, a user's posts and the caller's posts of a type (published, drafts,
 * unverified, rejected), a post's detail, likes of posts, comments and replies, comments and replies,
 * reports, following an author, publishing, saving, updating and deleting a post, and the caller's
 * store items to link. The posts are the seed's home posts (so the home feed shows the same state),
 * each {id, author, title, description, image_url, width, height, item | items, likes, status,
 * created, media}; comments come from the seed's "post_comments" [{id, post, author, description,
 * likes, replies}].
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

private fun JsonObject.number(key: String): Long = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asLong else it.asString.toLongOrNull() } ?: 0L
private fun JsonObject.list(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(key, it) }
private fun JsonArray.has(id: String) = any { it.asString == id }

/** Post status codes, as PostType.fromCode reads them. */
private val STATUS_CODES = mapOf("draft" to 0, "published" to 1, "unverified" to 2, "rejected" to 3)

class CommunityRoutes internal constructor(private val backend: BackendStandIn) {

    /** The posts: the home feed's list, shared with it. */
    internal lateinit var posts: JsonArray
    internal val comments = mutableListOf<JsonObject>()

    /** The reports made, each {id, reason, user_id}. */
    val reports = mutableListOf<JsonObject>()
    private var counter = 0

    internal fun load(seed: JsonObject, home: JsonObject) {
        posts = home.list("posts")
        comments.clear(); reports.clear(); counter = 0
        seed.list("post_comments").forEach { comments.add(it.asJsonObject.deepCopy()) }
    }

    private fun at(call: BackendStandIn.Call, vararg parts: String) =
        call.segments.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == call.segments[it] }

    internal fun serves(call: BackendStandIn.Call): Boolean {
        val m = call.method
        return (m == "GET" && (at(call, "posts") || at(call, "posts", "*") || at(call, "posts", "*", "comments") ||
            at(call, "users", "*", "posts") || at(call, "comments", "*", "replies") || at(call, "stores", "me", "items"))) ||
            (m == "POST" && (at(call, "posts") || at(call, "posts", "drafts") || at(call, "posts", "comments") || at(call, "likes") ||
                at(call, "posts", "report") || at(call, "comments", "*", "replies") || at(call, "users", "follow"))) ||
            (m == "PUT" && at(call, "posts", "update")) || (m == "DELETE" && at(call, "posts", "*"))
    }

    internal fun route(call: BackendStandIn.Call): JsonElement {
        val m = call.method
        val s = call.segments
        return when {
            m == "GET" && at(call, "posts") && call.param("type") != null -> ownPosts(backend.me(call), call)
            m == "GET" && at(call, "posts") -> feed(call)
            m == "GET" && at(call, "users", "*", "posts") -> page(postsBy(s[1]), call, "has_more", backend.viewer(call))
            m == "GET" && at(call, "posts", "*", "comments") -> JsonObject().apply {
                add("comments", JsonArray().apply { comments.filter { it.str("post") == post(s[1]).str("id") }.forEach { add(commentJson(it, backend.viewer(call))) } })
            }
            m == "GET" && at(call, "posts", "*") -> detail(post(s[1]), backend.viewer(call))
            m == "GET" && at(call, "comments", "*", "replies") -> replies(s[1], call)
            m == "GET" -> storeItems(backend.me(call), call.param("q"))
            m == "POST" && at(call, "posts") -> JsonObject().apply { addProperty("type", STATUS_CODES[write(backend.me(call), call, null)]) }
            m == "POST" && at(call, "posts", "drafts") -> JsonObject().apply { addProperty("code", STATUS_CODES[write(backend.me(call), call, null, false)]) }
            m == "PUT" -> JsonObject().apply { addProperty("type", STATUS_CODES[write(backend.me(call), call, post(call.param("id")))]) }
            m == "POST" && at(call, "posts", "comments") -> comment(backend.me(call), post(call.param("postid")), null, call.param("description"))
            m == "POST" && at(call, "comments", "*", "replies") -> comment(backend.me(call), post(call.param("postid")), s[1], call.param("description"))
            m == "POST" && at(call, "likes") -> like(backend.me(call), call.param("id"), call.param("type"))
            m == "POST" && at(call, "posts", "report") -> report(backend.me(call), call)
            m == "POST" -> follow(backend.me(call), call.param("userId"), call.param("status") == "true")
            else -> delete(backend.me(call), post(s[1]))
        }
    }

    private fun post(id: String?): JsonObject =
        posts.map { it.asJsonObject }.firstOrNull { it.str("id") == id } ?: backend.notFound("post $id")

    private fun status(post: JsonObject) = post.str("status").ifEmpty { "published" }

    private fun published() = posts.map { it.asJsonObject }.filter { status(it) == "published" }

    private fun postsBy(userId: String) = published().filter { it.str("author") == userId }.sortedByDescending { it.number("created") }

    /** GET posts?q=&sort=&limit=&page=: published posts matching q, newest ("lastest"), most liked ("pop") or by followed authors ("follow"). */
    private fun feed(call: BackendStandIn.Call): JsonObject {
        val viewer = backend.viewer(call)
        val q = call.param("q").orEmpty().trim()
        var list = published().filter { q.isEmpty() || it.str("title").contains(q, true) || it.str("description").contains(q, true) }
            .sortedByDescending { it.number("created") }
        list = when (call.param("sort")) {
            "pop" -> list.sortedByDescending { it.list("likes").size() }
            "follow" -> {
                val follows = viewer?.let { backend.users[it] }?.list("follows") ?: JsonArray()
                list.filter { follows.has(it.str("author")) }
            }
            else -> list
        }
        return page(list, call, "has_next_page", viewer)
    }

    /** GET posts?type=&location=&limit=&offset=: the caller's posts of a type; offset is the page; location "updated" sorts by last change. */
    private fun ownPosts(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val type = call.param("type").let { if (it == "drafts") "draft" else it }
        val own = posts.map { it.asJsonObject }.filter { it.str("author") == user.str("id") && status(it) == type }
            .sortedByDescending { it.number(if (call.param("location") == "updated") "updated" else "created") }
        return page(own, call, "has_more", user.str("id"), "offset")
    }

    private fun page(list: List<JsonObject>, call: BackendStandIn.Call, moreKey: String, viewer: String?, pageKey: String = "page"): JsonObject {
        val limit = call.int("limit", 20).coerceAtLeast(1)
        val page = call.int(pageKey, 1).coerceAtLeast(1)
        val from = (page - 1) * limit
        return JsonObject().apply {
            add("posts", JsonArray().apply { list.drop(from).take(limit).forEach { add(card(it, viewer)) } })
            addProperty(moreKey, list.size > from + limit)
            addProperty("page", page)
        }
    }

    private fun linked(post: JsonObject): List<JsonObject> =
        (post.list("items").map { it.asString } + listOfNotNull(post.str("item").ifEmpty { null })).distinct().mapNotNull { backend.items[it] }

    private fun cover(post: JsonObject): String =
        post.list("media").firstOrNull()?.asJsonObject?.let { it.str("thumbnail_url").ifEmpty { it.str("url") } } ?: post.str("image_url")

    /** A post as feeds list it (CommunityPostItem). */
    private fun card(post: JsonObject, viewer: String?) = JsonObject().apply {
        val author = backend.users[post.str("author")]
        val item = linked(post).firstOrNull()
        addProperty("_id", post.str("id"))
        addProperty("title", post.str("title"))
        addProperty("description", post.str("description"))
        add("image", JsonObject().apply {
            addProperty("url", cover(post)); addProperty("width", post.number("width").takeIf { it > 0 } ?: 600); addProperty("height", post.number("height").takeIf { it > 0 } ?: 600)
        })
        addProperty("image_url", cover(post))
        addProperty("price", item?.get("store_price")?.asFloat ?: 0f)
        add("author", JsonObject().apply {
            addProperty("_id", author?.str("id")); addProperty("user_name", author?.str("user_name")); addProperty("avatar_url", author?.str("image_url"))
        })
        addProperty("joined", false)
        addProperty("is_like", viewer != null && post.list("likes").has(viewer))
        addProperty("is_own_post", viewer != null && viewer == author?.str("id"))
        addProperty("has_link", item != null)
        addProperty("expires_at", 0)
    }

    /** GET posts/{id} (CommunityPostDetail, PostDetailResponse). */
    private fun detail(post: JsonObject, viewer: String?) = JsonObject().apply {
        val author = backend.users[post.str("author")]
        addProperty("_id", post.str("id"))
        add("user", JsonObject().apply {
            addProperty("user_id", author?.str("id")); addProperty("user_name", author?.str("user_name"))
            addProperty("nickname", author?.str("name")); addProperty("avatar_url", author?.str("image_url"))
        })
        add("owner", JsonObject().apply { addProperty("owner_id", author?.str("id")) })
        addProperty("is_followed", viewer?.let { backend.users[it] }?.list("follows")?.has(post.str("author")) ?: false)
        add("items", JsonArray().apply {
            linked(post).forEach { item ->
                add(JsonObject().apply {
                    addProperty("item_id", item.str("id")); addProperty("item_name", item.str("name"))
                    addProperty("image_url", item.list("images").firstOrNull()?.asString); addProperty("category", item.str("category"))
                    val expiry = post.number("link_expires")
                    addProperty("has_expiry", expiry > 0); addProperty("expiry_date", expiry)
                })
            }
        })
        addProperty("comment_count", comments.count { it.str("post") == post.str("id") })
        addProperty("title", post.str("title"))
        addProperty("description", post.str("description"))
        addProperty("is_like", viewer != null && post.list("likes").has(viewer))
        addProperty("likes", post.list("likes").size())
        addProperty("type", STATUS_CODES[status(post)])
        add("media", post.list("media").deepCopy().takeIf { it.size() > 0 } ?: JsonArray().apply {
            add(JsonObject().apply { addProperty("url", post.str("image_url")); addProperty("type", "image/jpeg"); addProperty("thumbnail_url", "") })
        })
    }

    private fun userJson(userId: String) = JsonObject().apply {
        val user = backend.users[userId]
        addProperty("_id", userId); addProperty("name", user?.str("name")); addProperty("user_name", user?.str("user_name")); addProperty("avatar_url", user?.str("image_url"))
    }

    private fun commentJson(comment: JsonObject, viewer: String?) = JsonObject().apply {
        addProperty("id", comment.str("id"))
        addProperty("date", comment.str("date"))
        addProperty("description", comment.str("description"))
        addProperty("is_like", viewer != null && comment.list("likes").has(viewer))
        addProperty("likes", comment.list("likes").size())
        if (comment.has("replies")) addProperty("replys", comment.list("replies").size())
        add("user", userJson(comment.str("author")))
    }

    /** GET comments/{id}/replies?limit=&page= (CommentRepliesResponse). */
    private fun replies(commentId: String, call: BackendStandIn.Call): JsonObject {
        val comment = comments.firstOrNull { it.str("id") == commentId } ?: backend.notFound("comment $commentId")
        val all = comment.list("replies").map { it.asJsonObject }
        val limit = call.int("limit", 3).coerceAtLeast(1)
        val from = (call.int("page", 1).coerceAtLeast(1) - 1) * limit
        return JsonObject().apply {
            addProperty("comment_id", commentId)
            add("replies", JsonArray().apply { all.drop(from).take(limit).forEach { add(commentJson(it, backend.viewer(call))) } })
            addProperty("has_more", all.size > from + limit)
        }
    }

    /** A comment on a published post, or a reply to one of its comments; blank text is refused. */
    private fun comment(user: JsonObject, post: JsonObject, replyTo: String?, text: String?): JsonObject {
        if (text.isNullOrBlank()) throw BackendStandIn.Failure(400, 400, "Please write a comment")
        if (status(post) != "published") throw BackendStandIn.Failure(400, 400, "Only published posts take comments")
        val entry = JsonObject().apply {
            addProperty("id", "cm-${++counter}-${System.nanoTime() % 100000}")
            addProperty("post", post.str("id"))
            addProperty("author", user.str("id"))
            addProperty("description", text.trim())
            addProperty("date", (System.currentTimeMillis() / 1000).toString())
            add("likes", JsonArray())
        }
        if (replyTo == null) {
            entry.add("replies", JsonArray())
            comments.add(entry)
        } else {
            val parent = comments.firstOrNull { it.str("id") == replyTo && it.str("post") == post.str("id") } ?: backend.notFound("comment $replyTo")
            parent.list("replies").add(entry)
        }
        return commentJson(entry, user.str("id"))
    }

    /** POST likes {id, type}: toggles the caller's like of a post, or of a comment or reply. */
    private fun like(user: JsonObject, id: String?, type: String?): JsonObject {
        val target = if (type == "post") post(id) else
            (comments + comments.flatMap { c -> c.list("replies").map { it.asJsonObject } }).firstOrNull { it.str("id") == id } ?: backend.notFound("comment $id")
        val likes = target.list("likes")
        val userId = JsonPrimitive(user.str("id"))
        val liked = !likes.remove(userId)
        if (liked) likes.add(userId)
        return JsonObject().apply { addProperty("is_like", liked); addProperty("likes", likes.size()) }
    }

    /** POST posts/report {id, reason}: a post or comment reported with a reason. */
    private fun report(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val id = call.param("id").orEmpty()
        if (posts.none { it.asJsonObject.str("id") == id } && comments.none { it.str("id") == id }) backend.notFound("post $id")
        val reason = call.param("reason")
        if (reason.isNullOrBlank()) throw BackendStandIn.Failure(400, 400, "Please give a reason")
        reports.add(JsonObject().apply { addProperty("id", id); addProperty("reason", reason); addProperty("user_id", user.str("id")) })
        return JsonObject()
    }

    /** POST users/follow {userId, status}: status true follows, false unfollows. */
    private fun follow(user: JsonObject, userId: String?, follow: Boolean): JsonObject {
        if (userId == null || !backend.users.containsKey(userId)) backend.notFound("user $userId")
        if (userId == user.str("id")) throw BackendStandIn.Failure(400, 400, "You can't follow yourself")
        val follows = user.list("follows")
        follows.remove(JsonPrimitive(userId))
        if (follow) follows.add(userId)
        return JsonObject().apply { addProperty("status", if (follow) 1 else 0) }
    }

    /**
     * Publishes (publish=true), saves a draft, or updates [existing] (the author's own): title,
     * description, items ("a","b" quoted ids of the caller's store) and, for a new post, the
     * "upload" files in order, a video's thumbnail after it. A post to publish needs a title and a
     * picture or video. Answers the post's status.
     */
    private fun write(user: JsonObject, call: BackendStandIn.Call, existing: JsonObject?, publish: Boolean = call.param("publish") == "true"): String {
        if (existing != null && existing.str("author") != user.str("id")) throw BackendStandIn.Failure(403, 403, "This is not your post")
        val title = call.param("title").orEmpty().trim()
        val items = Regex("\"([^\"]+)\"").findAll(call.param("items").orEmpty()).map { it.groupValues[1] }.toList()
        val store = backend.stores.values.firstOrNull { it.str("owner_id") == user.str("id") }
        items.firstOrNull { store == null || !store.list("items").has(it) }?.let { throw BackendStandIn.Failure(400, 400, "Item $it is not in your store") }
        val post = existing ?: JsonObject().apply {
            addProperty("id", "post-u${++counter}-${System.nanoTime() % 100000}")
            addProperty("author", user.str("id")); addProperty("created", System.currentTimeMillis()); add("likes", JsonArray())
            add("media", uploads(user.str("id"), call.body.get("upload"), call.files))
        }
        if (existing != null) {
            val kept = Regex("\"([^\"]+)\"").findAll(call.param("files").orEmpty()).map { it.groupValues[1] }.toSet()
            if (kept.isNotEmpty()) post.add("media", JsonArray().apply { post.list("media").filter { it.asJsonObject.str("id") in kept }.forEach { add(it) } })
        }
        if (publish && (title.isEmpty() || (post.list("media").size() == 0 && post.str("image_url").isEmpty()))) {
            throw BackendStandIn.Failure(400, 400, "A post needs a title and a picture or video")
        }
        post.addProperty("title", title)
        post.addProperty("description", call.param("description").orEmpty().trim())
        post.add("items", JsonArray().apply { items.forEach { add(it) } })
        post.remove("item")
        post.addProperty("status", if (publish) "published" else "draft")
        post.addProperty("updated", System.currentTimeMillis())
        if (existing == null) { post.addProperty("image_url", cover(post)); posts.add(post) }
        return post.str("status")
    }

    /**
     * The media of [userId]'s uploaded files (file names, or a gallery's content uris), a file's type as it was
     * [sent] when it came with its bytes: an image after a video is that video's thumbnail.
     */
    private fun uploads(userId: String, files: JsonElement?, sent: Map<String, Pair<String, ByteArray>>): JsonArray = JsonArray().apply {
        val names = when {
            files == null || files.isJsonNull -> emptyList()
            files.isJsonArray -> files.asJsonArray.map { it.asString }
            else -> listOf(files.asString)
        }
        fun isVideo(name: String) = sent[name]?.first?.startsWith("video/")
            ?: ("/video/" in name || name.substringAfterLast('.').lowercase() in setOf("mp4", "mov", "3gp", "webm", "mkv"))
        var last: JsonObject? = null
        for (name in names) {
            val url = backend.uploadUrl(userId, name.substringAfterLast('/'))
            val video = last?.takeIf { it.str("type").startsWith("video") && it.str("thumbnail_url").isEmpty() }
            if (video != null && !isVideo(name)) { video.addProperty("thumbnail_url", url); last = null; continue }
            last = JsonObject().apply {
                addProperty("id", url); addProperty("url", url)
                addProperty("type", if (isVideo(name)) "video/mp4" else "image/jpeg"); addProperty("thumbnail_url", "")
            }
            add(last)
        }
    }

    /** DELETE posts/{id}: the author's own post, with its comments. */
    private fun delete(user: JsonObject, post: JsonObject): JsonObject {
        if (post.str("author") != user.str("id")) throw BackendStandIn.Failure(403, 403, "This is not your post")
        posts.remove(post)
        comments.removeAll { it.str("post") == post.str("id") }
        return JsonObject()
    }

    /** GET stores/me/items (StoreItemsData: store_items, tiny_items, and the items as products), or with q the items whose name holds it (SearchResult: items). */
    private fun storeItems(user: JsonObject, q: String?): JsonObject {
        val store = backend.stores.values.firstOrNull { it.str("owner_id") == user.str("id") }
        val links = JsonArray().apply {
            store?.list("items")?.mapNotNull { backend.items[it.asString] }?.filter { q == null || it.str("name").contains(q.trim(), true) }?.forEach { item ->
                add(JsonObject().apply {
                    addProperty("_id", item.str("id")); addProperty("title", item.str("name"))
                    addProperty("image_url", item.list("images").firstOrNull()?.asString); add("value", item.get("store_price") ?: item.get("retail_price"))
                })
            }
        }
        return JsonObject().apply {
            if (q != null) return@apply add("items", links)
            add("store_items", links); add("tiny_items", JsonArray())
            add("items", JsonArray().apply { store?.list("items")?.mapNotNull { backend.items[it.asString] }?.forEach { add(backend.productJson(it, store, user.str("id"))) } })
        }
    }
}

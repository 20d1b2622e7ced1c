/*
 * A local stand-in for the app's REST backend (the service behind unnamed.ApiClient and the paths in
 * unnamed.ApiPaths), to run the app and its tests without the real one. It is a plain JDK HTTP server
 * (com.sun.net.httpserver) on 127.0.0.1 that keeps its state in memory, seeded from a small JSON file
 * (stubs/backend/seed.json), and computes each answer from that state in the JSON shape of the app's
 * models (their @SerializedName names). The app calls it when the system property brivaro.api.url
 * (ApiClient.BASE_URL_PROPERTY) holds the URL that start() returns.
 *
 * The seed is read from, in this order: the path given to the constructor, the system property
 * brivaro.backend.seed, stubs/backend/seed.json under the working directory (the project root when
 * Maven runs), then the classpath resources backend/seed.json and seed.json.
 *
 * Errors answer {"error_code", "message"} (the codes of unnamed.ApiErrorCode): 401 without a valid
 * x-access-token header where a user is needed, 1001 for a wrong email or password.
 *
 * It is the image host too. The seed names its pictures as {backend}/img/..., put at this server's address
 * when it starts; a GET of img/... answers the plain placeholder stubs/backend/picture.png. A file that a
 * signed-in user uploads in a multipart body is kept, and a GET of uploads/{user id}/{file name} answers
 * its bytes with the type it was sent with.
 */
package net.dorsara.brivaro.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random
import java.util.UUID

class BackendStandIn(private val seedPath: String? = null) {

    /** An answer: HTTP status and JSON body. */
    private class Answer(val status: Int, val body: JsonElement)

    internal class Failure(val status: Int, val code: Int, message: String) : RuntimeException(message)

    /** One call: method, path segments, query and body parameters, and the caller's token. */
    internal class Call(val method: String, val segments: List<String>, val params: Map<String, String>, val body: JsonObject, val token: String?,
                        val files: Map<String, Pair<String, ByteArray>> = emptyMap()) {
        fun param(name: String): String? = params[name] ?: body.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun int(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default
    }

    internal class CartLine(val storeId: String, val itemId: String, val size: String, var units: Int)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    // The state, seeded by load(); every handler runs under the lock of this object.
    private var appStatus = JsonObject()
    internal var shop = JsonObject()
    internal val categories = LinkedHashMap<String, JsonObject>()
    internal val brands = LinkedHashMap<String, JsonObject>()
    internal val plans = LinkedHashMap<String, JsonObject>()
    internal val users = LinkedHashMap<String, JsonObject>()
    internal val stores = LinkedHashMap<String, JsonObject>()
    internal val items = LinkedHashMap<String, JsonObject>()
    private val tokens = HashMap<String, String>()
    /** Uploaded files by "{user id}/{file name}": their type and bytes. */
    private val uploads = HashMap<String, Pair<String, ByteArray>>()
    internal val carts = HashMap<String, MutableList<CartLine>>()
    internal val favorites = HashMap<String, MutableList<Pair<String, String>>>()
    private var home = JsonObject()
    internal var filters = JsonObject()
    internal var itemLooks = JsonObject()
    internal val orderBook = OrderBook()
    internal val goldbox = GoldboxState()
    internal val shopping = ShoppingRoutes(this)
    internal val points = PointsRoutes(this)
    internal val userRoutes = UserRoutes(this)
    internal val storeRoutes = StoreRoutes(this)
    internal val community = CommunityRoutes(this)

    /** Starts serving on 127.0.0.1:[port] (0: a free port) and returns the base URL, ending in "/". */
    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return baseUrl(it) }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        load(readSeed().replace("{backend}/", baseUrl(http)))
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return baseUrl(http)
    }

    /** Stops the server outside the lock: stop waits for a request in hand, which may be waiting for the lock. */
    fun stop() {
        val http = synchronized(this) { server.also { server = null } }
        http?.stop(0)
    }

    internal fun baseUrl() = server?.let { baseUrl(it) } ?: "/"

    private fun baseUrl(http: HttpServer) = "http://127.0.0.1:${http.address.port}/"

    // ---- Seed ----

    private fun readSeed(): String {
        val paths = listOfNotNull(seedPath, System.getProperty(SEED_PROPERTY), DEFAULT_SEED_FILE)
        for (path in paths) {
            val file = File(path)
            if (file.isFile) return file.readText()
        }
        for (name in listOf("backend/seed.json", "seed.json")) {
            val stream = BackendStandIn::class.java.classLoader?.getResourceAsStream(name) ?: continue
            return stream.use { InputStreamReader(it, Charsets.UTF_8).readText() }
        }
        throw IllegalStateException("No backend seed found (tried $paths and the classpath)")
    }

    private fun load(text: String) {
        val seed = JsonParser.parseString(text).asJsonObject
        appStatus = seed.obj("app_status")
        shop = seed.obj("shop")
        fun index(name: String, into: MutableMap<String, JsonObject>) {
            into.clear()
            seed.arr(name).forEach { into[it.asJsonObject.str("id")] = it.asJsonObject.deepCopy() }
        }
        index("categories", categories)
        index("brands", brands)
        index("plans", plans)
        index("users", users)
        index("stores", stores)
        index("items", items)
        tokens.clear()
        uploads.clear()
        users.values.forEach { user -> user.str("token").takeIf { it.isNotEmpty() }?.let { tokens[it] = user.str("id") } }
        carts.clear()
        seed.obj("carts").entrySet().forEach { (userId, lines) ->
            carts[userId] = lines.asJsonArray.map { it.asJsonObject }.map {
                CartLine(it.str("store_id"), it.str("item_id"), it.str("size"), it.int("units"))
            }.toMutableList()
        }
        favorites.clear()
        seed.obj("favorites").entrySet().forEach { (userId, list) ->
            favorites[userId] = list.asJsonArray.map { it.asJsonObject }.map { Pair(it.str("store_id"), it.str("item_id")) }.toMutableList()
        }
        home = seed.obj("home").deepCopy()
        filters = seed.obj("filters").deepCopy()
        itemLooks = seed.obj("item_looks").deepCopy()
        orderBook.load(seed)
        loadGoldbox(seed)
        shopping.load(seed)
        points.load(seed)
        userRoutes.load(seed)
        // A start may give the app status as JSON (the update and notice dialogs' jobs).
        System.getProperty(APP_STATUS_PROPERTY)?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject.entrySet().forEach { (k, v) -> appStatus.add(k, v) } }
        storeRoutes.load()
        community.load(seed, home)
    }

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod == "GET") picture(exchange.requestURI.rawPath.trim('/'))?.let { (type, bytes) ->
            exchange.responseHeaders.set("Content-Type", type)
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            return exchange.responseBody.use { it.write(bytes) }
        }
        val answer = try {
            val call = parse(exchange)
            synchronized(this) {
                viewer(call)?.let { userId -> call.files.forEach { (name, file) -> uploads["$userId/$name"] = file } }
                route(call)
            }
        } catch (e: Failure) {
            Answer(e.status, error(e.code, e.message))
        } catch (e: Exception) {
            Answer(500, error(500, e.toString()))
        }
        // Nothing to answer (no such record yet) goes as an empty body, which the app's client reads as null.
        val bytes = if (answer.body.isJsonNull) ByteArray(0) else gson.toJson(answer.body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private val placeholder by lazy { File(PICTURE_FILE).readBytes() }

    /** A picture that the answers name: the placeholder for the seed's, an upload's own bytes; null for any other path. */
    private fun picture(path: String): Pair<String, ByteArray>? = when {
        path.startsWith("img/") -> Pair("image/png", placeholder)
        path.startsWith("uploads/") -> synchronized(this) { uploads[decode(path.removePrefix("uploads/"))] }
        else -> null
    }

    private fun error(code: Int, message: String?) = JsonObject().apply {
        addProperty("error_code", code)
        addProperty("message", message ?: "")
    }

    private fun parse(exchange: HttpExchange): Call {
        // The app appends "&page=" to a few paths that have no "?" yet; the first "&" then starts the query.
        var raw = exchange.requestURI.rawPath.trim('/')
        var query = exchange.requestURI.rawQuery ?: ""
        val amp = raw.indexOf('&')
        if (amp >= 0) {
            query = raw.substring(amp + 1) + (if (query.isEmpty()) "" else "&$query")
            raw = raw.substring(0, amp)
        }
        val segments = raw.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        val params = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            if (eq < 0) params[decode(pair)] = "" else params[decode(pair.substring(0, eq))] = decode(pair.substring(eq + 1))
        }
        val bytes = exchange.requestBody.use { it.readBytes() }
        val text = bytes.toString(Charsets.UTF_8).trim()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val files = HashMap<String, Pair<String, ByteArray>>()
        val body = when {
            text.startsWith("{") -> JsonParser.parseString(text).asJsonObject
            contentType.startsWith("multipart/") -> multipartFields(bytes, contentType, files)
            text.contains('=') -> JsonObject().apply {
                text.split('&').forEach { p -> val eq = p.indexOf('='); if (eq > 0) addProperty(decode(p.substring(0, eq)), decode(p.substring(eq + 1))) }
            }
            else -> JsonObject()
        }
        val token = exchange.requestHeaders.getFirst("x-access-token")
            ?: exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return Call(exchange.requestMethod.uppercase(), segments, params, body, token?.takeIf { it.isNotEmpty() }, files)
    }

    /**
     * The form fields of a multipart body; a file part gives its file name, and its type and bytes go to [files].
     * The body is read byte for byte (ISO-8859-1), a text field's value then as UTF-8.
     */
    private fun multipartFields(bytes: ByteArray, contentType: String, files: MutableMap<String, Pair<String, ByteArray>>): JsonObject {
        val fields = JsonObject()
        val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return fields
        for (part in bytes.toString(Charsets.ISO_8859_1).split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if (fileName != null) files[fileName] = Pair(Regex("(?i)content-type: *([^\r]+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream", content)
            val value = fileName ?: content.toString(Charsets.UTF_8)
            // A name sent more than once (several files under one name) gives a list.
            when (val before = fields.get(name)) {
                null -> fields.addProperty(name, value)
                is JsonArray -> before.add(value)
                else -> fields.add(name, JsonArray().apply { add(before); add(value) })
            }
        }
        return fields
    }

    private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

    private fun ok(body: JsonElement) = Answer(200, body)

    internal fun notFound(what: String): Nothing = throw Failure(404, 404, "Not found: $what")

    private fun route(call: Call): Answer {
        val s = call.segments
        val m = call.method
        fun at(vararg parts: String) = s.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == s[it] }
        // Follows, profile, password, closing the account, notifications, support (UserRoutes.kt)
        userRoutes.route(call)?.let { return ok(it) }
        return when {
            community.serves(call) -> ok(community.route(call))
            m == "GET" && at("app", "status") -> ok(appStatus.deepCopy())
            storeRoutes.serves(call) -> ok(storeRoutes.route(call))
            m == "POST" && at("auth", "login") -> ok(signIn(call))
            m == "POST" && at("auth", "check-email") -> ok(JsonObject().apply { addProperty("is_registered", userByEmail(call.param("email")) != null) })
            m == "POST" && at("auth", "logout") -> { call.token?.let { tokens.remove(it) }; ok(JsonObject()) }
            m == "POST" && at("auth", "social-login") -> ok(socialSignIn(call))
            m == "POST" && at("auth", "forgot-password") -> ok(forgotPassword(call))
            m == "POST" && at("users") -> ok(createAccount(call))
            m == "PUT" && at("users", "me", "avatar") -> ok(setAvatar(me(call), call))
            m == "POST" && at("users", "me", "socials") -> ok(bindSocial(me(call), call))
            m == "DELETE" && at("users", "me", "socials") -> ok(unbindSocial(me(call), call))
            m == "GET" && at("users", "inviter") -> ok(inviterJson(inviterOf(call.param("code"))))
            m == "POST" && at("users", "me", "inviter") -> ok(searchInviters(call))
            m == "GET" && at("users", "me") -> ok(account(me(call), call.token))
            m == "GET" && at("users", "me", "invite") -> ok(invite(me(call)))
            m == "GET" && at("users", "me", "favorites") -> ok(favoriteList(me(call)))
            (m == "POST" || m == "DELETE") && at("users", "me", "favorites") -> ok(setFavorite(me(call), call, m == "POST"))
            m == "GET" && at("users", "me", "addresses") -> ok(me(call).arr("addresses").deepCopy())
            m == "GET" && at("users", "search") -> ok(searchUsers(call))
            m == "GET" && at("users") && call.param("username") != null ->
                ok(userInfo(users.values.firstOrNull { it.str("user_name") == call.param("username") || it.str("invite_code") == call.param("username") } ?: notFound("user ${call.param("username")}"), call))
            m == "GET" && at("users", "*") -> ok(userInfo(users[s[1]] ?: notFound("user ${s[1]}"), call))
            m == "GET" && at("plans") -> ok(JsonArray().apply { plans.values.forEach { add(it.deepCopy()) } })
            m == "GET" && at("notifies") -> ok(notifies(me(call)))
            m == "GET" && at("goldbox", "status") -> ok(goldboxStatus(me(call)))
            m == "GET" && at("home") -> ok(homePage(viewer(call)))
            m == "GET" && at("season-categories") -> ok(JsonArray().apply { categories.values.forEach { add(categoryJson(it, true)) } })
            m == "GET" && at("categories", "*", "items") -> ok(categoryItems(s[1], call))
            m == "GET" && at("items", "new") -> ok(newItems(call))
            m == "GET" && at("items", "search") -> ok(searchItems(call))
            m == "GET" && at("brands") -> ok(brandList(call))
            m == "GET" && at("brands", "recommended") -> ok(recommendedBrands(call))
            m == "GET" && at("brands", "search") -> ok(searchBrands(call))
            m == "GET" && at("stores", "recommended") -> ok(recommendedStores(call))
            m == "GET" && at("stores", "search") -> ok(searchStores(call))
            m == "GET" && at("stores", "*", "items") -> ok(storeItems(s[1], call))
            m == "GET" && at("stores", "*", "items", "*") -> ok(storeItem(s[1], s[3], viewer(call)))
            m == "GET" && at("cart", "items") -> ok(cart(me(call)))
            m == "POST" && at("cart", "items") -> ok(addToCart(me(call), call))
            m == "PUT" && at("cart", "items") -> ok(updateCart(me(call), call))
            // Catalogue: brand discovery images and the filter config
            m == "GET" && at("discovery", "images") -> ok(discoveryImages(call))
            m == "GET" && at("config", "filters") -> ok(filterConfig())
            m == "GET" && at("config", "filter-criteria") -> ok(themeConfig())
            // Gold box, new season and plans
            m == "GET" && at("goldbox", "limit") -> ok(goldboxLimit())
            m == "GET" && at("goldbox", "items") -> ok(goldboxItems(me(call)))
            m == "POST" && at("goldbox", "items") -> ok(setGoldboxItems(me(call), call))
            m == "GET" && at("store", "bulk-items") -> ok(bulkItems(me(call), call))
            m == "GET" && at("goldbox", "auto-pick") -> ok(autoPick(me(call)))
            m == "POST" && at("goldbox", "picks") -> ok(submitPicks(me(call), call))
            m == "GET" && at("goldbox", "cart") -> ok(goldboxCart(me(call)))
            m == "GET" && at("cart", "details") -> ok(goldboxCartDetails(call).also { me(call) })
            m == "POST" && at("goldbox", "orders") -> ok(placeGoldboxOrder(me(call), call))
            m == "POST" && at("goldbox", "orders", "calculate") -> ok(calculateGoldboxOrder(me(call), call))
            m == "POST" && at("goldbox", "orders", "confirm") -> ok(confirmGoldboxOrder(me(call), call))
            m == "GET" && at("orders", "detail") && isGoldboxOrder(call.param("order_id")) -> ok(goldboxOrderDetail(me(call), call.param("order_id")))
            m == "POST" && at("season", "reset") -> ok(resetSeason(me(call)))
            m == "POST" && at("stores", "reset-create") -> ok(noWorries(me(call)))
            // AR try-on
            m == "GET" && at("ar", "items") -> ok(arItems(call, call.param("category"), call.param("brand"), call.param("discovery")))
            m == "GET" && at("ar", "items", "*", "*") -> ok(arItemsOfPair(call, s[2], s[3]))
            // Orders and returns
            m == "GET" && at("orders") -> ok(ordersPage(me(call), call))
            m == "GET" && at("orders", "detail") -> ok(orderDetail(me(call), call))
            m == "GET" && at("returns") -> ok(returnsPage(me(call), call))
            m == "GET" && at("returns", "detail") -> ok(returnDetail(me(call), call))
            m == "POST" && at("returns") -> ok(submitReturn(me(call), call))
            // Cart calculation, coupons, blings, checkout, addresses, zip codes, cards
            shopping.serves(call) -> ok(shopping.route(call))
            points.serves(call) -> ok(points.route(call))
            else -> notFound("$m /${s.joinToString("/")}")
        }
    }

    // ---- Session ----

    internal fun dropSessions(userId: String) = tokens.values.removeAll { it == userId }

    /** The caller's user id, or null without a valid token. */
    internal fun viewer(call: Call): String? = call.token?.let { tokens[it] }

    internal fun me(call: Call): JsonObject =
        viewer(call)?.let { users[it] } ?: throw Failure(401, INVALID_TOKEN, "Please sign in again")

    private fun userByEmail(email: String?): JsonObject? =
        users.values.firstOrNull { email != null && it.str("email").equals(email.trim(), ignoreCase = true) }

    private fun signIn(call: Call): JsonObject {
        val user = userByEmail(call.param("email"))
        if (user == null || user.str("password") != call.param("password")) {
            throw Failure(400, INVALID_CREDENTIALS, "The email or password is wrong")
        }
        val token = "token-" + UUID.randomUUID()
        tokens[token] = user.str("id")
        return account(user, token)
    }

    /** The claims of a Firebase ID token (a JWT; the stand-in reads its payload and checks no signature). */
    private fun idTokenClaims(token: String?): JsonObject {
        // The payload's claims are taken as they stand, and no exp, aud or iss claim is checked.
        // Firebase's own ID token verification rejects an expired token, or one issued for another
        // project.
        val payload = token?.split('.')?.getOrNull(1) ?: throw Failure(400, INVALID_TOKEN, "The ID token is missing or malformed")
        return try {
            JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(payload), Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            throw Failure(400, INVALID_TOKEN, "The ID token is malformed")
        }
    }

    /** The provider ("google", "facebook", "apple") and email of an ID token. */
    private fun idTokenIdentity(token: String?): Pair<String, String> {
        val claims = idTokenClaims(token)
        val provider = claims.obj("firebase").str("sign_in_provider").removeSuffix(".com")
        return Pair(provider, claims.str("email"))
    }

    private fun newSession(user: JsonObject): JsonObject {
        val token = "token-" + UUID.randomUUID()
        tokens[token] = user.str("id")
        return account(user, token)
    }

    /** Body {method, token}: the user whose email the ID token carries, when that provider is linked to it. */
    private fun socialSignIn(call: Call): JsonObject {
        val (provider, email) = idTokenIdentity(call.param("token"))
        val method = call.param("method")?.removeSuffix(".com").orEmpty().ifEmpty { provider }
        val user = userByEmail(email) ?: throw Failure(400, SOCIAL_EMAIL_NOT_FOUND, "No account for $email")
        if (!user.obj("socials").has(method)) throw Failure(400, EMAIL_NOT_CONNECT_SOCIAL, "$email is not connected to $method")
        return newSession(user)
    }

    /** Body {email}: records a reset request for a known email, refuses an unknown one. */
    private fun forgotPassword(call: Call): JsonObject {
        val user = userByEmail(call.param("email")) ?: throw Failure(404, INVALID_EMAIL_ADDRESS, "No account for ${call.param("email")}")
        passwordResets.add(user.str("email"))
        return JsonObject().apply { addProperty("success", true) }
    }

    /** The emails that asked for a password reset, in order. */
    val passwordResets = mutableListOf<String>()

    private fun inviterOf(code: String?): JsonObject =
        users.values.firstOrNull { !code.isNullOrEmpty() && (it.str("invite_code").equals(code, true) || it.str("user_name").equals(code, true)) }
            ?: throw Failure(404, INVITER_USER_NOT_FOUND, "No inviter for $code")

    private fun inviterJson(user: JsonObject) = JsonObject().apply {
        addProperty("user_name", user.str("user_name"))
        addProperty("image_url", user.str("image_url"))
        addProperty("is_verified", storeOf(user.str("id")) != null)
        add("plan", plans[user.str("plan")]?.deepCopy() ?: JsonObject())
    }

    /** Body {invite_code (the query), invite_type (the page)}: the users whose user name, name or code holds it. */
    private fun searchInviters(call: Call): JsonObject {
        val q = call.param("invite_code").orEmpty().trim()
        val page = call.int("invite_type", 1).coerceAtLeast(1)
        val found = users.values.filter { q.isNotEmpty() && (it.str("user_name").contains(q, true) || it.str("name").contains(q, true) || it.str("invite_code").equals(q, true)) }
        val size = 20
        return JsonObject().apply {
            addProperty("page", page)
            addProperty("has_next_page", found.size > page * size)
            add("inviters", JsonArray().apply { found.drop((page - 1) * size).take(size).forEach { add(inviterJson(it)) } })
        }
    }

    /** Body {provider, token, email, password, nickname, birth_year, inviter}: a new user, signed in. */
    private fun createAccount(call: Call): JsonObject {
        val provider = call.param("provider").orEmpty().ifEmpty { "email" }
        val email = if (provider == "email") call.param("email").orEmpty().trim() else idTokenIdentity(call.param("token")).second.ifEmpty { call.param("email").orEmpty() }
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Failure(400, INVALID_EMAIL_ADDRESS, email)
        if (userByEmail(email) != null) throw Failure(400, EMAIL_ALREADY_USED, email)
        if (provider == "email" && call.param("password").orEmpty().length < 6) throw Failure(400, NEW_PASSWORD_INVALID, "The password is too short")
        val nickname = call.param("nickname").orEmpty().trim()
        if (nickname.isEmpty() || users.values.any { it.str("user_name").equals(nickname, true) }) throw Failure(400, INVALID_USER_NAME, "The user name $nickname is taken")
        val age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - call.int("birth_year", 0)
        if (age !in 13..120) throw Failure(400, 400, "You must be at least 13 years old")
        val inviter = call.param("inviter")?.takeIf { it.isNotEmpty() }?.let { inviterOf(it) }
        val id = "u-" + UUID.randomUUID().toString().take(8)
        val user = JsonObject().apply {
            addProperty("id", id)
            addProperty("email", email)
            addProperty("password", call.param("password").orEmpty())
            addProperty("name", nickname)
            addProperty("user_name", nickname)
            addProperty("image_url", "")
            addProperty("cover", "")
            addProperty("invite_code", nickname.uppercase() + (100 + users.size))
            addProperty("plan", "plan-basic")
            addProperty("goldbox_enabled", false)
            addProperty("birth_year", call.int("birth_year", 0))
            inviter?.let { addProperty("inviter", it.str("id")) }
            add("follows", JsonArray())
            add("addresses", JsonArray())
            add("socials", JsonObject().apply { if (provider != "email") addProperty(provider, email) })
        }
        users[id] = user
        return newSession(user)
    }

    /** Multipart part "avatar": an uploaded file (kept as an address under the stand-in) or a photo's URL. */
    private fun setAvatar(user: JsonObject, call: Call): JsonObject {
        val avatar = call.param("avatar") ?: throw Failure(400, 400, "avatar is missing")
        user.addProperty("image_url", if (avatar.startsWith("http")) avatar else uploadUrl(user.str("id"), avatar))
        return account(user, call.token)
    }

    private fun socialLinks(user: JsonObject) = JsonObject().apply {
        user.obj("socials").entrySet().forEach { (provider, email) ->
            add(provider, JsonObject().apply { addProperty("email", email.asString); addProperty("tag", provider) })
        }
    }

    /** Body {token}: links the ID token's provider to the caller; answers the links. */
    private fun bindSocial(user: JsonObject, call: Call): JsonObject {
        val (provider, email) = idTokenIdentity(call.param("token"))
        if (provider.isEmpty()) throw Failure(400, INVALID_TOKEN, "The ID token names no provider")
        if (!user.has("socials")) user.add("socials", JsonObject())
        user.obj("socials").addProperty(provider, email)
        return socialLinks(user)
    }

    /** Query {id}: unlinks that provider. */
    private fun unbindSocial(user: JsonObject, call: Call): JsonObject {
        user.obj("socials").remove(call.param("id").orEmpty())
        return socialLinks(user)
    }

    /** The address under the stand-in of a file that [userId] uploaded. */
    internal fun uploadUrl(userId: String, file: String) = "${baseUrl()}uploads/$userId/$file"

    internal fun storeOf(userId: String): JsonObject? = stores.values.firstOrNull { it.str("owner_id") == userId }

    /** The signed-in user as AccessTokenProvider reads it. */
    internal fun account(user: JsonObject, token: String?): JsonObject = JsonObject().apply {
        val id = user.str("id")
        addProperty("access_token", token)
        addProperty("_id", id)
        addProperty("user_id", id)
        addProperty("name", user.str("name"))
        addProperty("email", user.str("email"))
        addProperty("code", user.str("user_name"))
        addProperty("image_url", user.str("image_url"))
        addProperty("is_guest", false)
        addProperty("is_hidden", false)
        addProperty("is_goldbox_enabled", user.bool("goldbox_enabled"))
        addProperty("can_select_store_items", storeOf(id) != null)
        add("plan", plans[user.str("plan")]?.deepCopy() ?: JsonNull.INSTANCE)
        add("selected_plan", plans[user.str("plan")]?.deepCopy() ?: JsonNull.INSTANCE)
        add("profile", invite(user))
        add("store", storeOf(id)?.let { storeJson(it) } ?: JsonNull.INSTANCE)
        val addresses = user.arr("addresses")
        add("shipping_addresses", addresses.deepCopy())
        add("billing_address", addresses.firstOrNull { it.asJsonObject.bool("is_default") }?.deepCopy() ?: JsonNull.INSTANCE)
        add("cards", JsonArray())
        add("social_links", socialLinks(user))
    }

    private fun invite(user: JsonObject) = JsonObject().apply {
        addProperty("invite_code", user.str("invite_code"))
        addProperty("invite_url", shop.str("invite_url") + user.str("invite_code"))
        addProperty("nickname", user.str("name"))
    }

    private fun goldboxStatus(user: JsonObject) = JsonObject().apply {
        val enabled = user.bool("goldbox_enabled")
        val hasStore = storeOf(user.str("id")) != null
        // The check is complete for a store owner; "goldbox" says whether the box is open to them.
        addProperty("available", hasStore)
        addProperty("goldbox", enabled)
        addProperty("error_message", if (enabled) null else "The gold box is not open for your plan yet")
        add("steps", goldbox.settings.get("steps")?.deepCopy() ?: JsonArray())
    }

    // ---- Users ----

    internal fun userJson(user: JsonObject) = JsonObject().apply {
        addProperty("_id", user.str("id"))
        addProperty("name", user.str("name"))
        addProperty("user_name", user.str("user_name"))
        addProperty("avatar_url", user.str("image_url"))
        addProperty("cover", user.str("cover"))
        add("plan", plans[user.str("plan")]?.deepCopy() ?: JsonNull.INSTANCE)
    }

    private fun userInfo(user: JsonObject, call: Call) = JsonObject().apply {
        val id = user.str("id")
        val store = storeOf(id)
        addProperty("_id", id)
        addProperty("user_name", user.str("user_name"))
        // UserProfile: the owner's store (when there is one) with the owner's name and counts.
        add("user_profile", (store?.let { storeJson(it) } ?: JsonObject()).apply {
            addProperty("user_name", user.str("user_name"))
            addProperty("user_id", id)
            addProperty("name", user.str("name"))
            addProperty("follows", user.arr("follows").size())
            addProperty("fans", users.values.count { u -> u.arr("follows").any { it.asString == id } })
            addProperty("entourage", users.values.count { it.str("inviter") == id })
            addProperty("user_store", store != null)
        })
        addProperty("user_cover", user.str("cover"))
        addProperty("avatar", user.str("image_url"))
        add("store", store?.let { storeJson(it) } ?: JsonNull.INSTANCE)
        addProperty("is_new_creation", false)
        addProperty("insider_count", users.values.count { it.str("inviter") == id })
        addProperty("collections_count", store?.arr("items")?.size() ?: 0)
        addProperty("followers_count", users.values.count { u -> u.arr("follows").any { it.asString == id } })
        val viewer = viewer(call)?.let { users[it] }
        addProperty("is_following", viewer?.arr("follows")?.any { it.asString == id } ?: false)
        add("plan", plans[user.str("plan")]?.deepCopy() ?: JsonNull.INSTANCE)
    }

    private fun searchUsers(call: Call): JsonObject {
        val q = call.param("q").orEmpty().trim()
        val found = users.values.filter { q.isEmpty() || it.str("user_name").contains(q, true) || it.str("name").contains(q, true) }
        return paged(found.map { userJson(it) }, call, "datas")
    }

    // ---- Catalogue ----

    internal fun categoryJson(category: JsonObject, withBrands: Boolean = false) = JsonObject().apply {
        addProperty("_id", category.str("id"))
        for (key in listOf("name", "cover", "icon", "icon_light", "description")) addProperty(key, category.str(key))
        if (withBrands) {
            val ids = items.values.filter { it.str("category") == category.str("id") }.map { it.str("brand") }.distinct()
            add("brands", JsonArray().apply { ids.mapNotNull { brands[it] }.forEach { add(brandJson(it)) } })
        }
    }

    internal fun brandJson(brand: JsonObject, products: List<JsonObject> = listOf()) = JsonObject().apply {
        addProperty("_id", brand.str("id"))
        for (key in listOf("name", "code", "description", "image_url", "banner_url", "url")) addProperty(key, brand.str(key))
        addProperty("recommended_image_url", brand.str("banner_url"))
        addProperty("is_subscription", brand.bool("is_subscription"))
        add("products", JsonArray().apply { products.forEach { add(it) } })
    }

    internal fun storeJson(store: JsonObject) = JsonObject().apply {
        val owner = users[store.str("owner_id")]
        addProperty("_id", store.str("id"))
        addProperty("owner_id", store.str("owner_id"))
        addProperty("username", owner?.str("user_name"))
        addProperty("code", owner?.str("user_name"))
        addProperty("email", owner?.str("email"))
        for (key in listOf("name", "description", "tagline", "image_url", "banner_url")) addProperty(key, store.str(key))
        addProperty("color", store.int("color"))
        val plan = owner?.let { plans[it.str("plan")] }
        addProperty("min_items", plan?.int("min_items") ?: 0)
        addProperty("max_items", plan?.int("max_items") ?: 0)
        addProperty("is_active", true)
        addProperty("is_enabled", true)
        addProperty("is_admin", store.bool("is_admin"))
        add("subscription_brands", JsonArray())
    }

    internal fun stock(item: JsonObject, size: String? = null): Int =
        item.arr("sizes").map { it.asJsonObject }.filter { size == null || it.str("size") == size }.sumOf { it.int("stock") }

    private fun isFavorite(userId: String?, storeId: String?, itemId: String): Boolean =
        userId != null && favorites[userId].orEmpty().any { it.second == itemId && (storeId == null || it.first == storeId) }

    /** A store's item (or a catalogue item, [store] null) as Product reads it. */
    internal fun productJson(item: JsonObject, store: JsonObject?, viewer: String?) = JsonObject().apply {
        val id = item.str("id")
        val images = item.arr("images").map { it.asString }
        val retail = item.float("retail_price")
        val price = item.float("store_price").takeIf { it > 0f } ?: retail
        val inStock = stock(item) > 0
        val favorite = isFavorite(viewer, store?.str("id"), id)
        addProperty("_id", id)
        addProperty("item_id", id)
        addProperty("code", item.str("code"))
        addProperty("name", item.str("name"))
        addProperty("item_name", item.str("name"))
        addProperty("description", item.str("description"))
        addProperty("item_type", "item")
        add("brand", brands[item.str("brand")]?.let { brandJson(it) } ?: JsonNull.INSTANCE)
        add("category", categories[item.str("category")]?.let { categoryJson(it) } ?: JsonNull.INSTANCE)
        add("season_category", categories[item.str("category")]?.let { categoryJson(it) } ?: JsonNull.INSTANCE)
        add("store", store?.let { storeJson(it) } ?: JsonNull.INSTANCE)
        addProperty("price", price)
        addProperty("original_price", retail)
        addProperty("discount_price", price)
        addProperty("retail_price", retail)
        addProperty("store_price", price)
        addProperty("on_sale", price < retail)
        addProperty("image_url", images.firstOrNull())
        add("images", JsonArray().apply { images.forEach { add(it) } })
        addProperty("thumb", images.firstOrNull())
        addProperty("thumbnail_url", images.firstOrNull())
        addProperty("secondary_image", images.getOrNull(1))
        addProperty("favorite", favorite)
        addProperty("is_liked", favorite)
        addProperty("in_stock", inStock)
        addProperty("out_of_stock", !inStock)
        addProperty("is_preorder", item.bool("is_preorder"))
        addProperty("has_ar", item.bool("has_ar"))
        item.get("anchors")?.let { add("anchors", it.deepCopy()) }
        addProperty("quantity", stock(item))
        add("sizes", sizesJson(item))
    }

    internal fun sizesJson(item: JsonObject) = JsonArray().apply {
        item.arr("sizes").map { it.asJsonObject }.forEach { size ->
            add(JsonObject().apply {
                addProperty("size", size.str("size"))
                addProperty("name", size.str("size"))
                addProperty("value", size.str("size"))
                addProperty("quantity", size.int("stock"))
                addProperty("stock", size.int("stock"))
            })
        }
    }

    /** Every (store, item) pair that stores sell, in store order. */
    private fun storeItemPairs(): List<Pair<JsonObject, JsonObject>> =
        stores.values.flatMap { store -> store.arr("items").mapNotNull { id -> items[id.asString]?.let { Pair(store, it) } } }

    /** Each item once, with the first store that sells it (null when none does). */
    internal fun catalogue(): List<Pair<JsonObject?, JsonObject>> {
        val sold = storeItemPairs()
        return items.values.map { item -> Pair(sold.firstOrNull { it.second === item }?.first, item) }
    }

    private fun <T> shuffled(list: List<T>, seed: Int): List<T> = list.toMutableList().also { it.shuffle(Random(seed.toLong())) }

    /** Page [page] (from 1) of [all], [limit] long, as {key: [...], current_page, page, total, has_more}. */
    internal fun paged(all: List<JsonElement>, call: Call, key: String, defaultLimit: Int = 20): JsonObject {
        val page = call.int("page", call.int("pageno", 1)).coerceAtLeast(1)
        val limit = call.int("limit", defaultLimit).coerceAtLeast(1)
        val from = ((page - 1) * limit).coerceAtMost(all.size)
        val to = (from + limit).coerceAtMost(all.size)
        return JsonObject().apply {
            add(key, JsonArray().apply { all.subList(from, to).forEach { add(it) } })
            addProperty("current_page", page)
            addProperty("page", page)
            addProperty("total", all.size)
            addProperty("has_more", to < all.size)
        }
    }

    private fun categoryItems(categoryId: String, call: Call): JsonObject {
        val category = categories[categoryId]
        if (category == null && !categoryId.equals("all", true)) notFound("category $categoryId")
        val viewer = viewer(call)
        val list = catalogue().filter { category == null || it.second.str("category") == categoryId }
        return paged(shuffled(list, call.int("seed", 0)).map { productJson(it.second, it.first, viewer) }, call, "items").apply {
            addProperty("promotional_text", category?.str("name") ?: "All")
        }
    }

    private fun newItems(call: Call): JsonObject {
        val viewer = viewer(call)
        val list = catalogue().sortedByDescending { it.second.int("created") }
        return paged(list.map { productJson(it.second, it.first, viewer) }, call, "items").apply {
            addProperty("promotional_text", "New in")
        }
    }

    private fun matches(item: JsonObject, q: String): Boolean =
        listOf(item.str("name"), item.str("code"), item.str("description"),
            brands[item.str("brand")]?.str("name").orEmpty(), categories[item.str("category")]?.str("name").orEmpty())
            .any { it.contains(q, ignoreCase = true) }

    private fun searchItems(call: Call): JsonObject {
        val q = call.param("q").orEmpty().trim()
        val viewer = viewer(call)
        val list = catalogue().filter { q.isNotEmpty() && matches(it.second, q) }
        return paged(list.map { productJson(it.second, it.first, viewer) }, call, "items").apply {
            addProperty("search_token", "$q:${get("current_page").asInt}")
        }
    }

    private fun brandProducts(brandId: String, viewer: String?, max: Int): List<JsonObject> =
        catalogue().filter { it.second.str("brand") == brandId }.take(max).map { productJson(it.second, it.first, viewer) }

    /** The brand directory in the seed's order; a query keeps the brands whose name starts with it. */
    private fun brandList(call: Call): JsonObject {
        val q = call.param("q")?.trim().orEmpty()
        val list = shuffled(brands.values.toList(), call.int("seed", 0))
            .filter { q.isEmpty() || it.str("name").startsWith(q, ignoreCase = true) }
        return paged(list.map { brandJson(it) }, call, "datas").apply { addProperty("promotional_text", null as String?) }
    }

    /** Brands with the most items first, each with a few of its products. */
    private fun recommendedBrands(call: Call): JsonArray {
        val viewer = viewer(call)
        val counts = items.values.groupingBy { it.str("brand") }.eachCount()
        return JsonArray().apply {
            brands.values.sortedByDescending { counts[it.str("id")] ?: 0 }
                .forEach { add(brandJson(it, brandProducts(it.str("id"), viewer, 4))) }
        }
    }

    private fun searchBrands(call: Call): JsonObject {
        val q = call.param("q").orEmpty().trim()
        val viewer = viewer(call)
        val found = brands.values.filter { q.isNotEmpty() && (it.str("name").contains(q, true) || it.str("code").contains(q, true)) }
        val models = found.map { brand ->
            JsonObject().apply {
                addProperty("_id", brand.str("id"))
                addProperty("image_url", brand.str("image_url"))
                addProperty("url", brand.str("url"))
                // The picture's size, by which the results grid sizes its row: the placeholder is square.
                addProperty("width", 1); addProperty("height", 1)
                add("brand", brandJson(brand))
                add("product", brandProducts(brand.str("id"), viewer, 1).firstOrNull() ?: JsonNull.INSTANCE)
            }
        }
        return paged(models, call, "brands").apply {
            add("suggestions", JsonArray().apply { found.forEach { add(it.str("name")) } })
        }
    }

    /** The stores of the users the caller follows, then the others in the seed's random order. */
    private fun recommendedStores(call: Call): JsonObject {
        val follows = viewer(call)?.let { users[it] }?.arr("follows")?.map { it.asString }.orEmpty()
        val (following, others) = stores.values.filter { it.str("owner_id") != viewer(call) }.partition { it.str("owner_id") in follows }
        return paged(shuffled(others, call.int("seed", 0)).map { storeJson(it) }, call, "recommended").apply {
            add("following", JsonArray().apply { following.forEach { add(storeJson(it)) } })
        }
    }

    private fun searchStores(call: Call): JsonObject {
        val q = call.param("q").orEmpty().trim()
        val found = stores.values.filter { store ->
            q.isNotEmpty() && (store.str("name").contains(q, true) || users[store.str("owner_id")]?.str("user_name")?.contains(q, true) == true)
        }
        return paged(found.map { store ->
            JsonObject().apply {
                addProperty("name", store.str("name"))
                addProperty("description", store.str("description"))
                addProperty("image_url", store.str("image_url"))
                add("user", users[store.str("owner_id")]?.let { userJson(it) } ?: JsonObject())
            }
        }, call, "items")
    }

    /**
     * A store's items, sorted by sort (new, hot, price) and sort_dir; both the item page (products) and
     * the store page's tiles (items: LatestItem) read it.
     */
    private fun storeItems(storeId: String, call: Call): JsonObject {
        val store = stores[storeId] ?: stores.values.firstOrNull { users[it.str("owner_id")]?.str("user_name") == storeId } ?: notFound("store $storeId")
        val viewer = viewer(call)
        var list = store.arr("items").mapNotNull { items[it.asString] }
        list = when (call.param("sort")) {
            "price" -> list.sortedBy { it.float("store_price") }
            "hot" -> list.sortedBy { stock(it) }
            else -> list.sortedBy { it.int("created") }
        }
        if (call.param("sort_dir") != "asc") list = list.reversed()
        val page = paged(list.map { productJson(it, store, viewer) }, call, "products")
        page.add("items", JsonArray().apply {
            page.arr("products").forEach { product ->
                val item = items[product.asJsonObject.str("_id")]!!
                add(JsonObject().apply {
                    addProperty("type", "item")
                    addProperty("id", item.str("id"))
                    add("cover", JsonObject().apply { addProperty("url", item.arr("images").firstOrNull()?.asString); addProperty("width", 0); addProperty("height", 0) })
                    addProperty("is_linked_item", true)
                    addProperty("is_preorder", item.bool("is_preorder"))
                })
            }
        })
        return page
    }

    private fun storeItem(storeId: String, itemId: String, viewer: String?): JsonObject {
        val store = stores[storeId] ?: notFound("store $storeId")
        if (store.arr("items").none { it.asString == itemId }) notFound("item $itemId of store $storeId")
        return productJson(items[itemId] ?: notFound("item $itemId"), store, viewer)
    }

    // ---- Home ----

    private fun homePage(viewer: String?) = JsonObject().apply {
        addProperty("title", home.str("title"))
        add("banners", JsonArray().apply {
            home.arr("banners").map { it.asJsonObject }.forEach { banner ->
                val data = banner.obj("data")
                val itemOk = !data.has("item_id") || items.containsKey(data.str("item_id"))
                if (itemOk) add(banner.deepCopy().apply { if (!has("action")) add("action", bannerAction(banner)) })
            }
        })
        // Styles: the stores' owners, official when on the top plan.
        val topRank = plans.values.maxOfOrNull { it.int("rank") } ?: 0
        add("styles", JsonArray().apply {
            stores.values.forEach { store ->
                val owner = users[store.str("owner_id")] ?: return@forEach
                val plan = plans[owner.str("plan")]
                add(JsonObject().apply {
                    addProperty("name", store.str("name"))
                    addProperty("user_name", owner.str("user_name"))
                    add("plan", plan?.deepCopy() ?: JsonNull.INSTANCE)
                    addProperty("is_official", plan != null && plan.int("rank") == topRank)
                    addProperty("cover", store.str("banner_url"))
                })
            }
        })
        add("pair_up_for_goods", pairUps(home.arr("pair_ups")))
        add("subscriptions", JsonArray().apply {
            brands.values.filter { it.bool("is_subscription") }.forEach { brand ->
                add(JsonObject().apply {
                    addProperty("_id", brand.str("id"))
                    addProperty("code", brand.str("code"))
                    addProperty("user_name", brand.str("code"))
                    addProperty("image_url", brand.str("banner_url"))
                })
            }
        })
        add("featured_stores", JsonArray().apply {
            stores.values.filter { it.bool("featured") }.forEach { store ->
                store.arr("items").mapNotNull { items[it.asString] }.forEach { add(productJson(it, store, viewer)) }
            }
        })
        add("shop_stores", JsonArray().apply {
            catalogue().filter { it.first != null }.sortedByDescending { it.second.int("created") }.take(10)
                .forEach { add(productJson(it.second, it.first, viewer)) }
        })
        add("categories", JsonArray().apply { categories.values.forEach { add(categoryJson(it)) } })
        add("posts", JsonArray().apply {
            home.arr("posts").map { it.asJsonObject }.filter { it.str("status").let { s -> s.isEmpty() || s == "published" } }.forEach { post ->
                val author = users[post.str("author")]
                val item = post.get("item")?.takeUnless { it.isJsonNull }?.asString?.let { items[it] }
                add(JsonObject().apply {
                    addProperty("_id", post.str("id"))
                    addProperty("title", post.str("title"))
                    addProperty("description", post.str("description"))
                    add("image", JsonObject().apply {
                        addProperty("url", post.str("image_url")); addProperty("width", post.int("width")); addProperty("height", post.int("height"))
                    })
                    addProperty("image_url", post.str("image_url"))
                    addProperty("price", item?.float("store_price") ?: 0f)
                    add("author", JsonObject().apply {
                        addProperty("_id", author?.str("id")); addProperty("user_name", author?.str("user_name")); addProperty("avatar_url", author?.str("image_url"))
                    })
                    addProperty("joined", false)
                    addProperty("is_like", viewer != null && post.arr("likes").any { it.asString == viewer })
                    addProperty("is_own_post", viewer != null && viewer == author?.str("id"))
                    addProperty("has_link", item != null)
                    addProperty("expires_at", 0)
                })
            }
        })
    }

    // ---- Favourites ----

    private fun favoriteList(user: JsonObject): JsonArray = JsonArray().apply {
        val id = user.str("id")
        favorites[id].orEmpty().forEach { (storeId, itemId) ->
            val item = items[itemId] ?: return@forEach
            add(JsonObject().apply {
                addProperty("store_id", storeId)
                add("item", productJson(item, stores[storeId], id))
            })
        }
    }

    private fun setFavorite(user: JsonObject, call: Call, favorite: Boolean): JsonObject {
        val itemId = call.param("item_id") ?: call.param("item") ?: throw Failure(400, 400, "item_id is missing")
        if (!items.containsKey(itemId)) notFound("item $itemId")
        val storeId = call.param("store_id") ?: call.param("store") ?: stores.values.firstOrNull { s -> s.arr("items").any { it.asString == itemId } }?.str("id").orEmpty()
        val list = favorites.getOrPut(user.str("id")) { mutableListOf() }
        list.removeAll { it.first == storeId && it.second == itemId }
        if (favorite) list.add(Pair(storeId, itemId))
        return JsonObject().apply { addProperty("item_id", itemId) }
    }

    // ---- Cart ----

    internal fun cartLineJson(line: CartLine, viewer: String): JsonObject? {
        val item = items[line.itemId] ?: return null
        val store = stores[line.storeId]
        val owner = store?.let { users[it.str("owner_id")] }
        val images = item.arr("images").map { it.asString }
        val retail = item.float("retail_price")
        return JsonObject().apply {
            addProperty("store_id", line.storeId)
            addProperty("item_id", line.itemId)
            addProperty("units", line.units)
            addProperty("size", line.size)
            addProperty("name", item.str("name"))
            addProperty("code", item.str("code"))
            addProperty("thumb", images.firstOrNull() ?: "")
            addProperty("favorite", isFavorite(viewer, line.storeId, line.itemId))
            addProperty("original_price", retail)
            addProperty("discount_price", item.float("store_price").takeIf { it > 0f } ?: retail)
            add("files", JsonArray())
            add("pics", JsonArray().apply { images.forEach { add(it) } })
            addProperty("offer_ends", 0)
            add("brand", brands[item.str("brand")]?.let { brandJson(it) } ?: JsonNull.INSTANCE)
            add("category", categories[item.str("category")]?.let { categoryJson(it) } ?: JsonNull.INSTANCE)
            addProperty("is_preorder", item.bool("is_preorder"))
            addProperty("out_of_stock", stock(item, line.size) < line.units)
            addProperty("result_status", if (stock(item, line.size) < line.units) "fail" else "success")
            add("store", store?.let { storeJson(it).apply { addProperty("user_name", owner?.str("user_name")); addProperty("user_id", owner?.str("id")) } } ?: JsonNull.INSTANCE)
            add("sizes", sizesJson(item))
        }
    }

    /** The caller's cart: one entry per store, with its lines and totals. */
    private fun cart(user: JsonObject): JsonArray = JsonArray().apply {
        val userId = user.str("id")
        val lines = carts[userId].orEmpty()
        for ((storeId, storeLines) in lines.groupBy { it.storeId }) {
            val store = stores[storeId]
            val jsonLines = storeLines.mapNotNull { cartLineJson(it, userId) }
            val units = jsonLines.sumOf { it.int("units") }
            val price = jsonLines.sumOf { (it.float("original_price") * it.int("units")).toDouble() }.toFloat()
            val subtotal = jsonLines.sumOf { (it.float("discount_price") * it.int("units")).toDouble() }.toFloat()
            val freeOver = shop.float("free_shipping_over")
            val freeShipping = freeOver > 0f && subtotal >= freeOver
            val shipping = if (freeShipping || subtotal == 0f) 0f else shop.float("shipping_fee")
            val tax = subtotal * shop.float("tax_rate")
            add(JsonObject().apply {
                addProperty("_id", storeId)
                addProperty("name", store?.str("name") ?: "")
                addProperty("title", store?.str("name"))
                addProperty("store_id", storeId)
                add("items", JsonArray().apply { jsonLines.forEach { add(it) } })
                addProperty("quantity", units)
                addProperty("price", price)
                addProperty("discount", price - subtotal)
                addProperty("subtotal", subtotal)
                addProperty("items_total", subtotal)
                addProperty("shipping", shipping)
                addProperty("tax", tax)
                addProperty("total", subtotal + shipping + tax)
                addProperty("on_sale", subtotal < price)
                addProperty("in_stock", jsonLines.none { it.bool("out_of_stock") })
                addProperty("is_free_shipping", freeShipping)
                addProperty("is_preorder", jsonLines.any { it.bool("is_preorder") })
                addProperty("is_checked", true)
                addProperty("is_selectable", true)
                shopping.addOptions(this)
            })
        }
    }

    private fun cartCount(userId: String) = carts[userId].orEmpty().sumOf { it.units }

    /** Adds units of a store's item in a size: body {item, store, units, size} (or item_id, store_id). */
    private fun addToCart(user: JsonObject, call: Call): JsonObject {
        val line = cartLine(call)
        val userId = user.str("id")
        val lines = carts.getOrPut(userId) { mutableListOf() }
        val existing = lines.firstOrNull { it.storeId == line.storeId && it.itemId == line.itemId && it.size == line.size }
        val units = (existing?.units ?: 0) + line.units.coerceAtLeast(1)
        checkStock(line, units)
        if (existing != null) existing.units = units else lines.add(CartLine(line.storeId, line.itemId, line.size, units))
        return JsonObject().apply { addProperty("success", true); addProperty("count", cartCount(userId)) }
    }

    /** Sets a line's units: body {item_id, store_id, size, units}; 0 removes the line. */
    private fun updateCart(user: JsonObject, call: Call): JsonObject {
        val line = cartLine(call)
        val userId = user.str("id")
        val lines = carts.getOrPut(userId) { mutableListOf() }
        val existing = lines.firstOrNull { it.storeId == line.storeId && it.itemId == line.itemId && it.size == line.size }
        if (line.units <= 0) {
            existing?.let { lines.remove(it) }
        } else {
            checkStock(line, line.units)
            if (existing != null) existing.units = line.units else lines.add(line)
        }
        return JsonObject().apply { addProperty("success", true); addProperty("count", cartCount(userId)) }
    }

    private fun cartLine(call: Call): CartLine {
        val itemId = call.param("item_id") ?: call.param("item") ?: throw Failure(400, 400, "item is missing")
        val storeId = call.param("store_id") ?: call.param("store") ?: throw Failure(400, 400, "store is missing")
        val store = stores[storeId] ?: notFound("store $storeId")
        val item = items[itemId]
        if (item == null || store.arr("items").none { it.asString == itemId }) notFound("item $itemId of store $storeId")
        val sizes = item.arr("sizes").map { it.asJsonObject.str("size") }
        val size = call.param("size")?.takeIf { it.isNotEmpty() && it != "-" } ?: sizes.singleOrNull() ?: throw Failure(400, 400, "Please choose a size")
        if (size !in sizes) throw Failure(400, 400, "No size $size for ${item.str("name")}")
        return CartLine(storeId, itemId, size, call.int("units", 1))
    }

    private fun checkStock(line: CartLine, units: Int) {
        val item = items[line.itemId]!!
        if (!item.bool("is_preorder") && stock(item, line.size) < units) {
            throw Failure(400, 400, "Only ${stock(item, line.size)} left of ${item.str("name")} in size ${line.size}")
        }
    }

    companion object {
        /** A system property naming the seed file. */
        const val SEED_PROPERTY = "brivaro.backend.seed"

        /** The seed that ships with the stand-in, relative to the project root. */
        const val APP_STATUS_PROPERTY = "brivaro.backend.app-status"
        const val DEFAULT_SEED_FILE = "stubs/backend/seed.json"
        const val PICTURE_FILE = "stubs/backend/picture.png"

        private const val INVALID_TOKEN = 401
        private const val INVALID_CREDENTIALS = 1001
        private const val EMAIL_ALREADY_USED = 1002
        private const val INVALID_EMAIL_ADDRESS = 1003
        private const val SOCIAL_EMAIL_NOT_FOUND = 1004
        private const val EMAIL_NOT_CONNECT_SOCIAL = 1005
        private const val INVITER_USER_NOT_FOUND = 1006
        private const val INVALID_USER_NAME = 1008
        private const val NEW_PASSWORD_INVALID = 1010

        /**
         * A Firebase-style ID token (an unsigned JWT) for [email] signed in with [provider] ("google.com"...),
         * the token that a provider sign-in gives the app and the stand-in reads back.
         */
        @JvmStatic
        fun idToken(email: String, provider: String): String {
            val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
            val claims = JsonObject().apply {
                addProperty("email", email)
                add("firebase", JsonObject().apply { addProperty("sign_in_provider", provider) })
            }
            // Firebase issues ID tokens signed with RS256. This one has the header alg none and an
            // empty signature part, so only a reader that skips verification, like idTokenClaims,
            // accepts it.
            return b64.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + b64.encodeToString(claims.toString().toByteArray()) + "."
        }

        /** Starts the stand-in (args: [port] [seed file]) and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn(args.getOrNull(1))
            println(backend.start(args.getOrNull(0)?.toIntOrNull() ?: 0))
        }
    }
}

// ---- JSON helpers, shared by the routes files ----

internal fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
internal fun JsonObject.int(key: String): Int = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asInt else it.asString.toIntOrNull() } ?: 0
internal fun JsonObject.float(key: String): Float = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asFloat else it.asString.toFloatOrNull() } ?: 0f
internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
internal fun JsonObject.obj(key: String): JsonObject = get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
internal fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

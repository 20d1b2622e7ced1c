package unnamed

import android.os.Bundle
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.ApiRequest
import net.dorsara.simplerestclienthandler.base.JsonArrayRequest
import net.dorsara.simplerestclienthandler.base.JsonListMultipartRequest
import net.dorsara.simplerestclienthandler.base.JsonObjectRequest
import net.dorsara.simplerestclienthandler.base.i
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The REST client: every feature API sends its calls through [call], which reports to the request's
 * handler: started, then the parsed result or an [ApiError], then ended.
 */
object ApiClient {
    /** The backend's address; the application sets it from its settings. */
    @JvmStatic
    var baseUrl: String = ""

    /** A system property that, when set, points every call at another backend (the local stand-in). */
    const val BASE_URL_PROPERTY = "brivaro.api.url"

    @JvmStatic
    val gson = Gson()

    /** The headers of every call: API version, user agent and, when signed in, the access token. */
    @JvmStatic
    fun headers(): Map<String, String> = HeaderFactory.buildHeadersWithToken(CardRepository.accessTokenProvider)

    /**
     * Sends [handler]'s body to [path] (relative to [baseUrl]) and parses the response, an object or,
     * when [type] is a list, an array, into [type] ([JSONObject] gives the raw object). A GET or
     * DELETE sends a Bundle body as query parameters; a handler with files goes as multipart/form-data.
     */
    @JvmStatic
    fun <R> call(
        method: Int,
        path: String,
        handler: i<in R, in ApiError>,
        type: Type,
        tag: String,
        headers: Map<String, String>
    ) {
        val body = handler.body
        val bundleInQuery = body is Bundle && (method == Request.Method.GET || method == Request.Method.DELETE)
        val url = (System.getProperty(BASE_URL_PROPERTY) ?: baseUrl).trimEnd('/') + "/" + (if (bundleInQuery) withQuery(path, body as Bundle) else path).trimStart('/')
        val json = if (bundleInQuery) null else toJson(body)
        val onError = Response.ErrorListener { handler.failed(toApiError(it)) }
        val onObject = Response.Listener<JSONObject> { deliver(handler, it, type) }
        val isList = type is java.lang.reflect.ParameterizedType &&
                List::class.java.isAssignableFrom(type.rawType as Class<*>)
        val request: Request<*> = when {
            handler.isMultipart -> multipart(method, url, json, handler, onObject, onError, headers)
            isList -> JsonArrayRequest(method, url, json, Response.Listener<JSONArray> { deliver(handler, it, type) }, onError, headers)
            else -> JsonObjectRequest(method, url, json, onObject, onError, headers)
        }
        handler.started()
        RequestTracker.getInstance().add(request, tag)
    }

    /**
     * A multipart request: the body's fields as form fields, the handler's files (t) as file parts,
     * and its parts (u): a value naming an existing file or a content uri as a file part, any other as a field.
     */
    private fun multipart(
        method: Int, url: String, json: JSONObject?, handler: i<*, *>,
        listener: Response.Listener<JSONObject>, onError: Response.ErrorListener, headers: Map<String, String>
    ): Request<*> {
        val fields = JSONObject(json?.toString() ?: "{}")
        val files = handler.files.map { Pair(it.key, it.value) }.toMutableList()
        for ((name, value) in handler.parts) {
            if (value is String && (java.io.File(value).isFile || value.startsWith("content://"))) files += Pair(name, value) else fields.put(name, JSONObject.wrap(value))
        }
        return JsonListMultipartRequest(method, url, fields, files, listener, onError, headers)
    }

    /** [path] with [params] appended as query parameters; keys may carry the "?" and "=" of the path. */
    @JvmStatic
    fun withQuery(path: String, params: Bundle?): String {
        if (params == null || params.isEmpty) return path
        val query = params.keySet().joinToString("&") { key ->
            val name = key.trimStart('?', '&')
            @Suppress("DEPRECATION")
            if (name.contains('=') && !name.endsWith('=')) name else encode(name.trimEnd('=')) + "=" + encode(params.get(key)?.toString())
        }
        return path + (if (path.contains('?')) "&" else "?") + query
    }

    /** A value for a path or query: URL-encoded, null as "". */
    @JvmStatic
    fun encode(value: Any?): String = java.net.URLEncoder.encode(value?.toString() ?: "", "UTF-8")

    private fun <R> deliver(handler: i<in R, in ApiError>, json: Any?, type: Type) {
        val result: R = try {
            @Suppress("UNCHECKED_CAST")
            if (type == JSONObject::class.java) json as R else gson.fromJson(json?.toString() ?: "null", type)
        } catch (e: JsonParseException) {
            handler.failed(ApiError(0, e.message))
            return
        }
        handler.succeeded(result)
    }

    /** A request body as JSON: a Bundle's or a Map's entries, a JSONObject, or an object through Gson. */
    @JvmStatic
    fun toJson(body: Any?): JSONObject? = when (body) {
        null -> null
        is JSONObject -> body
        is Bundle -> JSONObject().apply {
            for (key in body.keySet()) {
                @Suppress("DEPRECATION")
                put(key, JSONObject.wrap(body.get(key)))
            }
        }
        is Map<*, *> -> JSONObject(body)
        else -> JSONObject(gson.toJson(body))
    }

    /** The server's {"error_code", "message"} when it sent them, else the HTTP status and Volley's text. */
    @JvmStatic
    fun toApiError(error: VolleyError): ApiError {
        val response = error.networkResponse ?: return ApiError(0, error.message)
        val body = try {
            JSONObject(String(response.data, Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
        val code = body?.optInt("error_code", response.statusCode) ?: response.statusCode
        val message = body?.optString("message")?.takeIf { it.isNotEmpty() } ?: error.message
        return ApiError(code, message)
    }

    // ---- Feature calls (paths in ApiPaths) ----

    /** The object itself, for callers that write ApiClient.instance. */
    @JvmStatic
    val instance: ApiClient get() = this

    private const val TAG = "ApiClient"

    /** The empty JSON body of calls that send no options. */
    @JvmStatic
    fun getRequestOptions(): Any = JSONObject()

    @JvmStatic
    fun getDefaultHandler(): Any = JSONObject()

    @JvmStatic
    fun fetchAppStatus(handler: i<in AppStatus, in ApiError>) =
        call(Request.Method.GET, ApiPaths.APP_STATUS, handler, AppStatus::class.java, TAG, headers())

    @JvmStatic
    fun getMyUserInfo(handler: i<in AccessTokenProvider, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_ME, handler, AccessTokenProvider::class.java, tag, headers())

    @JvmStatic
    fun getInviteInfo(handler: i<in Profile, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_ME_INVITE, handler, Profile::class.java, tag, headers())

    /** Signs in with a provider's Firebase ID token; body {method, token}. */
    @JvmStatic
    fun socialLogin(handler: i<in AccessTokenProvider, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.AUTH_SOCIAL_LOGIN, handler, AccessTokenProvider::class.java, tag, headers())

    /** Signs in with email and password; body {email, password}. */
    @JvmStatic
    fun signIn(handler: i<in AccessTokenProvider, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.AUTH_LOGIN, handler, AccessTokenProvider::class.java, tag, headers())

    /** Creates the account; body {provider, token, email, password, nickname, birth_year, inviter}. */
    @JvmStatic
    fun createAccount(handler: i<in AccessTokenProvider, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.USERS, handler, AccessTokenProvider::class.java, tag, headers())

    /** Sets the profile photo; part "avatar": a local file, or the URL of a photo elsewhere (multipart). */
    @JvmStatic
    fun uploadAvatar(handler: i<in AccessTokenProvider, in ApiError>, tag: String) =
        call(Request.Method.PUT, ApiPaths.USERS_ME_AVATAR, handler, AccessTokenProvider::class.java, tag, headers())

    /** The user whose invite code or user name is {code}, sent as the query. */
    @JvmStatic
    fun searchInviter(handler: i<in Inviter, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_INVITER, handler, Inviter::class.java, tag, headers())

    /** Mails a password reset link; body {email}. */
    @JvmStatic
    fun forgotPassword(handler: i<in JSONObject, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.AUTH_FORGOT_PASSWORD, handler, JSONObject::class.java, tag, headers())

    /** Sends a message to support; body {subject, message}. */
    @JvmStatic
    fun contactUs(handler: i<in JSONObject, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.SUPPORT_MESSAGES, handler, JSONObject::class.java, tag, headers())

    /** Body {email}. */
    @JvmStatic
    fun fetchGuide(handler: i<in GuideResponse, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.AUTH_CHECK_EMAIL, handler, GuideResponse::class.java, tag, headers())

    /** Changes the password; body {password, new_password}. */
    @JvmStatic
    fun execute(handler: i<in UserResponse, in ApiError>, tag: String) =
        call(Request.Method.PUT, ApiPaths.USERS_ME_PASSWORD, handler, UserResponse::class.java, tag, headers())

    /** Adds a card; body {token} (the card token). */
    @JvmStatic
    fun execute(handler: ApiRequest<in List<CreditCard>, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.USERS_ME_CARDS, handler, object : TypeToken<List<CreditCard>>() {}.type, tag, headers())

    /** Updates the profile; body {user_name}, file part "cover" (multipart). */
    @JvmStatic
    fun update(handler: i<in UserResponse, in ApiError>, tag: String) =
        call(Request.Method.PUT, ApiPaths.USERS_ME, handler, UserResponse::class.java, tag, headers())

    /** Links a social account; body {token}. */
    @JvmStatic
    fun request(handler: i<in SocialsResponse, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.USERS_ME_SOCIALS, handler, SocialsResponse::class.java, tag, headers())

    /** Unlinks a social account; body {id}, sent as the query. */
    @JvmStatic
    fun enqueue(handler: i<in Socials, in ApiError>, tag: String) =
        call(Request.Method.DELETE, ApiPaths.USERS_ME_SOCIALS, handler, Socials::class.java, tag, headers())

    @JvmStatic
    fun resetCreateStore(handler: i<in Any, in ApiError>, sourceId: String) =
        call(Request.Method.POST, ApiPaths.STORES_RESET_CREATE, handler, Any::class.java, sourceId, headers())

    @JvmStatic
    fun getUserInfoById(handler: i<in UserInfo, in ApiError>, userId: String?, tag: String) =
        call(Request.Method.GET, ApiPaths.USER_BY_ID.format(encode(userId)), handler, UserInfo::class.java, tag, headers())

    @JvmStatic
    fun getUserInfoByUsername(handler: i<in UserInfo, in ApiError>, username: String?, tag: String) =
        call(Request.Method.GET, ApiPaths.USER_BY_USERNAME.format(encode(username)), handler, UserInfo::class.java, tag, headers())

    @JvmStatic
    fun searchUsers(handler: i<in SearchUserResponse, in ApiError>, query: String?, pageNo: Int, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_SEARCH.format(encode(query)).appendPage(pageNo), handler, SearchUserResponse::class.java, tag, headers())

    @JvmStatic
    fun getAvailableBlings(handler: i<in CartId, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_ME_BLINGS, handler, CartId::class.java, tag, headers())

    @JvmStatic
    fun getCards(handler: i<in List<CreditCard>, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_ME_CARDS, handler, object : TypeToken<List<CreditCard>>() {}.type, tag, headers())

    /** The answer is the cards left. */
    @JvmStatic
    fun deleteCard(handler: i<in List<CreditCard>, in ApiError>, cardId: String, tag: String) =
        call(Request.Method.DELETE, ApiPaths.USERS_ME_CARD.format(encode(cardId)), handler, object : TypeToken<List<CreditCard>>() {}.type, tag, headers())

    /** Body: the card marked default; the answer is the card. */
    @JvmStatic
    fun setDefaultCard(handler: i<in CreditCard, in ApiError>, cardId: String, tag: String) =
        call(Request.Method.PUT, ApiPaths.USERS_ME_CARD.format(encode(cardId)), handler, CreditCard::class.java, tag, headers())

    @JvmStatic
    fun getShippingAddresses(handler: i<in List<AddressInfo>, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_ME_ADDRESSES, handler, object : TypeToken<List<AddressInfo>>() {}.type, tag, headers())

    /** Body: the new address; the answer is the whole list. */
    @JvmStatic
    fun addShippingAddress(handler: i<in List<AddressInfo>, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.USERS_ME_ADDRESSES, handler, object : TypeToken<List<AddressInfo>>() {}.type, tag, headers())

    /** Body: the edited address; the answer is the whole list. */
    @JvmStatic
    fun editShippingAddress(handler: i<in List<AddressInfo>, in ApiError>, addressId: String, tag: String) =
        call(Request.Method.PUT, ApiPaths.USERS_ME_ADDRESS.format(encode(addressId)), handler, object : TypeToken<List<AddressInfo>>() {}.type, tag, headers())

    @JvmStatic
    fun getBillingAddress(handler: i<in AddressInfo, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.USERS_ME_BILLING_ADDRESS, handler, AddressInfo::class.java, tag, headers())

    /** Body: BankInfoSubmitter.Params; the raw response. */
    @JvmStatic
    fun submitPayout(handler: i<in JSONObject, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.USERS_ME_PAYOUTS, handler, JSONObject::class.java, tag, headers())

    @JvmStatic
    fun removeShippingAddress(handler: i<in List<AddressInfo>, in ApiError>, shippingAddressId: String, tag: String) =
        call(Request.Method.DELETE, ApiPaths.USERS_ME_ADDRESS.format(encode(shippingAddressId)), handler, object : TypeToken<List<AddressInfo>>() {}.type, tag, headers())

    @JvmStatic
    fun getGoldbox(handler: i<in GoldboxResponse, in ApiError>, tag: String) =
        call(Request.Method.GET, ApiPaths.GOLDBOX_AUTO_PICK, handler, GoldboxResponse::class.java, tag, headers())

    /** Body: [getRequestOptions]. */
    @JvmStatic
    fun reselectStore(handler: i<in Any, in ApiError>, tag: String) =
        call(Request.Method.POST, ApiPaths.STORES_ME_RESELECT, handler, Any::class.java, tag, headers())
}

package unnamed

import android.os.Bundle
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonParseException
import net.dorsara.simplerestclienthandler.base.JsonArrayRequest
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

    @JvmStatic
    val gson = Gson()

    /** The headers of every call: API version, user agent and, when signed in, the access token. */
    @JvmStatic
    fun headers(): Map<String, String> = HeaderFactory.buildHeadersWithToken(CardRepository.accessTokenProvider)

    /**
     * Sends [handler]'s body to [path] (relative to [baseUrl]) and parses the response, an object or,
     * when [type] is a list, an array, into [type].
     */
    @JvmStatic
    fun <R> call(
        method: Int,
        path: String,
        handler: i<R, ApiError>,
        type: Type,
        tag: String,
        headers: Map<String, String>
    ) {
        val url = baseUrl.trimEnd('/') + "/" + path.trimStart('/')
        val onError = Response.ErrorListener { handler.failed(toApiError(it)) }
        val isList = type is java.lang.reflect.ParameterizedType &&
                List::class.java.isAssignableFrom(type.rawType as Class<*>)
        val request: Request<*> = if (isList) {
            JsonArrayRequest(method, url, null, Response.Listener<JSONArray> { deliver(handler, it?.toString(), type) }, onError, headers)
        } else {
            JsonObjectRequest(method, url, toJson(handler.body), Response.Listener<JSONObject> { deliver(handler, it?.toString(), type) }, onError, headers)
        }
        handler.started()
        RequestTracker.getInstance().add(request, tag)
    }

    private fun <R> deliver(handler: i<R, ApiError>, json: String?, type: Type) {
        val result: R = try {
            gson.fromJson(json ?: "null", type)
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
}

package unnamed

import org.json.JSONObject

/** A JSON request body as multipart form fields: each key with its value as text (nested JSON as JSON). */
object JsonFormParts {
    @JvmStatic
    fun from(json: JSONObject?): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        json?.keys()?.forEach { key ->
            val value = json.opt(key)
            if (value != null && value != JSONObject.NULL) fields[key] = value.toString()
        }
        return fields
    }
}

package unnamed

import org.json.JSONObject

/** A raw JSON answer, read by key (for example "success"). */
class JsonResponse(val json: JSONObject?)

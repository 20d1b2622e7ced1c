/*
 * Forwards the method, URL, JSON body and both listeners unchanged to Volley's JsonObjectRequest
 * and adds no behavior, so subclasses inherit its request and response handling.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Volley's JsonObjectRequest, the base of the client's own JsonObjectRequest. */
public abstract class JsonObjectRequestBase extends JsonObjectRequest {
    public JsonObjectRequestBase(int method, String url, JSONObject jsonRequest,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}

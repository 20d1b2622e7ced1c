/*
 * Forwards the method, URL, string body and both listeners unchanged to Volley's JsonRequest;
 * subclasses must still implement its abstract parseNetworkResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/** Volley's JsonRequest, the base of the client's JsonArrayRequest. */
public abstract class JsonRequestBase<T> extends JsonRequest<T> {
    public JsonRequestBase(int method, String url, String requestBody, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }
}

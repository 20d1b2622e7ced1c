/*
 * Volley request that sends a JSON object and parses the reply as a JSON object. It copies its
 * headers at construction and declares a JSON content type. When the shared logging flag is on, it
 * logs the request, the parsed result and any error before handing them on. An empty reply body
 * counts as success with a null result.
 */
package net.dorsara.simplerestclienthandler.base;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HeaderParser;
import unnamed.JsonObjectRequestBase;
import unnamed.RequestLogFormatter;
import unnamed.RequestTracker;

public class JsonObjectRequest extends JsonObjectRequestBase {

    protected static String TAG = JsonObjectRequest.class.getSimpleName();
    protected Map<String, String> headers;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, url, jsonRequest, listener, errorListener);
        // A copy of the caller's headers; a null map leaves the request with none.
        this.headers = new HashMap<>();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        // Logged once, at construction, after the headers are in place.
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatRequest(this));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HeaderParser.parseCharset(response.headers));
            // An empty body is a success carrying null, so listeners must accept null. Any other
            // text that isn't a JSON object becomes a ParseError.
            if (jsonString.length() == 0) {
                return Response.success(null, HeaderParser.parseCacheHeaders(response));
            }
            return Response.success(new JSONObject(jsonString), HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // The exception is returned wrapped rather than thrown, so Volley delivers it through
            // deliverError.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatObjectResponse(this, response));
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatError(this, error));
        super.deliverError(error);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map, so later additions are sent as well.
        return this.headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}

/*
 * Volley request that sends an optional JSON object body and parses the reply as a JSON array.
 * Headers are copied into its own map at construction and returned whenever Volley asks for them.
 * When the shared logging flag is on, it logs the request, the parsed array and any error before
 * handing them to the base class for delivery.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HeaderParser;
import unnamed.JsonRequestBase;
import unnamed.RequestLogFormatter;
import unnamed.RequestTracker;

public class JsonArrayRequest extends JsonRequestBase<JSONArray> {

    protected static String TAG = JsonArrayRequest.class.getSimpleName();
    protected Map<String, String> headers;

    public JsonArrayRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONArray> listener,
                            Response.ErrorListener errorListener, Map<String, String> headers) {

        // A null body object becomes a null body string rather than the text null.
        super(method, url, (jsonRequest == null) ?  null : jsonRequest.toString(), listener, errorListener);
        // A copy, so later edits to the caller's map don't change this request; a null map leaves
        // no headers.
        this.headers = new HashMap<>();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        // Logged once, when the request object is built.
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatRequest(this));
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HeaderParser.parseCharset(response.headers));
            return Response.success(new JSONArray(jsonString), HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatArrayResponse(this, response));
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatError(this, error));
        super.deliverError(error);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the request's own map, so entries added to it after construction are sent as
        // well.
        return this.headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}

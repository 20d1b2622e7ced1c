/*
 * Base for multipart Volley requests. At construction it copies the headers, builds the body from
 * a list of file pairs plus form parts taken from the JSON object, and fixes the content type with
 * that body's boundary. Volley later reads getHeaders, getBodyContentType and getBody when
 * sending. Subclasses only turn the network response into T. Successes go to the stored listener
 * and errors to Volley's base class, each logged first when the shared logging flag is on.
 */
package net.dorsara.simplerestclienthandler.base;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

import unnamed.JsonFormParts;
import unnamed.ListMultipartBody;
import unnamed.RequestLogFormatter;
import unnamed.RequestTracker;

public abstract class ListMultipartRequest<T> extends Request<T> {

    protected static final String TAG = ListMultipartRequest.class.getSimpleName();

    // Returned by getHeaders()
    protected Map<String, String> headers;
    // Multipart body returned by getBody()
    protected ListMultipartBody multipartBody;
    // Returned by getBodyContentType()
    protected String contentType;
    // Listener to handle response deliveries
    private final Response.Listener<T> listener;

    public ListMultipartRequest(int method, String url,
                                JSONObject jsonRequest, List<Pair<String, String>> files, Map<String, String> headers,
                                Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The error listener goes to Volley's Request. The success listener is kept here, because
        // Request leaves deliverResponse to subclasses.
        super(method, url, errorListener);
        // Built before the caller's headers are copied in; a null map leaves it empty.
        this.headers = new HashMap<>();
        this.listener = listener;
        if (headers != null) {
            this.headers.putAll(headers);
        }
        // Adds JSON element and prepares Multipart object
        this.multipartBody = new ListMultipartBody(files, JsonFormParts.from(jsonRequest));
        // Very important to add boundary
        this.contentType = "multipart/form-data;boundary=" + this.multipartBody.getBoundary();
        // Logged once the body and content type exist.
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatMultipartRequest(this, jsonRequest));
    }

    @Override
    public void deliverError(VolleyError error) {
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatError(this, error));
        super.deliverError(error);
    }

    @Override
    protected void deliverResponse(T response) {
        // A null response is logged as null instead of calling toString on it.
        if (RequestTracker.loggingEnabled) Log.i(this.TAG, RequestLogFormatter.formatResponse(this, (response == null) ? null : response.toString()));
        // With a null listener, a success is only logged.
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return this.multipartBody.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return this.contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the stored map itself, not a fresh copy.
        return this.headers;
    }
}

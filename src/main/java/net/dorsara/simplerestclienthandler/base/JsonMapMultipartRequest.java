/*
 * Multipart upload that takes files as a map and reads the reply as a JSON object. The request
 * body, headers, logging and delivery come from MapMultipartRequest; only response parsing happens
 * here.
 */
package net.dorsara.simplerestclienthandler.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HeaderParser;

public class JsonMapMultipartRequest extends MapMultipartRequest<JSONObject> {

    /**
     * Headers are the last parameter here, but they go to the superclass ahead of the listeners.
     */
    public JsonMapMultipartRequest(int method, String url, JSONObject jsonRequest,
                                   Map<String, String> files, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, url, jsonRequest, files, headers, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the header charset or UTF-8 if none is given. A bad charset, invalid
            // JSON or an empty body is returned as a ParseError rather than thrown.
            String jsonString = new String(response.data, HeaderParser.parseCharsetOrDefault(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString), HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}

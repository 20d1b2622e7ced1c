/*
 * Turns Volley requests and their outcomes into single log lines: outgoing ones start with -->,
 * replies and failures with <--, each followed by the method name and URL. The JSON response
 * helpers convert to a string and share formatResponse.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/** The log lines of the client's requests, written while RequestTracker.loggingEnabled is set. */
public final class RequestLogFormatter {
    private RequestLogFormatter() {
    }

    public static String formatRequest(Request<?> request) {
        return "--> " + method(request) + " " + request.getUrl();
    }

    public static String formatMultipartRequest(Request<?> request, JSONObject fields) {
        return formatRequest(request) + " multipart " + fields;
    }

    public static String formatObjectResponse(Request<?> request, JSONObject response) {
        // A null response passes on a null body, which string concatenation prints as null.
        return formatResponse(request, response == null ? null : response.toString());
    }

    public static String formatArrayResponse(Request<?> request, JSONArray response) {
        return formatResponse(request, response == null ? null : response.toString());
    }

    public static String formatResponse(Request<?> request, String body) {
        return "<-- " + method(request) + " " + request.getUrl() + " " + body;
    }

    public static String formatError(Request<?> request, VolleyError error) {
        // With no network response on the error the status prints as -1, so a line such as "<--
        // PUT <url> failed -1 ..." marks a failure that brought no HTTP reply.
        int status = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
        return "<-- " + method(request) + " " + request.getUrl() + " failed " + status + " " + error;
    }

    private static String method(Request<?> request) {
        // Only POST, PUT, DELETE and PATCH get their own names; any other method code, GET
        // included, prints as GET.
        switch (request.getMethod()) {
            case Request.Method.POST: return "POST";
            case Request.Method.PUT: return "PUT";
            case Request.Method.DELETE: return "DELETE";
            case Request.Method.PATCH: return "PATCH";
            default: return "GET";
        }
    }
}

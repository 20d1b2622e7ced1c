/*
 * getInstance lazily creates one shared tracker under the class lock, start builds its Volley
 * queue, add records the tag, sets it on the request and enqueues it, and cancelRequests drops the
 * tag and cancels by it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashSet;
import java.util.Set;

/** The client's Volley queue: requests go out under their caller's tag and are cancelled by it. */
public class RequestTracker {
    public static boolean loggingEnabled = false;

    private static RequestTracker instance;

    private RequestQueue queue;
    private final Set<String> tags = new HashSet<>();

    public static synchronized RequestTracker getInstance() {
        if (instance == null) instance = new RequestTracker();
        return instance;
    }

    /** Starts the queue; the application calls this once. */
    public synchronized void start(Context context) {
        // Later calls keep the existing queue; the application context keeps the queue from
        // holding on to an activity.
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public synchronized <T> Request<T> add(Request<T> request, String tag) {
        track(tag);
        request.setTag(tag);
        // start must have run before this: queue stays null until then.
        return queue.add(request);
    }

    public synchronized void track(String tag) {
        tags.add(tag);
    }

    public synchronized void cancelRequests(String tag) {
        tags.remove(tag);
        // cancelAll cancels every queued request whose tag equals this one; before start only the
        // tag is dropped.
        if (queue != null) queue.cancelAll(tag);
    }

    public void clear(String tag) {
        cancelRequests(tag);
    }
}

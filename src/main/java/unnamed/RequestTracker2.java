/*
 * Tracks requests and begins, pauses or restarts them as a group. requests holds every request
 * passed to runRequest, weakly, and paused decides whether a new or restarted request begins at
 * once or waits in pendingRequests. Each bulk method walks a snapshot of requests.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker2 {
    /**
     * Weak keys let a request drop out once nothing else refers to it; pendingRequests holds
     * strong references while paused.
     */
    private final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<>());
    private final List<Request> pendingRequests = new ArrayList<>();
    private boolean paused;

    public boolean removeRequest(@Nullable Request request) {
        if (request == null) {
            return true;
        }

        // pendingRequests.remove is the first operand of the && below, so it always runs; the
        // request is cleared only if either collection held it.
        boolean isRootRequest = this.requests.remove(request);
        if (!this.pendingRequests.remove(request) && !isRootRequest) {
            return false;
        }

        request.clear();
        return true;
    }

    public void clearRequests() {
        // Walks a snapshot because removeRequest deletes from requests during the loop.
        for (Request request : CollectionCopies.snapshot(this.requests)) {
            this.removeRequest(request);
        }

        this.pendingRequests.clear();
    }

    public void pauseRequests() {
        this.paused = true;

        for (Request request : CollectionCopies.snapshot(this.requests)) {
            // Unlike pauseRunningRequests, complete requests are caught too, and they are cleared
            // instead of paused.
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                this.pendingRequests.add(request);
            }
        }
    }

    public void pauseRunningRequests() {
        this.paused = true;

        for (Request request : CollectionCopies.snapshot(this.requests)) {
            if (request.isRunning()) {
                request.pause();
                this.pendingRequests.add(request);
            }
        }
    }

    public void restartIncompleteRequests() {
        for (Request request : CollectionCopies.snapshot(this.requests)) {
            // Complete and cancelled requests are left alone; the rest are cleared, then begun or
            // queued depending on paused.
            if (!request.isComplete() && !request.isCancelled()) {
                request.clear();
                if (!this.paused) {
                    request.begin();
                } else {
                    this.pendingRequests.add(request);
                }
            }
        }
    }

    public void resumeRequests() {
        this.paused = false;

        for (Request request : CollectionCopies.snapshot(this.requests)) {
            // Begins each tracked request that is neither complete nor running; the pending list
            // is then dropped, since requests still refers to all of them.
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }

        this.pendingRequests.clear();
    }

    public void runRequest(@NonNull Request request) {
        this.requests.add(request);
        if (!this.paused) {
            request.begin();
        } else {
            // Cleared and queued in pendingRequests until the tracker resumes.
            request.clear();
            if (Log.isLoggable("RequestTracker", 2)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }

            this.pendingRequests.add(request);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.paused + "}";
    }
}

package net.dorsara.simplerestclienthandler.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * One request's callback and what it sends: a body (a Bundle, a Map, a JSONObject or an object that
 * Gson writes), files by part name (t) and further multipart parts (u, addUploads). The client calls
 * started(), then succeeded(result) or failed(error); the callback's view is disabled meanwhile.
 */
public class i<R, E> {
    private final ButtonStateCallback<R, E> callback;
    private final Object body;
    private final Map<String, String> files = new LinkedHashMap<>();
    private final List<Pair<String, ?>> parts = new ArrayList<>();

    public i(ButtonStateCallback<R, E> callback) {
        this(callback, null);
    }

    public i(ButtonStateCallback<R, E> callback, Object body) {
        this.callback = callback;
        this.body = body;
    }

    /** Files to upload, part name to file path. */
    public i<R, E> t(Map<String, String> files) {
        if (files != null) this.files.putAll(files);
        return this;
    }

    /** Multipart parts, name to value; a value that names an existing file is sent as that file. */
    public i<R, E> u(List<? extends Pair<String, ?>> parts) {
        if (parts != null) this.parts.addAll(parts);
        return this;
    }

    public i<R, E> addUploads(List<? extends Pair<String, ?>> uploads) {
        return u(uploads);
    }

    public Object getBody() {
        return body;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public List<Pair<String, ?>> getParts() {
        return parts;
    }

    public boolean isMultipart() {
        return !files.isEmpty() || !parts.isEmpty();
    }

    public void started() {
        callback.disableView();
    }

    public void succeeded(R result) {
        callback.onSuccess(result);
        callback.enableView();
    }

    public void failed(E error) {
        callback.onError(error);
        callback.enableView();
    }
}

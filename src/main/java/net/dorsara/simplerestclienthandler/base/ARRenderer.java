package net.dorsara.simplerestclienthandler.base;

/** The request handler i, under the name that its callers use. */
public class ARRenderer<R, E> extends i<R, E> {
    public ARRenderer(ButtonStateCallback<R, E> callback) {
        super(callback);
    }

    public ARRenderer(ButtonStateCallback<R, E> callback, Object body) {
        super(callback, body);
    }
}

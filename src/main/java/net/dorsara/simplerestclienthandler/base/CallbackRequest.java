package net.dorsara.simplerestclienthandler.base;

/** The request handler i, under the name that its callers use. */
public class CallbackRequest<R, E> extends i<R, E> {
    public CallbackRequest(ButtonStateCallback<R, E> callback) {
        super(callback);
    }

    public CallbackRequest(ButtonStateCallback<R, E> callback, Object body) {
        super(callback, body);
    }
}

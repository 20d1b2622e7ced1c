package net.dorsara.simplerestclienthandler.base;

/** The request handler i, under the name that its callers use. */
public class CallbackWrapper<R, E> extends i<R, E> {
    public CallbackWrapper(ButtonStateCallback<R, E> callback) {
        super(callback);
    }

    public CallbackWrapper(ButtonStateCallback<R, E> callback, Object body) {
        super(callback, body);
    }
}

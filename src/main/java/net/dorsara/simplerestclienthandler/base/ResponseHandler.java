package net.dorsara.simplerestclienthandler.base;

/** The request handler i, under the name that its callers use. */
public class ResponseHandler<R, E> extends i<R, E> {
    public ResponseHandler(ButtonStateCallback<R, E> callback) {
        super(callback);
    }

    public ResponseHandler(ButtonStateCallback<R, E> callback, Object body) {
        super(callback, body);
    }
}

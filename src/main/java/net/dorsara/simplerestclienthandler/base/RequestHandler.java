package net.dorsara.simplerestclienthandler.base;

/** The request handler i, under the name that its callers use. */
public class RequestHandler<R, E> extends i<R, E> {
    public RequestHandler(ButtonStateCallback<R, E> callback) {
        super(callback);
    }

    public RequestHandler(ButtonStateCallback<R, E> callback, Object body) {
        super(callback, body);
    }
}

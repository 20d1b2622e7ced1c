package net.dorsara.simplerestclienthandler.base;

/** The request handler i, under the name that its callers use. */
public class ApiRequest<R, E> extends i<R, E> {
    public ApiRequest(ButtonStateCallback<R, E> callback) {
        super(callback);
    }

    public ApiRequest(ButtonStateCallback<R, E> callback, Object body) {
        super(callback, body);
    }
}

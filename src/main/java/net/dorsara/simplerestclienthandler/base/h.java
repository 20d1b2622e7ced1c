package net.dorsara.simplerestclienthandler.base;

/**
 * The callback a request reports to, as ButtonStateCallback under short names: c() when the request
 * starts, then d(result) or a(error), then b() when it has ended.
 */
public abstract class h<R, E> extends ButtonStateCallback<R, E> {
    public abstract void a(E error);

    public abstract void b();

    public abstract void c();

    public abstract void d(R result);

    @Override
    protected final void enableView() {
        b();
    }

    @Override
    protected final void disableView() {
        c();
    }

    @Override
    protected final void onError(E error) {
        a(error);
    }

    @Override
    protected final void onSuccess(R result) {
        d(result);
    }
}

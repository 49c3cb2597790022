/*
 * Wraps an optional uX2 listener and passes w5, R0, N4 and f6 on to it when it is not null; d and
 * z6 do nothing. R0 and f6 also call K and m0 on target after the delegate, even when there is no
 * delegate.
 */
package unnamed;

public final class ForwardingListener implements uX2 {
    public final uX2 delegate;
    public final w41 target;

    public ForwardingListener(w41 target, uX2 delegate) {
        this.target = target;
        this.delegate = delegate;
    }
    @Override
    public final void d() {
    }

    @Override
    public final void w5() {
        uX2 listener = this.delegate;
        if (listener != null) {
            listener.w5();
        }
    }

    @Override
    public final void R0(int i) {
        uX2 listener = this.delegate;
        if (listener != null) {
            listener.R0(i);
        }
        this.target.K();
    }

    @Override
    public final void N4() {
        uX2 listener = this.delegate;
        if (listener != null) {
            listener.N4();
        }
    }

    @Override
    public final void z6() {
    }

    @Override
    public final void f6() {
        uX2 listener = this.delegate;
        if (listener != null) {
            listener.f6();
        }
        this.target.m0();
    }
}

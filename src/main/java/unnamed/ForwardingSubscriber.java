/*
 * Subclass of s that hands results to a parent hg. Q0 passes ne.a(result, parent) to parent.i, and
 * x passes the same value through Gk.b with JE.c of the parent. d exposes the parent as Lg only
 * when it implements that type.
 */
package unnamed;

public class ForwardingSubscriber extends s implements Lg {
    public final hg delegate;

    public ForwardingSubscriber(vg element, hg parent) {
        super(element, true, true);
        this.delegate = parent;
    }

    @Override
    public final Lg d() {
        hg parent = this.delegate;
        if (!(parent instanceof Lg)) {
            return null;
        }
        return (Lg) parent;
    }

    @Override
    public final boolean i0() {
        return true;
    }

    @Override
    public void Q0(Object result) {
        hg parent = this.delegate;
        parent.i(ne.a(result, parent));
    }

    @Override
    public void x(Object result) {
        Gk.b(JE.c(this.delegate), ne.a(result, this.delegate));
    }
}

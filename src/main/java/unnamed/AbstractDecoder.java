/*
 * Abstract base class whose indexed read methods check that the descriptor is non-null and then
 * ignore the index. They forward to the abstract reads g, l, n and j, so a subclass only has to
 * supply those sequential reads. Methods c and p are handed to the static helpers in Ve.a.
 */
package unnamed;

public abstract class AbstractDecoder implements dj, Ve
{
    @Override
    public abstract int g();

    @Override
    public abstract Object j(mk p0);

    @Override
    public abstract String l();

    @Override
    public abstract long n();

    @Override
    public int c(d40 descriptor) {
        return Ve.a.a(this,descriptor);
    }

    @Override
    public final String f(d40 descriptor, int index) {
        RequireHelper.e(descriptor, "descriptor");
        return l();
    }

    @Override
    public Object h(d40 descriptor, int index, mk deserializer, Object previousValue) {
        RequireHelper.e(descriptor, "descriptor");
        RequireHelper.e(deserializer, "deserializer");
        // The previousValue is passed on, but the base s drops it and calls j, so a new value is
        // always decoded unless a subclass overrides s.
        return s(deserializer,previousValue);
    }

    @Override
    public final int k(d40 descriptor, int index){
        RequireHelper.e(descriptor, "descriptor");
        return g();
    }

    public Object s(mk deserializer, Object previousValue) {
        RequireHelper.e(deserializer,"deserializer");
        return j(deserializer);
    }

    @Override
    public final Object m(d40 descriptor, int index, mk deserializer, Object previousValue) {
        RequireHelper.e(descriptor, "descriptor");
        RequireHelper.e(deserializer, "deserializer");
        // The deserializer is only consulted when deserializer.a().c() or o() returns true;
        // otherwise i() supplies the result.
        if(deserializer.a().c() || o()) {
            return s(deserializer, previousValue);
        } else {
            return i();
        }
    }

    @Override
    public boolean p()
    {
        return Ve.a.b(this);
    }

    @Override
    public final long q(d40 descriptor, int index)
    {
        RequireHelper.e(descriptor, "descriptor");
        return n();
    }
}

/*
 * Provider that builds a new C40 on each get() from the current values of two other providers,
 * cast to Ca0 and re0.
 */
package unnamed;

public final class DualProvider implements Qo {
    public final xX firstProvider;
    public final xX secondProvider;

    public DualProvider(xX firstProvider, xX secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DualProvider of(xX firstProvider, xX secondProvider) {
        return new DualProvider(firstProvider, secondProvider);
    }

    @Override
    public C40 get() {
        // The casts fail at run time if either provider yields another type.
        return create((Ca0) firstProvider.get(), (re0) secondProvider.get());
    }

    public static C40 create(Ca0 recyclerInfoProvider, re0 billboardsUtil) {
        return new C40(recyclerInfoProvider, billboardsUtil);
    }
}

package unnamed;

import java.util.List;

public final class ListSupplier implements ValueSupplier {
    public static final ListSupplier INSTANCE = new ListSupplier();

    @Override // unnamed.ValueSupplier
    public final Object get() {
        // read for its class-loading side effect only
        List values = ListDefaults.VALUES;
        return Lists.newList();
    }
}

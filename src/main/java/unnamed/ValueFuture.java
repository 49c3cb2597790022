/*
 * Future that keeps a value only to describe its pending state. describePending returns that
 * value's text, or an empty string once clearValue has dropped it. setValue and setFailure pass
 * straight to the base implementations.
 */
package unnamed;

public final class ValueFuture extends BaseFuture {
    public Object value;

    public ValueFuture(Object value, Runnable runnable) {
        this.value = value;
    }

    @Override
    public final String describePending() {
        Object localValue = value;
        if (localValue == null) {
            return "";
        }
        return localValue.toString();
    }

    @Override
    public final void clearValue() {
        value = null;
    }

    @Override
    public final boolean setValue(Object value) {
        // This sets the future's result through the base class and leaves the descriptive value
        // field untouched.
        return super.setValue(value);
    }

    @Override
    public final boolean setFailure(Throwable throwable) {
        return super.setFailure(throwable);
    }
}

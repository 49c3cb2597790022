package unnamed;

/**
 * Zero from StatusCodes.resolve counts as unknown, so codes that resolve to zero are rejected.
 */
public final class NonZeroTest implements IntValidator {
    public static final IntValidator INSTANCE = new NonZeroTest();

    // Accepts only codes that resolve to a known value.
    @Override
    public final boolean isValid(int status) {
        return StatusCodes.resolve(status) != 0;
    }
}

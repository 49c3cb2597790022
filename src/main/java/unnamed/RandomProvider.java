/*
 * Supplies the calling thread's ThreadLocalRandom, checked for non-null. The returned Random is
 * bound to that thread and should not be shared.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider extends BaseRandomSource {
    @Override
    public Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        RequireHelper.checkNotNullExpression(current, "current(...)");
        return current;
    }
}

/*
 * Adapts a char predicate to the generic Condition interface by unboxing Character arguments; b
 * builds a matcher for one character.
 */
package unnamed;

public abstract class CharMatcher implements Condition {

    public static CharMatcher b(char c) {
        return new SingleCharMatcher(c);
    }

    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }
}

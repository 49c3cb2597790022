package unnamed;

import java.util.List;

/** Creates a list from three elements. */
public abstract class ListFactory {

    public static List listOf(Object first, Object second, Object third) {
        return ListUtils.asUnmodifiableList(new Object[]{first, second, third});
    }
}

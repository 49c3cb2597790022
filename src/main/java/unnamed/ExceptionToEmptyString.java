/*
 * Error mapper that casts its input to Exception and always returns an empty string in its place.
 */
package unnamed;

public final class ExceptionToEmptyString implements ValueMapper {

    @Override
    public final Object mapError(Object object) {
        Exception exception = (Exception) object;
        return "";
    }
}

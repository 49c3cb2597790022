/*
 * Lookup that returns a type adapter for a given class.
 */
package unnamed;

public interface TypeAdapterProvider {
    TypeAdapter getAdapter(Class clazz);
}

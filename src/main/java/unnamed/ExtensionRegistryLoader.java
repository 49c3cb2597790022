/*
 * Looks up an optional registry class by reflection at class load and calls its static no-argument
 * factories; when the class or method is missing or the call fails, invokeRegistryFactory returns
 * null and emptyRegistry falls back to ExtensionLookup.EMPTY.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
  public static final Class<?> registryClass = loadRegistryClass();

  public static ExtensionLookup emptyRegistry() {
    ExtensionLookup registry = invokeRegistryFactory("getEmptyRegistry");
    return registry != null ? registry : ExtensionLookup.EMPTY;
  }

  public static final ExtensionLookup invokeRegistryFactory(String methodName) {
    Class<?> cls = registryClass;
    if (cls == null) {
      return null;
    }
    try {
      return (ExtensionLookup) cls.getDeclaredMethod(methodName, new Class[0]).invoke(null, new Object[0]);
    } catch (Exception e) {
      return null;
    }
  }

  public static Class<?> loadRegistryClass() {
    try {
      return Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}

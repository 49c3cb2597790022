/*
 * Maps integer type keys to TypeEntry records, each holding a list of extensions and a number, and
 * formats an entry's extensions as text. The table is static and is filled only by the
 * constructor, so lookups depend on an instance having been created, normally through getInstance.
 * Each construction rebuilds the table from scratch.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeRegistry {
  /**
   * Shared by every instance and replaced whenever the constructor runs.
   */
  public static Map<Integer, TypeEntry> typeTable;
  /**
   * Created lazily on the first getInstance call and reused afterwards.
   */
  public static TypeRegistry instance;

  public TypeRegistry() {
    // A new map replaces any earlier table, so entries added elsewhere are dropped on rebuild.
    typeTable = new HashMap<>();
    typeTable.put(Integer.valueOf(6), new TypeEntry(Arrays.asList("", "", "", ""), 64));
      typeTable.put(Integer.valueOf(7), new TypeEntry(Arrays.asList("", "max"), 128));
      typeTable.put(Integer.valueOf(9), new TypeEntry(Arrays.asList("", ""), 512));
      typeTable.put(Integer.valueOf(10), new TypeEntry(Arrays.asList("", ""), 64));
      typeTable.put(Integer.valueOf(11), new TypeEntry(Arrays.asList("", ""), 128));
      typeTable.put(Integer.valueOf(12), new TypeEntry(Arrays.asList("", "", "", "", ""), 512));
      typeTable.put(Integer.valueOf(14), new TypeEntry(Arrays.asList("", "", ""), 512));
      typeTable.put(Integer.valueOf(15), new TypeEntry(Arrays.asList(""), 64));
      typeTable.put(Integer.valueOf(44), new TypeEntry(Arrays.asList("", "", ""), 2000));
      typeTable.put(Integer.valueOf(46), new TypeEntry(Arrays.asList("zip", ""), 4000));
      typeTable.put(Integer.valueOf(87), new TypeEntry(Arrays.asList("", "", ""), 2000));
      typeTable.put(Integer.valueOf(101), new TypeEntry(Arrays.asList("", "", ""), 3000));
  }

  public static TypeRegistry getInstance() {
    if (instance == null) {
      instance = new TypeRegistry();
    }
    return instance;
  }

  /**
   * Prefixes each extension with a dot and joins them with commas, so extensions a and b yield
   * ".a, .b"; an unknown key returns an empty string.
   */
  public String describeFields(int value) {
    StringBuilder fields = new StringBuilder();
    TypeEntry typeEntry = typeTable.get(value);
    if (typeEntry == null) {
      return "";
    }
    for (String field : (List<String>) typeEntry.getExtensions()) {
      fields.append(".").append(field).append(", ");
    }
    // Drops the trailing comma and space left after the last extension.
    fields.delete(fields.length() - 2, fields.length());
    return fields.toString();
  }


  /**
   * Returns null for keys with no entry.
   */
  public TypeEntry getEntry(int key) {
    return typeTable.get(key);
  }

  /**
   * Reports only whether the key is in the table; the int is autoboxed to match the Integer keys.
   */
  public boolean hasEntry(int value) {
    return typeTable.containsKey(value);
  }
}

package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeRegistry {
  public static Map<Integer, TypeEntry> typeTable;
  public static TypeRegistry instance;

  public TypeRegistry() {
    typeTable = new HashMap<>();
    typeTable.put(Integer.valueOf(6), new TypeEntry(FieldSpec.of("", "", "", ""), 64));
      typeTable.put(Integer.valueOf(7), new TypeEntry(FieldSpecFactory.of("", "max"), 128));
      typeTable.put(Integer.valueOf(9), new TypeEntry(FieldSpecFactory.of("", ""), 512));
      typeTable.put(Integer.valueOf(10), new TypeEntry(FieldSpecFactory.of("", ""), 64));
      typeTable.put(Integer.valueOf(11), new TypeEntry(FieldSpecFactory.of("", ""), 128));
      typeTable.put(Integer.valueOf(12), new TypeEntry(FieldSpecFive.of("", "", "", "", ""), 512));
      typeTable.put(Integer.valueOf(14), new TypeEntry(FieldSpecThree.of("", "", ""), 512));
      typeTable.put(Integer.valueOf(15), new TypeEntry(FieldSpecOne.of(""), 64));
      typeTable.put(Integer.valueOf(44), new TypeEntry(FieldSpecThree.of("", "", ""), 2000));
      typeTable.put(Integer.valueOf(46), new TypeEntry(FieldSpecFactory.of("zip", ""), 4000));
      typeTable.put(Integer.valueOf(87), new TypeEntry(FieldSpecThree.of("", "", ""), 2000));
      typeTable.put(Integer.valueOf(101), new TypeEntry(FieldSpecThree.of("", "", ""), 3000));
  }

  public static TypeRegistry getInstance() {
    if (instance == null) {
      instance = new TypeRegistry();
    }
    return instance;
  }

  public String describeFields(int value) {
    StringBuilder fields = new StringBuilder();
    TypeEntry typeEntry = typeTable.get(value);
    if (typeEntry == null) {
      return "";
    }
    for (String field : (List<String>) typeEntry.getExtensions()) {
      fields.append(".").append(field).append(", ");
    }
    fields.delete(fields.length() - 2, fields.length());
    return fields.toString();
  }


  public TypeEntry getEntry(int key) {
    return typeTable.get(key);
  }

  public boolean hasEntry(int value) {
    return typeTable.containsKey(value);
  }
}

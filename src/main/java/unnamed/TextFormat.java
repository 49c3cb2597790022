/*
 * Reflection-based text dump of protobuf-lite style messages. printFields scans a message class's
 * declared methods and pairs getters with setters and has-methods to decide which fields are
 * present. It hands each value to appendField, which recurses into lists, maps, nested messages
 * and map entries, indenting two spaces per level. toDebugString puts the dump after a "# "
 * header, and toSnakeCase turns camel-case names into the underscore labels.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public abstract class TextFormat {

    /**
     * Header and fields share one builder; each field starts its own line, so the prefix needs no
     * trailing newline.
     */
    public static String toDebugString(MessageLite message, String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append("# ");
        sb.append(prefix);
        printFields(message, sb, 0);

        return sb.toString();
    }

    public static final void appendField(StringBuilder sb, int indent, String name, Object e) {
        // Lists and maps flatten into repeated fields under one name. For example, a list [1, 2]
        // under tags prints "tags: 1" and "tags: 2" on separate lines at the same indent. Map
        // entries then print as nested key and value blocks.
        if (e instanceof List) {
            for (Object element : (List) e) {
                appendField(sb, indent, name, element);
            }
        } else if (e instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) e).entrySet()) {
                appendField(sb, indent, name, entry);
            }
        } else {
            sb.append('\n');

            for (int spaces = 0; spaces < indent; ++spaces) {
                sb.append(' ');
            }

            sb.append(name);
            // Strings are UTF-8 encoded and escaped the same way as byte strings, so both appear
            // quoted.
            if (e instanceof String) {
                sb.append(": \"");
                sb.append(TextEscaper.escapeBytes(ByteString.copyFromUtf8((String) e)));
                sb.append('"');
                return;
            }

            if (e instanceof ByteString) {
                sb.append(": \"");
                sb.append(TextEscaper.escapeBytes((ByteString) e));
                sb.append('"');
                return;
            }

            // Nested messages print as name { ... } with their fields two spaces deeper and the
            // closing brace aligned under the name.
            if (e instanceof BaseMessage) {
                sb.append(" {");
                printFields((BaseMessage) e, sb, indent + 2);
                sb.append("\n");

                for (int spaces = 0; spaces < indent; ++spaces) {
                    sb.append(' ');
                }

                sb.append("}");
                return;
            }

            if (e instanceof Map.Entry) {
                sb.append(" {");
                appendField(sb, indent + 2, "key", ((Map.Entry) e).getKey());
                appendField(sb, indent + 2, "value", ((Map.Entry) e).getValue());
                sb.append("\n");

                for (int spaces = 0; spaces < indent; ++spaces) {
                    sb.append(' ');
                }

                sb.append("}");
                return;
            }

            // Any other value, such as a number, boolean or enum, prints with toString after a
            // colon; a null value throws here.
            sb.append(": ");
            sb.append(e.toString());
        }
    }


    /**
     * Each uppercase character gets an underscore before it and is lowercased, so fooBarId becomes
     * foo_bar_id. A leading capital would give a leading underscore, which is why callers
     * lowercase the first letter first.
     */
    public static final String toSnakeCase(String name) {
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < name.length(); ++i) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                sb.append("_");
            }

            sb.append(Character.toLowerCase(c));
        }

        String result = sb.toString();
        return result;
    }

    public static void printFields(MessageLite message, StringBuilder sb, int indent) {
        // setMethods records every declared method by name, and getMethods only the zero-argument
        // ones. getters holds the zero-argument names starting with get. With overloads, the last
        // method returned under a name wins.
        Map getMethods = new HashMap();
        Map setMethods = new HashMap();
        // A TreeSet makes the output follow the alphabetical order of getter names.
        Set getters = new TreeSet();

        for (Method method : message.getClass().getDeclaredMethods()) {
            setMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getters.add(method.getName());
                }
            }
        }

        for (String getterName : (Set<String>) getters) {
            String name;
            if (getterName.startsWith("get")) {
                name = getterName.substring(3);
            } else {
                name = getterName;
            }

            // A repeated field is recognized by a List-returning getXxxList; for example,
            // getTagsList gives the field name tags. OrBuilder lists and a bare getList are
            // excluded.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                String first = String.valueOf(name.substring(0, 1).toLowerCase());
                String rest = String.valueOf(name.substring(1, name.length() - 4));
                String fieldName = rest.length() != 0 ? first.concat(rest) : new String(first);

                Method listMethod = (Method) getMethods.get(getterName);
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
                    appendField(sb, indent, toSnakeCase(fieldName), BaseMessage.invokeMethod(listMethod, message));
                    continue;
                }
            }

            // Map fields work the same way from getXxxMap, but only when that getter is public,
            // returns Map and is not marked Deprecated.
            if (name.endsWith("Map") && !name.equals("Map")) {
                String first = String.valueOf(name.substring(0, 1).toLowerCase());
                String rest = String.valueOf(name.substring(1, name.length() - 3));
                String fieldName = rest.length() != 0 ? first.concat(rest) : new String(first);

                Method mapMethod = (Method) getMethods.get(getterName);
                if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
                        && !mapMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapMethod.getModifiers())) {
                    appendField(sb, indent, toSnakeCase(fieldName), BaseMessage.invokeMethod(mapMethod, message));
                    continue;
                }
            }

            // Remaining getters count as fields only when a matching setXxx method is declared as
            // well.
            if ((Method) setMethods.get(name.length() != 0 ? "set".concat(name) : new String("set")) == null) {
                continue;
            }

            // getXxxBytes is skipped when getXxx exists, so a string field appears once as text
            // and not again as raw bytes.
            if (name.endsWith("Bytes")) {
                String baseName = String.valueOf(name.substring(0, name.length() - 5));
                if (getMethods.containsKey(baseName.length() != 0 ? "get".concat(baseName) : new String("get"))) {
                    continue;
                }
            }

            String first = String.valueOf(name.substring(0, 1).toLowerCase());
            String rest = String.valueOf(name.substring(1));
            String fieldName = rest.length() != 0 ? first.concat(rest) : new String(first);

            Method getMethod = (Method) getMethods.get(name.length() != 0 ? "get".concat(name) : new String("get"));
            Method hasMethod = (Method) getMethods.get(name.length() != 0 ? "has".concat(name) : new String("has"));
            if (getMethod == null) {
                continue;
            }

            Object value = BaseMessage.invokeMethod(getMethod, message);
            if (hasMethod == null) {
                // Without a has-method, fields holding their default value are skipped.
                if (value instanceof Boolean) {
                    if (!(Boolean) value) {
                        continue;
                    }
                } else if (value instanceof Integer) {
                    if ((Integer) value == 0) {
                        continue;
                    }
                } else if (value instanceof Float) {
                    if ((Float) value == 0.0F) {
                        continue;
                    }
                } else if (value instanceof Double) {
                    if ((Double) value == 0.0D) {
                        continue;
                    }
                } else if (value instanceof String) {
                    if (value.equals("")) {
                        continue;
                    }
                } else if (value instanceof ByteString) {
                    if (value.equals(ByteString.EMPTY)) {
                        continue;
                    }
                } else if (value instanceof MessageLite) {
                    // Nested messages are compared by identity with their default instance, so
                    // only that shared object is skipped, not an equal copy.
                    if (value == ((MessageLite) value).getDefaultInstanceForType()) {
                        continue;
                    }
                } else if (value instanceof Enum && ((Enum<?>) value).ordinal() == 0) {
                    continue;
                }
            } else if (!(Boolean) BaseMessage.invokeMethod(hasMethod, message)) {
                continue;
            }

            appendField(sb, indent, toSnakeCase(fieldName), value);
        }

        // Extendable messages are not printed: throw null raises a NullPointerException for them.
        if (message instanceof ExtendableMessage) {
            throw null;
        }

        // The cast requires every message to be a BaseMessage. Unknown fields, when present, print
        // after the known ones at the same indent.
        UnknownFieldSet unknownFields = ((BaseMessage) message).unknownFields;
        if (unknownFields != null) {
            unknownFields.printWithIndent(sb, indent);
        }
    }
}

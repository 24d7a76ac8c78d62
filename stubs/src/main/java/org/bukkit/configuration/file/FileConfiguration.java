// Paper API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    Object values;

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public String getString(String path) { return Objects.toString(get(path), null); }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) {
        // Entries are not converted; Bukkit turns numbers and other primitives into strings.
        return get(path) instanceof List<?> list ? (List<String>) list : List.of();
    }
}

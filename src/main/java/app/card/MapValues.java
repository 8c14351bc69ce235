/*
 * Typed accessors over loosely typed parsed data. Each one checks the runtime type and substitutes
 * a fallback instead of throwing: an empty list, an empty map, an empty string, or a
 * caller-supplied number. getString takes the key first and getDouble takes the map first.
 */
package app.card;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MapValues {
    /**
     * Anything that is not a List, including null, yields an empty list instead of null.
     */
    public static final List getList(Object object) {
        List list = null;
        if (object instanceof List) {
            list = (List)object;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * Any non-Map input, including null, becomes an empty map, so callers can read fields without
     * null checks.
     */
    public static final Map getMap(Object object) {
        Map map = null;
        if (object instanceof Map) {
            map = (Map)object;
        }
        if (map == null) {
            map = MapsKt.emptyMap();
        }
        return map;
    }

    /**
     * A missing key or a value of another type yields "", so a number 5 stored under the key also
     * gives "".
     */
    public static String getString(String key, Map map) {
        Object object = map.get(key);
        String value = null;
        if (object instanceof String) {
            value = (String)object;
        }
        if (value == null) {
            value = "";
        }
        return value;
    }

    public static final double getDouble(Map map, String key, double fallback) {
        Object object = map.get(key);
        Number number = null;
        if (object instanceof Number) {
            number = (Number)object;
        }
        // Any Number subtype is accepted, so an Integer 30 gives 30.0. A string such as "30" is
        // not a Number and yields the fallback.
        return number != null ? number.doubleValue() : fallback;
    }
}

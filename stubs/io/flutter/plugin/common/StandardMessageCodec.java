// Stand-in for the Flutter embedding's io.flutter.plugin.common.StandardMessageCodec (Flutter is not served).
// In-process, the standard values (null, booleans, numbers, strings, byte arrays, lists and maps) travel as
// they are; lists and maps are copied so that neither side sees the other's later changes.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {

    @Override
    public Object encodeMessage(Object message) {
        return copy(message);
    }

    @Override
    public Object decodeMessage(Object encoded) {
        return copy(encoded);
    }

    private static Object copy(Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(copy(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }
}

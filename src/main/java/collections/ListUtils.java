package collections;

import java.util.ArrayList;
import java.util.List;

/** Builds lists. */
public final class ListUtils {

    private ListUtils() {
    }

    /** A list of the one element, which may be null. */
    public static <T> List<T> listOf(T element) {
        List<T> list = new ArrayList<>(1);
        list.add(element);
        return list;
    }
}

package collection;

import java.util.LinkedHashMap;

/** A small map that keeps its entries in the order they were put. */
public class BaseArrayMap<K, V> extends LinkedHashMap<K, V> {
}

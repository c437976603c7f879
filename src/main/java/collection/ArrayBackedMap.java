package collection;

/** The map results are handed back in. */
public class ArrayBackedMap<K, V> extends BaseArrayMap<K, V> {
}

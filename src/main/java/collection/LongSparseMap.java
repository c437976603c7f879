package collection;

import androidx.collection.LongSparseArray;

/** A map from long keys to values: androidx's LongSparseArray under the name its callers use. */
public class LongSparseMap<E> extends LongSparseArray<E> {

    public LongSparseMap(int initialCapacity) {
        super(initialCapacity);
    }
}

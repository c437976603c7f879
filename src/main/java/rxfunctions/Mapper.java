package rxfunctions;

import io.reactivex.functions.Function;

/** A mapping step of a stream; it is RxJava's Function. */
public interface Mapper<T, R> extends Function<T, R> {
}

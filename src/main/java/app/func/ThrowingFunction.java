/*
 * Function from T to R that may throw checked exceptions; it is also an RxJava Function.
 */
package app.func;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {
    R apply(T t) throws Exception;
}

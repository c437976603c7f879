/*
 * Boolean test on a value that may throw any checked exception.
 */
package app.func;

public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}

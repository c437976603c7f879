/*
 * Consumer whose accept may throw checked exceptions; it is also an RxJava Consumer.
 */
package app.func;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T t) throws Exception;
}

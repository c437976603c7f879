package app.func;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}

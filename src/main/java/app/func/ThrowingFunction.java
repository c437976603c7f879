package app.func;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}

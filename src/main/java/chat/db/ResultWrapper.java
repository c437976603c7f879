package chat.db;

/** Carries a looked-up value (null when nothing was found) through a stream, which cannot carry null. */
public class ResultWrapper<T> {
    public T value;
}

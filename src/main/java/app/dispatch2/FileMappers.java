package app.dispatch2;

import java.util.List;

import chat.db.ResultWrapper;
import io.reactivex.functions.Function;

/**
 * Wraps the files a download gives back for the web download's subscriber: the first one downloaded, or none.
 */
public final class FileMappers implements Function<List, ResultWrapper> {

    public static final FileMappers INSTANCE = new FileMappers();

    private FileMappers() {
    }

    @Override
    public ResultWrapper apply(List downloaded) {
        ResultWrapper wrapper = new ResultWrapper();
        wrapper.value = downloaded == null || downloaded.isEmpty() ? null : downloaded.get(0);
        return wrapper;
    }
}

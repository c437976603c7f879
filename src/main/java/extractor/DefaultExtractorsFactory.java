package extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** The player's extractors factory as the app's code sees it: its loader of extension extractors. */
public final class DefaultExtractorsFactory {

    private DefaultExtractorsFactory() {
    }

    public static final class ExtensionLoader {

        private ExtensionLoader() {
        }

        /** Gives the constructor of an extension's extractor, or null when the extension is not available. */
        public interface ConstructorSupplier {
            Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException;
        }
    }
}

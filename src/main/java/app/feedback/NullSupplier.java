package app.feedback;

/**
 * A stateless callback that always returns {@code null}.
 */
public final class NullSupplier implements kotlin.jvm.functions.Function0<Object> {

    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }

}

package app.gdpr;

/**
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the names the shrinker gave them in the ads
 * code compiled from Kotlin: each hands on to the Kotlin runtime and throws as it does.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** A parameter that must not be null. */
    public static void y(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** An expression's value that must not be null. */
    public static void x(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void v(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** A lateinit property read before it was set. */
    public static void Q(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

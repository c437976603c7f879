/*
 * Immutable holder for one string, set once at construction.
 */
package app.analytics;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String str) {
        this.value = str;
    }
}

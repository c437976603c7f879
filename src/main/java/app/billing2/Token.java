/*
 * Mutable holder for a single string value, null until assigned.
 */
package app.billing2;

public final class Token {
    public String value;
}

/*
 * Case-aware String helpers built on indexOf and on platform String methods.
 */
package text.ext

/**
 * An empty sequence is blank, since all over zero characters is true.
 */
public fun CharSequence.isBlank(): Boolean = all { it.isWhitespace() }

// Replaces every occurrence of oldValue with newValue
public fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
    var occurrenceIndex: Int = indexOf(oldValue, 0, ignoreCase)
    // FAST PATH: no match
    if (occurrenceIndex < 0) return this

    val occurrenceLength: Int = oldValue.length
    // A step of at least 1 lets an empty oldValue advance: "ab".replace("", "-") yields "-a-b-".
    val searchStep: Int = occurrenceLength.coerceAtLeast(1)

    // Sized for a single replacement; the value is negative only when the Int overflowed, which is
    // reported as OutOfMemoryError.
    val newLengthHint: Int = this.length - occurrenceLength + newValue.length
    if (newLengthHint < 0) throw OutOfMemoryError()
    val stringBuilder: StringBuilder = StringBuilder(newLengthHint)

    var i: Int = 0
    do {
        stringBuilder.append(this, i, occurrenceIndex).append(newValue)
        i = occurrenceIndex + occurrenceLength
        // Stops after a match at the very end, which an empty oldValue reaches.
        if (occurrenceIndex >= this.length) break
        occurrenceIndex = indexOf(oldValue, occurrenceIndex + searchStep, ignoreCase)
    } while (occurrenceIndex > 0)

    return stringBuilder.append(this, i, this.length).toString()
}

/**
 * With ignoreCase, it compares the prefix's full length at offset 0 through regionMatches.
 */
public fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean =
        if (!ignoreCase)
            (this as java.lang.String).startsWith(prefix)
        else
            regionMatches(0, prefix, 0, prefix.length, ignoreCase)

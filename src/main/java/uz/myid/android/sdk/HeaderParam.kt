/*
 * Header parameter that compares name and value case-insensitively; escapeValue plays no part in
 * equality or hashing.
 */
package uz.myid.android.sdk

import java.util.Locale

internal class HeaderParam @JvmOverloads constructor(
    val name: String,
    val value: String,
    val escapeValue: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (other !is HeaderParam) return false
        return other.name.equals(name, true) && other.value.equals(value, true)
    }

    override fun hashCode(): Int {
        // Lowercasing with Locale.ROOT keeps the hash consistent with the case-insensitive equals,
        // so "Charset" and "charset" hash alike.
        var result = name.lowercase(Locale.ROOT).hashCode()
        // This sets result to 32 * result + valueHash. For example, name hash 2 and value hash 5
        // give 69.
        result += 31 * result + value.lowercase(Locale.ROOT).hashCode()
        return result
    }

    override fun toString(): String =
        "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
}

/*
 * Appends one value to a StringBuilder: a resolver, when given, decides the text; otherwise the
 * value's own type picks the append overload, with toString as the fallback.
 */
package uz.myid.android.sdk

import java.io.IOException

open class AppendHelper() {
    constructor(variant: Int) : this()

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, value: Any?, resolver: ((Any?) -> CharSequence?)?) {
            if (resolver != null) {
                builder.append(resolver(value))
            } else if (value == null || value is CharSequence) {
                // A null value goes through the CharSequence overload, which appends "null".
                builder.append(value as CharSequence?)
            } else if (value is Char) {
                builder.append(value)
            } else {
                builder.append(value.toString())
            }
        }
    }
}

/*
 * Wraps an Int direction code. toString names codes one to five and Int.MIN_VALUE, so
 * TextDirection(2) prints Rtl and other codes print Invalid.
 */
package uz.myid.android.sdk

@JvmInline
value class TextDirection(val value: Int) {

    override fun toString(): String = when (value) {
        1 -> "Ltr"
        2 -> "Rtl"
        3 -> "Content"
        4 -> "ContentOrLtr"
        5 -> "ContentOrRtl"
        Int.MIN_VALUE -> "Unspecified"
        else -> "Invalid"
    }
}

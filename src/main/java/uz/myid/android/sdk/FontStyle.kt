/*
 * Wraps an int style with no extra object: 0 prints as "Normal", 1 as "Italic", and any other
 * value as "Invalid".
 */
package uz.myid.android.sdk

@JvmInline
value class FontStyle(
    val style: Int,
) {
    override fun toString(): String = toName(style)

    companion object {
        fun sameStyle(
            style: Int,
            other: Int,
        ): Boolean = style == other

        fun toName(style: Int): String =
            if (sameStyle(style, 0)) {
                "Normal"
            } else if (sameStyle(style, 1)) {
                "Italic"
            } else {
                "Invalid"
            }
    }
}

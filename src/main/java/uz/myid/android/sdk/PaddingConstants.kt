/*
 * Holds two filler strings: a repeated line, and that line twice joined by a newline.
 */
package uz.myid.android.sdk

object PaddingConstants {
    @JvmField
    val FILL_LINE: String = StringUtils.repeat(10, "H")

    @JvmField
    val FILL_BLOCK: String = "$FILL_LINE\n$FILL_LINE"
}

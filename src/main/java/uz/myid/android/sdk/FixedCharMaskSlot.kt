/*
 * A mask slot pinned to one fixed character, chained to an optional next slot.
 */
package uz.myid.android.sdk

class FixedCharMaskSlot(next: lb?, private val fixedChar: Char) : lb(next) {

    override fun a() = ca(
        a!!,
        fixedChar,
        false,
        fixedChar
    )

    /**
     * Input equal to the fixed char is flagged true; any other input falls back to a().
     */
    override fun b(char: Char) = if(fixedChar == char) {
        ca(
            a!!,
            char,
            true,
            char
        )
    } else a()

    override fun toString() = StringBuilder()
        .append("{$fixedChar} -> ")
        .append(a?.toString() ?: "null")
        .toString()

}

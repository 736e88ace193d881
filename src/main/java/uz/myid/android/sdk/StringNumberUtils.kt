/*
 * Companion extension functions parse a String to a Double or a Float. They return null instead of
 * throwing when the be4.b.c check rejects the text or the conversion raises NumberFormatException.
 */
package uz.myid.android.sdk

public open class StringNumberUtils : zA4 {
    public constructor() : super(0)

    /**
     * The Int argument is ignored; both constructors pass 0 to zA4.
     */
    public constructor(i: Int) : super(0)

    public companion object {
        @JvmStatic
        public fun String.parseDoubleOrNull(): Double? {
            var result: Double?
            try {
                result = if (!be4.b.c(this)) {
                    null
                } else {
                    toDouble()
                }
            } catch (e: NumberFormatException) {
                result = null
            }
            return result
        }

        @JvmStatic
        public fun String.parseFloatOrNull(): Float? {
            var result: Float?
            try {
                // Same flow as parseDoubleOrNull, but it converts with toFloat.
                result = if (!be4.b.c(this)) {
                    null
                } else {
                    toFloat()
                }
            } catch (e: NumberFormatException) {
                result = null
            }
            return result
        }
    }
}

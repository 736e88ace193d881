/*
 * Builds two lookup tables once, on the object's first access. escapeChars maps an escape letter's
 * char code to the character it stands for. charClasses gives a class number for each character
 * code up to 0x7d.
 */
package uz.myid.android.sdk

/** A table of JSON escape characters.  */
internal object JsonEscapeTable {
    val escapeChars = CharArray(0x75)
    val charClasses = ByteArray(0x7e)

    init {
        for (i in 0..0x1f) {
            setEscapeChar('u', i)
        }
        setEscapeChar('b', 0x8)
        setEscapeChar('t', 0x9)
        setEscapeChar('n', 0xa)
        setEscapeChar('f', 0xc)
        setEscapeChar('r', 0xd)
        setEscapeChar('/', 0x2f)
        setEscapeChar('"', 0x22)
        setEscapeChar('\\', 0x5c)

        // Every code up to 0x20 starts as the error class, so the space entries below must come
        // after this loop to override it.
        for (i in 0..0x20) {
            charClasses[i] = 0x7f // C_ERROR
        }
        charClasses[0x9] = 0x3 // C_SPACE
        charClasses[0xa] = 0x3 // C_SPACE
        charClasses[0xd] = 0x3 // C_SPACE
        charClasses[0x20] = 0x3 // C_SPACE
        charClasses[0x2c] = 0x4 // C_COMMA
        charClasses[0x3a] = 0x5 // C_COLON
        charClasses[0x7b] = 0x6 // C_LEFT_BRACE
        charClasses[0x7d] = 0x7 // C_RIGHT_BRACE
        charClasses[0x5b] = 0x8 // C_LEFT_BRACKET
        charClasses[0x5d] = 0x9 // C_RIGHT_BRACKET
        charClasses[0x22] = 0x1 // C_STRING
        charClasses[0x5c] = 0x2 // C_BACKSLASH
    }

    fun setEscapeChar(escapeChar: Char, ordinal: Int) {
        // Entries for 'u' are never stored. Other letters write at their own code, for example
        // setEscapeChar('n', 0xa) puts char 0xa at index 'n'.code.
        if (escapeChar != 'u') {
            escapeChars[escapeChar.code] = ordinal.toChar()
        }
    }
}

package uz.myid.android.sdk

/** Joins texts into one string (the shrunk build's outlined string concatenation). */
object StringConcat {
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    fun join(vararg parts: Any?): String = concat(*parts)
}

/** Cuts a text (the shrunk build's outlined substring). */
object StringSlicer {
    /** The text from [start] on: an account number without its first [start] digits. */
    fun slice(start: Int, text: String): String = text.drop(start)
}

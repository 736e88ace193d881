package uz.myid.android.sdk

/** Kotlin's take/drop on card, account and document numbers, as the shrunk code calls them. */
object CardMasker {
    /** The first [count] characters: the series of a document number such as "AA1234567". */
    fun prefix(count: Int, text: String): String = text.take(count)

    /** The last [count] characters: the end of a card number that a cell shows, such as "4821". */
    fun lastDigits(count: Int, text: String): String = text.takeLast(count)

    /** At most [count] characters: an account number cut to its mask's length. */
    fun truncate(count: Int, text: String): String = text.take(count)
}

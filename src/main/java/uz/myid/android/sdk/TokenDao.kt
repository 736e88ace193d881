package uz.myid.android.sdk

/**
 * The stored cards, kept by their token.
 */
interface TokenDao {
    /** Deletes every stored card. */
    fun clear()
}

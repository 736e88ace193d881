/*
 * Enumerates card payment systems and checks whether a string is exactly one of their names.
 */
package uz.myid.android.sdk

enum class CardSystem {
    UZCARD,
    HUMO,
    VISA,
    MASTER_CARD,
    MASTERCARD,
    HUMO_VISA,
    TKB_VISA,
    OTHER;

    companion object {

        fun isValidName(value: String?): Boolean {
            // Matching is by exact, case-sensitive constant name, so "visa" fails. Null never
            // matches.
            return entries.map { it.name }.contains(value)
        }
    }
}

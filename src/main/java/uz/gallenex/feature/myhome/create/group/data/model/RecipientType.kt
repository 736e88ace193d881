/*
 * Lists the payment recipient kinds and maps a name string to one of them.
 */
package uz.gallenex.feature.myhome.create.group.data.model

enum class RecipientType {
    SERVICE,
    PHONE,
    P2P;

    companion object {
        /**
         * Matches the exact, case-sensitive constant name; an unknown name such as "p2p" returns
         * null rather than throwing as valueOf would.
         */
        fun getOrNull(name: String): RecipientType? {
            return entries.find { it.name == name }
        }
    }
}

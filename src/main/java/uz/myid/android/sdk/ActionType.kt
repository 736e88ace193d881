/*
 * Action kinds, with a lookup from a name that never throws.
 */
package uz.myid.android.sdk

enum class ActionType {
    ACTION_ANOR_GO,
    ACTION_CROSS_CONVERSION,
    ACTION_EXCHANGE_MONEY,
    ACTION_CARDS,
    ACTION_HUMO_PAY,
    ACTION_HUMO_REPAY_INSTALLMENT,
    ACTION_INTERNATIONAL,
    ACTION_MY_PHONE,
    ACTION_P2P,
    ACTION_QR,
    ACTION_REPAY_CREDIT,
    ACTION_REQUEST_MONEY,
    ACTION_REQUISITE,
    ACTION_INSTALLMENT_TRANSFER;

    companion object {
        /**
         * Null or unknown names give null instead of valueOf's exception; matching is exact, so
         * "action_qr" gives null.
         */
        fun findByName(name: String?): ActionType? {
            return if (entries.map { it.name }.contains(name) && name != null) {
                ActionType.valueOf(name)
            } else null
        }
    }
}

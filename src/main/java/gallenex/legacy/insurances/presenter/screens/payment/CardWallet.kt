/*
 * Holds one paying source for display and payment; type tells whether accountToken carries a card
 * token or an account number.
 */
package gallenex.legacy.insurances.presenter.screens.payment

import uz.gallenex.legacy.card.api.base.Amount

data class CardWallet(
    val holder: String?,
    val mask: String,
    val amount: Amount,
    val logo: Int?,
    val type: AccountKind,
    val accountToken: String
) {
    enum class AccountKind {
        TOKEN,
        ACCOUNT
    }
}

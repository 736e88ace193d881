package uz.gallenex.retail.ui.deposit.model

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/**
 * data must be a Card or a Wallet.
 */
data class SenderData(
    val type: SenderDataType,
    val data: Any
) {
    fun isCard() = data is Card
    /**
     * isWallet casts any non-Card data to Wallet, so other types throw ClassCastException there.
     */
    fun isAccount() = data is Wallet
    // A non-card sender counts as a wallet when its account number starts with 22616
    fun isWallet() = if (isCard()) false else (data as Wallet).account.startsWith("22616")
    override fun toString(): String {
        return "SenderData(type=$type, data=$data)"
    }
}

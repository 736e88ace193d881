/*
 * Wallet record that keeps raw status and currency codes and converts them to typed values each
 * time they are read.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.models.WalletStatus

// Wallet info class
data class WalletEntity(
    override val id: Long,
    override val mfo: String,
    override val accountNumber: String,
    override val accountName: String,
    val balance: Long,
    override val dateOpen: String,
    private val statusValue: String,
    override val iconUrl: String?,
    private val currencyCode: Int?,
    override val accountType: String?,
    override val errorMessage: String?
) : WalletInfo {

    /**
     * A null currency code falls back to 860, and the balance is passed to Amount unchanged.
     */
    override val amount: Amount
        get() = Amount(value = balance, currency = Currency.fromCode(currencyCode ?: 860))

    /**
     * valueOf runs on every access and throws IllegalArgumentException when statusValue is not the
     * exact name of a WalletStatus constant.
     */
    override val status: WalletStatus
        get() = WalletStatus.valueOf(statusValue)
}

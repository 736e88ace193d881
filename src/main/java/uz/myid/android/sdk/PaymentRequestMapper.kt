/*
 * Maps a WalletResponse to a WalletEntity, replacing a missing id or balance with 0 and missing
 * texts with an empty string, while icon, currency, account type and error message pass through
 * and may stay null.
 */
package uz.myid.android.sdk

class PaymentRequestMapper : (WalletResponse) -> WalletEntity {
    override fun invoke(input: WalletResponse) = WalletEntity(
        walletId = input.walletId ?: 0L,
        mfo = input.mfo ?: "",
        accountNumber = input.accountNumber ?: "",
        accountName = input.accountName ?: "",
        balance = input.balance ?: 0L,
        dateOpen = input.dateOpen ?: "",
        status = input.status ?: "",
        iconUrl = input.iconUrl,
        currencyCode = input.currencyCode,
        accountType = input.accountType,
        errorMessage = input.errorMessage
    )
}

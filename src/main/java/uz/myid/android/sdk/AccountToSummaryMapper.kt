package uz.myid.android.sdk

/**
 * Copies response fields into a WalletEntity. Wallet.toWalletResponse fills the response by
 * position, so the currency code travels in partnerId, the status in unitId and the MFO in
 * currency.
 */
class AccountToSummaryMapper : (WalletResponse3) -> WalletEntity {

    override fun invoke(input: WalletResponse3): WalletEntity {
        return input.toSummary()
    }

    fun WalletResponse3.toSummary(): WalletEntity {
        return WalletEntity(
            id = id,
            name = name,
            account = account,
            username = username,
            amountValue = amount,
            currencyCode = partnerId,
            status = unitId,
            mfo = currency
        )
    }
}

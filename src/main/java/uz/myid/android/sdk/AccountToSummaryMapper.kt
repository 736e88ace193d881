package uz.myid.android.sdk

/**
 * Copies response fields one to one into a WalletEntity.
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
            reference = reference,
            amount = amountValue,
            currency = currencyCode,
            state = status,
            label = label
        )
    }
}

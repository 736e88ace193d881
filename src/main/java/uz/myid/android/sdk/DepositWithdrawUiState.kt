package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency

/**
 * The deposit withdrawal screen's state as its binders read it: the amount to withdraw in its
 * currency, whether the wallets are loading and whether the withdrawal may be sent.
 */
data class DepositWithdrawUiState(
    val amount: Long = 0L,
    val currency: Currency = Currency.UZS,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = false,
)

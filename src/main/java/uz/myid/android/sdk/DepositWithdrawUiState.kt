package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

/**
 * The deposit withdrawal screen's state as its binders read it: the amount to withdraw in its
 * currency, whether the wallets are loading and whether the withdrawal may be sent; the deposit
 * with its wallet account, the card or wallet the sum goes to, and the commission.
 */
data class DepositWithdrawUiState(
    val amount: Long = 0L,
    val currency: Currency = Currency.UZS,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = false,
    val deposit: TakenDeposit? = null,
    val accountNumber: String = "",
    val card: AbstractCard? = null,
    val selectedWallet: AbstractWallet? = null,
    val account: AbstractWallet? = null,
    val isCalculating: Boolean = false,
    val commission: Double = 0.0,
) {
    /** The view model's first state: the deposit and its wallet account, in the deposit's currency. */
    constructor(deposit: TakenDeposit, accountNumber: String, flags: Int) : this(
        currency = Currency.fromValue(deposit.currency.orEmpty()).takeIf { it != Currency.UNKNOWN } ?: Currency.UZS,
        deposit = deposit,
        accountNumber = accountNumber,
    )

    val takenDeposit: TakenDeposit? get() = deposit

    val wallet: AbstractWallet? get() = selectedWallet

    /** The deposit's sum, whole units. */
    val depositAmount: Long get() = deposit?.sout?.toDoubleOrNull()?.toLong() ?: 0L

    fun loadingState(): LoadingState = if (isLoading) LoadingState.Loading(true) else LoadingState.Idle
}

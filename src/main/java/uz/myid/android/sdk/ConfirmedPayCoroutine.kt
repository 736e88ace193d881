package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel

/**
 * Pays the pay screen's check from the chosen sender through the payment service: the sender card
 * (by token) or wallet (by account) pays the typed amount to the check's account, under
 * [transactionId] (the check's id when none is given). Loading is shown while it runs; a missing
 * amount asks for it, a failure posts its message and calls [onFailed].
 */
class ConfirmedPayCoroutine(
    private val viewModel: LegacyPayViewModel,
    private val transactionId: Long?,
    private val payUseCase: PayUseCase,
    private val onFailed: () -> Unit = {},
) : suspend (ContainerHolder<PayState2, PayEffect>) -> Unit {

    override suspend fun invoke(scope: ContainerHolder<PayState2, PayEffect>) {
        val state = scope.state
        val total = state.total
        if (total == null) {
            scope.emitSideEffect(PayEffect.ShowAmountDialog)
            return
        }
        val amount = total - (state.fee ?: 0.0)
        val check = viewModel.check
        val from = when (val payable = state.payable) {
            is AbstractCard -> PartyInput(
                balance = null, pan = payable.token, expiredAt = null, bankId = payable.bankName,
                phone = payable.phone, type = "CARD", currency = payable.amount.currency.code,
                accountId = payable.accountId,
            )
            is AbstractWallet -> PartyInput(
                balance = null, pan = null, expiredAt = null, bankId = payable.mfo, phone = null,
                type = "WALLET", currency = payable.amount.currency.code, accountId = payable.account,
            )
            // Without a sender there is nothing to pay from (the screen keeps paying disabled).
            else -> return
        }
        val to = PartyInput(
            balance = null, pan = null, expiredAt = null, bankId = null, phone = null, type = "SERVICE",
            currency = check.currency ?: Currency.UZS.code, accountId = check.account,
        )
        scope.reduce { state.copy(isLoading = true) }
        val request = PayRequest((transactionId ?: check.id).toString(), from, to, amount)
        payUseCase.pay(request)
            .onSuccess { paid: CheckDTO ->
                val analyticsContent = JsonPayload().apply {
                    putString("name", viewModel.recipient.jsonContent?.shortName)
                    put("amount", amount)
                    putString("account", check.account)
                    putString("recipientType", "SERVICE")
                    put("recipientId", viewModel.recipient.jsonContent?.id)
                    putString("merchant_id", paid.account)
                }
                scope.emitSideEffect(PayEffect.Success(paid, from.accountId, analyticsContent))
            }
            .onFailure { exception ->
                scope.emitSideEffect(PayEffect.Error(exception.message.orEmpty()))
                onFailed()
            }
        scope.reduce { scope.state.copy(isLoading = false) }
    }
}

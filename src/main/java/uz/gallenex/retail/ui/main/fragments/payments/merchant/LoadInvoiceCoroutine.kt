package uz.gallenex.retail.ui.main.fragments.payments.merchant

import kotlinx.coroutines.flow.update
import timber.log.Timber
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppLanguage.Companion.appLang
import uz.myid.android.sdk.PaymentStatus
import uz.myid.android.sdk.Result3

/**
 * The load that reset starts: Loading, then the invoice checked by its code (the recipient's name
 * and logo, the amount in minor units) or the failure with the server's message. A loaded invoice
 * is then offered the client's default card (else the first one); choosing it goes through submit,
 * which also clears the card-loading flag.
 */
internal suspend fun MerchantPayViewModel.loadInvoice() {
    state.update { it.copy(status = PaymentStatus.Loading) }
    repository.check(invoiceCode).onSuccess { check ->
        val amount = check.amount ?: 0.0
        val title = check.recipient?.name?.get(appLang).orEmpty()
        state.update {
            it.copy(
                status = PaymentStatus.Success(title, check.recipient?.logo, amount.toLong()),
                amount = amount,
                isCardLoading = true,
            )
        }
        val cards = cardManager.getCards()
        val card = (cards as? Result3.Data)?.value?.let { list -> list.firstOrNull { it.isDefault } ?: list.firstOrNull() }
        if (card != null) submit(card) else state.update { it.copy(isCardLoading = false) }
    }.onFailure { error ->
        Timber.e(error)
        val message: Any = error.message?.takeIf { it.isNotBlank() } ?: R.string.something_is_wrong
        state.update { it.copy(status = PaymentStatus.Failure(R.drawable.error_circle, R.string.error, message)) }
    }
}

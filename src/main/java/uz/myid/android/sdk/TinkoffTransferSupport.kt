package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import gallenex.legacy.feature.tinkoff.api.models.Identification
import gallenex.legacy.feature.tinkoff.api.models.request.Param
import gallenex.legacy.feature.tinkoff.impl.model.request.Requests
import uz.gallenex.legacy.card.api.base.Amount

// The T-Bank (legacy) transfer screen's pieces that no file holds, written from their callers:
// TransferViewModel, StateCollector, InternationalTransferFragment.

/** T-Bank's rate of the rouble in sums, its commission (percent) and the limits of one transfer. */
data class ExchangeRate(
    val rate: Double,
    val commissionPercent: Double,
    val minLimit: Double,
    val onceLimit: Double,
) {
    companion object {
        /** Not loaded yet. */
        val EMPTY = ExchangeRate(0.0, 0.0, 0.0, 0.0)
    }
}

/** The card or account that pays a transfer: its name, number, balance, logo and the kind of its credential. */
data class SelectedCard(
    val name: String?,
    val account: String,
    val amount: Amount,
    val icon: Int?,
    val type: CredentialType,
    val token: String,
)

/** T-Bank's rate and limits for a participant (bank). */
class ExchangeUseCaseImpl(private val repository: PayRepository) {
    suspend fun exchange(participantId: Long): Result<ExchangeRate> = repository.exchange(participantId).map {
        ExchangeRate(it.buyRate ?: 0.0, it.commissionRate ?: 0.0, it.minLimit ?: 0.0, it.onceLimit ?: 0.0)
    }
}

/** A transfer to price: to [receiver], [amount] (in sums) with its [commission], paid with [param]. */
data class TinkoffCheckRequest(
    val receiver: Arguments.Receiver,
    val amount: Arguments.Amount,
    val commission: Arguments.Amount,
    val param: Param,
)

/** A priced transfer: what the card pays, the commission, what arrives, the rate, its reference and the paying parameter. */
data class TinkoffCheck(
    val receiver: Arguments.Receiver,
    val debitAmount: Arguments.Amount,
    val commission: Arguments.Amount,
    val paymentAmount: Arguments.Amount,
    val conversionRate: Arguments.Amount,
    val platformReferenceNumber: String,
    val param: Param,
)

/** Prices a transfer at T-Bank (transfer/check). */
class CheckUseCaseImpl(private val repository: PayRepository) {
    suspend fun check(request: TinkoffCheckRequest): Result<TinkoffCheck> {
        val receiver = request.receiver
        val participant = receiver.participant
        val body = Requests.Check(
            receiver.identification.value,
            receiver.name,
            Requests.Participant(
                participant.order, participant.localizedName, participant.logo, participant.country,
                participant.displayFee, participant.participantId, participant.currencies,
            ),
            Requests.Amount(Math.round(request.amount.value * 100), request.amount.currency),
        )
        return repository.check(body).map { check ->
            TinkoffCheck(
                receiver,
                AmountMapper.convertAmount(check.paymentAmount),
                AmountMapper.convertAmount(check.commissionAmount),
                AmountMapper.convertAmount(check.receivingAmount),
                Arguments.Amount(check.conversionRateBuy?.rate ?: 0.0, request.amount.currency),
                check.platformReferenceNumber.orEmpty(),
                request.param,
            )
        }
    }
}


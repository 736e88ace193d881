package uz.myid.android.sdk

import legacy.feature.transfercontact.api.models.TransferContactModel
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import kotlin.math.roundToLong

/**
 * Confirms a pending contact transfer and turns the server reply into a cheque.
 */
class TransferContactPayUseCase(private val repository: TransferContactRepository) : PayTransferContact {
    override suspend operator fun invoke(
        params: TransferContactPayParams
    ): Result<TransferContactModel.Cheque> {
        // A failed confirmation passes through unchanged as a failed Result, and the mapping is
        // skipped.
        val confirmPay =
            repository.payConfirm(PayConfirmRequest(params.transferId)).map {
                // Missing fields fall back to 0, an empty currency, an empty list or empty
                // strings. The amount goes to minor units, so 12.5 becomes 1250, rounded to the
                // nearest minor unit.
                TransferContactModel.Cheque(
                    amount = Amount(
                        value = ((it.amount ?: 0.0) * 100).roundToLong(),
                        currency = Currency.fromValue(it.currency.orEmpty())
                    ),
                    transactionId = (it.id ?: 0).toInt(),
                    preview = (it.previews
                        ?: emptyList()).map { preview ->
                        TransferContactModel.Preview(
                            caption = preview.caption
                                ?: "", value = preview.value ?: ""
                        )
                    }
                )
            }
        return confirmPay
    }

}

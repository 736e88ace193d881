/*
 * Builds a CreateChequeModel from a CheckDTO and hands sender and receiver to the injected
 * PaymentItemMapper.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

class ChequeModelMapper(val itemMapper: PaymentItemMapper) {

    /**
     * Nulls never reach the model. A missing string becomes empty, a missing amount becomes 0.0
     * and a missing currency becomes the UZS code. Status and requestTime are always blank,
     * success is always true and getawayName is always null.
     */
    fun toChequeModel(value: CheckDTO): CreateChequeModel {
        return CreateChequeModel(
            id = value.id,
            recipientShortName = value.recipientShortName.orEmpty(),
            sessionId = value.sessionId.orEmpty(),
            amount = (value.amount ?: 0.0).toDouble(),
            account = value.account.orEmpty(),
            currency = value.currency ?: Currency.UZS.code, // Если null, используем UZS
            extId = value.extId.orEmpty(),
            status = "",
            responseTime = value.responseTime.orEmpty(),
            responseText = value.responseText.orEmpty(),
            success = true,
            getawayName = null,
            data = value.data,
            requestTime = "",
            sender = itemMapper.map(value.sender),
            receiver = itemMapper.map(value.receiver)
        )
    }
}

package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

class ChequeModelMapper(val itemMapper: PaymentItemMapper) {

    fun toChequeModel(value: CheckDTO): CreateChequeModel {
        return CreateChequeModel(
            id = value.id,
            shortName = value.recipientShortName.orEmpty(),
            sessionId = value.sessionId.orEmpty(),
            amount = (value.amount ?: 0.0).toDouble(),
            account = value.account.orEmpty(),
            currency = value.currency ?: Currency.UZS.code, // Если null, используем UZS
            extId = value.extId.orEmpty(),
            operStatus = "",
            responseTime = value.responseTime.orEmpty(),
            responseText = value.responseText.orEmpty(),
            isFixedAccount = true,
            pservice = "",
            data = value.data,
            requisiteV2="",
            provider = itemMapper.map(value.sender),
            recipient = itemMapper.map(value.receiver)
        )
    }
}

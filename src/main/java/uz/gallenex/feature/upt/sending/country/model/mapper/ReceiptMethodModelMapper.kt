/*
 * Converts a transfer type response into a ReceiptMethodModel, replacing every nullable list or
 * string with an empty value.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.domain.model.TransferTypeResponseModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

/**
 * Null currency or input lists become empty lists, and only the input at the last index gets
 * isLast true, so three inputs give false, false, true.
 */
fun TransferTypeResponseModel.toReceiptMethodModel(): ReceiptMethodModel {
    return ReceiptMethodModel(
        id = id,
        name = name,
        code = code,
        currencies = currencies?.map { it.toReceiptMethodCurrency() }.orEmpty(),
        deliveryTimeNote = deliveryTimeNote,
        inputs = inputs?.mapIndexed { index, input ->
            input.toReceiptMethodInput(index == inputs?.lastIndex)
        }.orEmpty(),
    )
}

/**
 * Missing currency fields become empty strings rather than nulls.
 */
private fun TransferTypeResponseModel.Currency.toReceiptMethodCurrency() = ReceiptMethodModel.Currency(
    name = name.orEmpty(),
    numCode = numCode.orEmpty(),
    alphaCode = alphaCode.orEmpty(),
)

/**
 * isLast is supplied by the caller because a single input cannot know its position.
 */
private fun TransferTypeResponseModel.Input.toReceiptMethodInput(isLast: Boolean) = ReceiptMethodModel.Input(
    key = key.orEmpty(),
    label = label.orEmpty(),
    placeholder = placeholder.orEmpty(),
    hint = hint.orEmpty(),
    isLast = isLast,
)

/*
 * Turns a receipt method's currency into the list item used by the input screen, copying its name,
 * numeric and alphabetic codes unchanged.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel
import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem

fun ReceiptMethodModel.Currency.toCurrencyListItem(): CurrencyListItem {
    return CurrencyListItem(
        name = name,
        numCode = numCode,
        alphaCode = alphaCode,
    )
}

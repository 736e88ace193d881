/*
 * Builds the currency sheet model from a list, keeping the default visibility and expansion flags.
 */
package uz.gallenex.feature.upt.sending.input.model

import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem

internal fun buildCurrencyListBottomSheetModel(list: List<CurrencyListItem>) = CurrencyListBottomSheetModel(
    list = list
)

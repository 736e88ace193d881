/*
 * Wraps a list of currency items into one holder type.
 */
package uz.gallenex.feature.upt.sending.input.model

import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem

internal data class CurrencyList(val items: List<CurrencyListItem>)

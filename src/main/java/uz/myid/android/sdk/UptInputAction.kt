/*
 * Defines the actions of the UPT input flow. Objects stand for actions without data, and classes
 * carry text, a currency, an amount holder, a card or an error sheet model.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem
import uz.gallenex.feature.upt.sending.input.model.ErrorBottomSheetModel

sealed interface UptInputAction {
    object Refresh : UptInputAction
    object Close : UptInputAction
    object Submit : UptInputAction
    object Cancel : UptInputAction
    object Confirm : UptInputAction
    object Retry : UptInputAction
    object Dismiss : UptInputAction
    class TextInput2(val value: String) : UptInputAction

    /**
     * The model defaults to null, so an error sheet can be requested without one.
     */
    class ErrorSheet(val model: ErrorBottomSheetModel? = null) : UptInputAction
    class CurrencySelected(val value: CurrencyListItem) : UptInputAction
    class PayloadSelected(val value: AmountHolder) : UptInputAction
    object SelectCard : UptInputAction
    class AmountInput(val value: String) : UptInputAction
    class CardPicked(val card: CardResponse2) : UptInputAction
}

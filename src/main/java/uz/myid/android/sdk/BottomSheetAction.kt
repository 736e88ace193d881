/*
 * Defines the closed set of actions for bottom sheets and their inputs: error and monthly-limit
 * sheets are opened and closed, and card, amount, flag and visibility changes carry their new
 * value. Because the interface is sealed, a when over these actions can be exhaustive within this
 * module.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorBottomSheetModel
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.MonthlyLimitBottomSheetModel

internal sealed interface BottomSheetAction {

    /**
     * A plain class compares by identity, so two ShowErrorBottomSheet instances with the same
     * model are not equal; the data classes and data objects compare by value.
     */
    class ShowErrorBottomSheet(val model: ErrorBottomSheetModel) : BottomSheetAction

    data object CloseErrorBottomSheet : BottomSheetAction

    data class OpenMonthlyLimitBottomSheet(val model: MonthlyLimitBottomSheetModel) : BottomSheetAction

    data object CloseMonthlyLimitBottomSheet : BottomSheetAction

    data class UpdateRecipientCardNumber(val value: String) : BottomSheetAction
    class CardSelected(val card: CardWithHelpersModel) : BottomSheetAction
    class CheckedChanged(val checked: Boolean) : BottomSheetAction
    class ActiveChanged(val active: Boolean) : BottomSheetAction
    class AmountChanged(val amount: Double) : BottomSheetAction

    class PayloadReceived(val payload: UserLimitModel?) : BottomSheetAction
    class VisibilityChanged(val visible: Boolean) : BottomSheetAction
    class EnabledChanged(val enabled: Boolean) : BottomSheetAction

    class FlagAndDataUpdated(val data: Any?, val flag: Boolean) : BottomSheetAction
    class FlagAndDataChanged(val data: Any?, val flag: Boolean) : BottomSheetAction
    class StringPairEvent(val first: String?, val second: String?, ) : BottomSheetAction
}

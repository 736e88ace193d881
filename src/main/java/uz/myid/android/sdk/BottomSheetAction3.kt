/*
 * Closed set of bottom-sheet requests, each wrapping the one payload its sheet needs. Because the
 * interface is sealed, a `when` over BottomSheetAction can cover every variant without an else
 * branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.input.model.CurrencyListBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.MonthlyLimitBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.SummaryInfoModel
import uz.gallenex.feature.upt.sending.input.model.UserMonthlyLimitModel
import uz.gallenex.feature.upt.sending.input.model.UserOneTimeLimitModel

sealed interface BottomSheetAction {
    /**
     * Error, CurrencyList and the three limit variants may carry a null model. Flag, Summary, Text
     * and Payload always hold a non-null value. These are plain classes, not data classes, so two
     * instances compare by identity.
     */
    class Error(val payload: ErrorBottomSheetModel?) : BottomSheetAction
    class Flag(val payload: Boolean) : BottomSheetAction
    class Summary(val payload: SummaryInfoModel) : BottomSheetAction
    class CurrencyList(val payload: CurrencyListBottomSheetModel?) : BottomSheetAction
    class UserOneTimeLimit(val payload: UserOneTimeLimitModel?) : BottomSheetAction
    class UserMonthlyLimit(val payload: UserMonthlyLimitModel?) : BottomSheetAction
    class MonthlyLimit(val payload: MonthlyLimitBottomSheetModel?) : BottomSheetAction
    class Text(val payload: String) : BottomSheetAction
    class Payload(val payload: AmountHolder) : BottomSheetAction
}

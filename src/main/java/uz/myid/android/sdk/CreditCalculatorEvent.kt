/*
 * Defines the closed set of events the credit calculator screen reacts to. Each subtype carries
 * only the data for one change: load results and failures, loading flags, rate, month and amount
 * edits, bottom sheet visibility, and user-role clicks. Because the interface is sealed, a when
 * over CreditCalculatorEvent can cover every case without an else branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorPaymentModel
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModalBottomSheetModel

internal sealed interface CreditCalculatorEvent {
    /**
     * Keeps the CalculatorIntent that was being handled when loading failed, so the handler can
     * tell which request it belongs to.
     */
    data class LoadFailed(
        val intent: CalculatorIntent,
    ) : CreditCalculatorEvent

    data object LoadingInProgress : CreditCalculatorEvent

    data class RateUpdated(
        val creditCalculatorRateModalBottomSheetModel: CreditCalculatorRateModalBottomSheetModel?,
        val rate: String,
    ) : CreditCalculatorEvent

    data class PaymentItemsUpdated(
        val creditCalculatorPaymentModel: CreditCalculatorPaymentModel?
    ) : CreditCalculatorEvent

    data class MonthSelected(
        val values: List<MonthRateValue>?,
        val rate: String,
    ) : CreditCalculatorEvent

    /**
     * Every field is nullable, so a successful form load may still lack any single part. Handlers
     * must treat each null as a missing piece rather than as an error.
     */
    data class LoadCalculateFormSucceeded(
        val amountInputSliderModel: SliderState?,
        val multipleChoiceAnswerList: MultipleChoiceAnswerList?,
        val creditCalculatorRateModalBottomSheetModel: CreditCalculatorRateModalBottomSheetModel?,
        val textInputModel: TextFieldModel?,
        val informerModel: ListItemModel?,
        val maxRateValue: String?,
    ) : CreditCalculatorEvent

    /**
     * Unlike PaymentItemsUpdated, the payment model here is non-null, so a successful calculation
     * always carries a result.
     */
    data class LoadCalculateSucceeded(
        val creditCalculatorPaymentModel: CreditCalculatorPaymentModel,
    ) : CreditCalculatorEvent

    data class PercentBottomSheetVisibility(
        val isVisible: Boolean,
    ) : CreditCalculatorEvent

    data class TextInputRateValueUpdated(
        val value: String,
    ) : CreditCalculatorEvent

    /**
     * The amount is a Long, not a formatted string like the rate values.
     */
    data class AmountChanged(
        val amount: Long,
    ) : CreditCalculatorEvent

    data class OnChangeLoadingButton(
        val isLoading: Boolean,
    ) : CreditCalculatorEvent

    /**
     * These payload-free data objects are equal only to themselves, so a handler matches them by
     * type alone.
     */
    data object OnNotResidentClicked : CreditCalculatorEvent
    data object OnNotClientClicked : CreditCalculatorEvent

    data object UserRoleComponentClosed : CreditCalculatorEvent
}

package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorPaymentModel
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModalBottomSheetModel

/**
 * The credit calculator form's state that [CreditCalculatorReducer] folds the [CreditCalculatorEvent]s
 * into: the amount, term, period and rate the form opened with, the form's parts as the bank sent them,
 * the payment plan, the client's role and the loading status. Written from the reducer's and the
 * first-commit store's uses; no file holds it.
 */
internal data class CreditCalculatorFormState(
    val amount: Long,
    val rate: String,
    val term: Long,
    val period: String,
    val productId: Long? = null,
    val month: String? = null,
    val maxRateValue: String? = null,
    val amountInputSliderModel: SliderState? = null,
    val multipleChoiceAnswerList: MultipleChoiceAnswerList? = null,
    val textInputModel: TextFieldModel? = null,
    val informerModel: ListItemModel? = null,
    val creditCalculatorRateModalBottomSheetModel: CreditCalculatorRateModalBottomSheetModel? = null,
    val creditCalculatorPaymentModel: CreditCalculatorPaymentModel? = null,
    val userRole: UserRoleState = UserRoleState.RoleFullClient,
    val isVisibleUserRoleComponent: Boolean = false,
    val isLoadingButton: Boolean = false,
    val loadingStatus: Loading? = null,
) {
    /** A load in progress or failed: what the status view shows, and the intent to retry on a failure. */
    data class Loading(
        val statusUiState: StatusUiState,
        val intent: CalculatorIntent?,
    )
}

/** The form's rate field with another text (the field's own copy, [FieldState.Companion.copy]). */
internal object TextInputModel {
    fun withValue(model: TextFieldModel, value: String): TextFieldModel = with(FieldState) { model.copy(value) }
}

/** The form's amount slider at another amount (the slider's own copy, [SliderState.SliderStateFactory.copy]). */
internal object AmountInputSliderModel {
    fun withAmount(model: SliderState, amount: Long): SliderState = with(SliderState.SliderStateFactory) { model.copy(amount) }
}

/*
 * Maps each credit calculator event to a new form state by copying the current state and replacing
 * only the fields that event touches, with no side effects. The in-progress and failure events set
 * a Loading status with a progress or error UI. Both load-success events clear that status to
 * null. The other events update the form inputs, the rate bottom sheet, the user-role component
 * and the button loading flag.
 */
package uz.myid.android.sdk

internal object CreditCalculatorReducer : Reducer<CreditCalculatorFormState, CreditCalculatorEvent> {

    override fun reduce(
        state: CreditCalculatorFormState,
        msg: CreditCalculatorEvent,
    ): CreditCalculatorFormState = with(state) {
        // The when has no else branch yet its value is returned, so it must cover every event
        // type, and a new event will not compile until it is handled here.
        return when (msg) {
            CreditCalculatorEvent.LoadingInProgress -> {
                copy(
                    loadingStatus = CreditCalculatorFormState.Loading(
                        statusUiState = StatusUiState.ProgressState(),
                        intent = null
                    )
                )
            }

            is CreditCalculatorEvent.LoadFailed -> {
                copy(
                    loadingStatus = CreditCalculatorFormState.Loading(
                        statusUiState = StatusUiState.ErrorState,
                        intent = msg.intent
                    )
                )
            }

            is CreditCalculatorEvent.LoadCalculateFormSucceeded -> {
                // The text input takes the received max rate as its value, or an empty value when
                // that rate is null; if the event carries no text input model, the field becomes
                // null.
                val textInputModel = msg.textInputModel?.let {
                    TextInputModel.withValue(it, msg.maxRateValue.orEmpty())
                }
                copy(
                    maxRateValue = msg.maxRateValue,
                    amountInputSliderModel = msg.amountInputSliderModel,
                    multipleChoiceAnswerList = msg.multipleChoiceAnswerList,
                    textInputModel = textInputModel,
                    informerModel = msg.informerModel,
                    loadingStatus = null,
                    creditCalculatorRateModalBottomSheetModel = msg.creditCalculatorRateModalBottomSheetModel
                )
            }

            is CreditCalculatorEvent.MonthSelected -> {
                // A null values list still gives an empty answer list, so multipleChoiceAnswerList
                // is never null after a month is selected.
                copy(
                    month = msg.rate,
                    multipleChoiceAnswerList = msg.values?.let { MultipleChoiceAnswerList(it) }
                        ?: MultipleChoiceAnswerList(emptyList())
                )
            }

            is CreditCalculatorEvent.LoadCalculateSucceeded -> {
                // Clears the loading status just as a form load success does, but changes only the
                // payment model.
                copy(
                    loadingStatus = null,
                    creditCalculatorPaymentModel = msg.creditCalculatorPaymentModel
                )
            }

            is CreditCalculatorEvent.RateUpdated -> {
                copy(
                    rate = msg.rate,
                    creditCalculatorRateModalBottomSheetModel = msg.creditCalculatorRateModalBottomSheetModel
                )
            }

            is CreditCalculatorEvent.TextInputRateValueUpdated -> {
                // Only an already loaded text input is updated; if none exists the field stays
                // null and the typed value is dropped.
                copy(
                    textInputModel = textInputModel?.let { TextInputModel.withValue(it, msg.value) }
                )
            }

            is CreditCalculatorEvent.PaymentItemsUpdated -> {
                copy(
                    creditCalculatorPaymentModel = msg.creditCalculatorPaymentModel
                )
            }

            is CreditCalculatorEvent.AmountChanged -> {
                copy(
                    productId = msg.amount,
                    amountInputSliderModel = amountInputSliderModel?.let {
                        // The slider is rebuilt with the new amount only when one was loaded;
                        // otherwise it stays null.
                        AmountInputSliderModel.withAmount(it, msg.amount)
                    }
                )
            }

            is CreditCalculatorEvent.PercentBottomSheetVisibility -> {
                // Changes only visibility, and leaves the bottom sheet null if its model has not
                // been loaded yet.
                copy(
                    creditCalculatorRateModalBottomSheetModel = creditCalculatorRateModalBottomSheetModel?.copy(
                        isVisible = msg.isVisible
                    )
                )
            }

            // Both role events show the user-role component; UserRoleComponentClosed hides it
            // again but leaves userRole as it was.
            CreditCalculatorEvent.OnNotClientClicked -> {
                copy(
                    userRole = UserRoleState.RoleNoteClient,
                    isVisibleUserRoleComponent = true
                )
            }

            CreditCalculatorEvent.OnNotResidentClicked -> {
                copy(
                    userRole = UserRoleState.RoleNotResident,
                    isVisibleUserRoleComponent = true
                )
            }

            is CreditCalculatorEvent.OnChangeLoadingButton -> {
                copy(
                    isLoadingButton = msg.isLoading
                )
            }

            is CreditCalculatorEvent.UserRoleComponentClosed -> {
                copy(
                    isVisibleUserRoleComponent = false
                )
            }
        }
    }
}

/*
 * Drives a microloan credit calculator screen for the MICROLOAN_V2 product: it loads the form from
 * the service, turns user intents into state events, and checks session data before opening the
 * calculation result. Handlers read the current screen state through state() and build each new
 * event from it. The load action and the LoadCalculateForm intent both call
 * loadCreditCalculatorForm. Changes to amount, selected rate or month are followed by
 * emitPaymentState. Network calls run in scope coroutines, while role checks and bottom-sheet
 * visibility changes are emitted straight away.
 */
package uz.myid.android.sdk

import java.io.IOException
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModalBottomSheetModel
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.UserInfoType

/**
 * Takes the calculator service for form and role requests, and session data for the client id,
 * role and residency.
 */
internal class CreditCalculatorViewModel(
    private val creditCalculatorService: CreditCalculatorService,
    private val legacySessionData: LegacySessionData,
) : BaseViewModel<
    CalculatorIntent,
    LoadCreditCalculatorFormAction,
    CreditCalculatorFormState,
    CreditCalculatorEvent,
    NavigationEvent,
    >() {

    /**
     * The action has a single case, so every load request runs the shared form loader.
     */
    override fun onAction(action: LoadCreditCalculatorFormAction) {
        when (action) {
            LoadCreditCalculatorForm -> {
                loadCreditCalculatorForm()
            }
        }
    }

    override fun onIntent(intent: CalculatorIntent) {
        when (intent) {
            LoadDefaultCreditRate -> {
                scope.launch {
                    // A failed or empty lookup yields null, and then no rate event is emitted.
                    fetchDefaultDropdownValue(CreditCalculatorApi.ProductType.MICROLOAN_V2)?.let {
                        emit(CreditCalculatorEvent.TextInputRateValueUpdated(value = it))
                    }
                }
            }

            LoadCalculateForm -> loadCreditCalculatorForm()
            ProceedToCheckout -> {
                val data = state()
                val clientId = legacySessionData.getClientId()

                // Built before the role checks, but only the resident-client branch passes it on;
                // for example, an amount of 1500 is sent as 150000.
                val creditCalculationRequest = CreditCalculationRequest(
                    clientId = clientId,
                    productId = data.productId,
                    params = AmountParams(
                        amount = data.amount * 100, // converting raw amount to coins
                        period = data.period.toInt(),
                    ),
                )
                // The role check comes first, so a non-client who is also a non-resident only gets
                // OnNotClientClicked.
                if (legacySessionData.getLegacyUserRole() == "ROLE_NOT_CLIENT") {
                    emit(CreditCalculatorEvent.OnNotClientClicked)
                } else if (legacySessionData.isResidentOfUzbekistan() != true) {
                    emit(CreditCalculatorEvent.OnNotResidentClicked)
                } else {
                    scope.launch {
                        LoanCalculatorLogger.logInfo("CheckUserRoleAndInfo result checking has started")
                        // Navigation follows once this suspend call returns, whatever the call
                        // returns.
                        creditCalculatorService.checkUserRoleAndInfo(
                            CheckUserRoleAndInfoRequest(
                                clientId = clientId,
                                data = null,
                            ),
                        )

                        navigate(NavigationEvent.GoToCalculationResultScreen(creditCalculationRequest))
                    }
                }
            }

            OnBecomeClientButtonClicked -> navigate(NavigationEvent.BecomeClient)
            CreditRateClick -> emit(CreditCalculatorEvent.PercentBottomSheetVisibility(true))

            CreditRateModalBottomSheetDismissRequest -> {
                emit(
                    CreditCalculatorEvent.PercentBottomSheetVisibility(false),
                )

                // The selected item's title is compared with the text field. The field is
                // rewritten and the payment model re-emitted only when they differ; with nothing
                // selected, only the payment model is re-emitted.
                val id = state().creditCalculatorRateModalBottomSheetModel?.values?.find { it.isSelected }?.title
                if (state().textInputModel?.value != id) {
                    state().creditCalculatorRateModalBottomSheetModel?.values?.find { it.isSelected }
                        ?.let {
                            emit(
                                CreditCalculatorEvent.TextInputRateValueUpdated(value = it.title),
                            )
                        }

                    emitPaymentState()
                }
            }

            exitScreen -> navigate(NavigationEvent.Exit)

            is SelectCreditRate -> {
                // If no rate sheet model is loaded, RateUpdated carries null but still passes the
                // tapped id.
                val rateModalBottomSheetModel = state().creditCalculatorRateModalBottomSheetModel
                emit(
                    event = CreditCalculatorEvent.RateUpdated(
                        creditCalculatorRateModalBottomSheetModel = rateModalBottomSheetModel
                            ?.copy(
                                values = rateModalBottomSheetModel
                                    .values.map {
                                        // Each item becomes selected only when it equals the
                                        // tapped model, so any earlier selection is cleared.
                                        it.copy(
                                            isSelected = it == intent.rateModel,
                                        )
                                    },
                            ),
                        id = intent.rateModel.id,
                    ),
                )
            }

            is ChangeAmount -> {
                emit(CreditCalculatorEvent.AmountChanged(value = intent.amount))
                // The payment model is re-emitted after every amount change.
                emitPaymentState()
            }

            is ChangeCreditRate -> {
                // Typing a rate only updates the text field; the payment model is not re-emitted
                // here.
                emit(CreditCalculatorEvent.TextInputRateValueUpdated(value = intent.rate))
            }

            is SelectMonth -> {
                // Tapping the month that is already the period does nothing, so no events or
                // payment update are emitted for it.
                if (state().period != intent.item.id) {
                    emit(
                        CreditCalculatorEvent.MonthSelected(
                            multipleChoiceAnswerModel = state().multipleChoiceAnswerList
                                ?.items
                                ?.map {
                                    MonthRateValue.create(
                                        id = it,
                                        isSelected = it == intent.item,
                                    )
                                },
                            period = intent.item.id,
                        ),
                    )

                    emitPaymentState()
                }
            }

            CloseUserRoleComponent -> {
                emit(CreditCalculatorEvent.UserRoleComponentClosed)
            }
        }
    }

    /**
     * If the form request fails, getOrNull gives null and the coroutine returns without emitting
     * anything, leaving the screen state unchanged.
     */
    private fun loadCreditCalculatorForm() {
        scope.launch {
            val response = creditCalculatorService.getForms(
                CreditCalculatorRequest(
                    productType = CreditCalculatorApi.ProductType.MICROLOAN_V2,
                ),
            ).getOrNull() ?: return@launch

            emit(
                event = CreditCalculatorEvent.Initialize(
                    creditCalculatorRateModalBottomSheetModel = CreditCalculatorRateModalBottomSheetModel
                        .Data(
                            title = response
                                .userDataInfoList
                                ?.find { it.type == UserInfoType.DROPDOWN }
                                ?.nameUzbek
                                .orEmpty(),
                            values =
                            response.getRateModelsFromResponse(),
                        ),
                    textInputModel = response.getTextInputModelFromResponse(),
                    multipleChoiceAnswerModel = response
                        .userDataInfoList
                        ?.find {
                            // Without a SELECT_SYSTEM entry, the month choice model is null.
                            it.type == UserInfoType.SELECT_SYSTEM
                        }?.getMultipleChoiceAnswerModelFromResponse(),
                    productId = response.getProductId(),
                ),
            )
            // Runs after Initialize so the payment event is built from the freshly loaded form.
            emitPaymentState()
        }
    }

    // Re-emits the current payment model with its payment items cleared
    fun emitPaymentState() {
        // When no payment model exists yet, the event carries null.
        val creditCalculatorPaymentModel = state().creditCalculatorPaymentModel
        emit(
            event = CreditCalculatorEvent.PaymentItemsUpdated(
                creditCalculatorPaymentModel = creditCalculatorPaymentModel?.copy(
                    paymentModel = creditCalculatorPaymentModel.paymentModel.copy(
                        items = emptyList(),
                    ),
                ),
            ),
        )
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchDefaultDropdownValue(productType: String): String? {
        // Only IOException is turned into null; any other exception propagates to the launching
        // coroutine.
        return try {
            val result = creditCalculatorService
                .getForms(CreditCalculatorRequest(productType = productType))

            result.getOrNull()
                ?.userDataInfoList
                ?.find { it.type == UserInfoType.DROPDOWN }
                ?.defaultValue
        } catch (e: IOException) {
            null
        }
    }
}

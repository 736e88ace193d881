/*
 * Saves a chosen repayment day for a credit offer. It dispatches Loading, builds the request from
 * the form state, the executor's args and the loaded client id, then calls the repository. On
 * success it dispatches Saved and emits Checked or Unchecked, depending on the auto-payment
 * checkbox. On failure it dispatches Error and emits an Error result with the exception's message.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

public class SavePaymentDateCoroutine constructor(
    private val executor: CreditMaturityDateFormExecutor,
    private val state: CreditMaturityDateFormState,
    private val repaymentDay: Int
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        executor.apply {
            args.let {
                // Loading is dispatched before the request is built and sent.
                dispatch(Action.Loading)
                SaveCreditMaturityDateRequest(
                    clientId = clientIdProvider.load(),
                    data = SaveCreditMaturityDateRequest.Data(
                        loanAmount = state.loanAmount,
                        repaymentDay = repaymentDay,
                        monthlyAmount = state.monthlyAmount,
                        offerId = state.offerId,
                        acceptInsurance = it.autoPaymentEnabled,
                        insuranceKey = it.paymentNote
                    )
                ).let {
                    // save returns a Result. The apply block reacts to success, then
                    // exceptionOrNull yields null on success, so the error branch runs only on
                    // failure.
                    executor.repository.save(it)
                }.apply {
                    if (isSuccess) {
                        dispatch(Action.Saved)
                        when {
                            state.isAutoPaymentChecked -> emit(
                                ResultType.Checked(
                                    day = args.maxDate,
                                    offerId = state.offerId,
                                    contractId = state.clientId
                                )
                            )

                            else -> emit(
                                ResultType.Unchecked(
                                    day = args.maxDate,
                                    offerId = state.offerId,
                                    contractId = state.clientId
                                )
                            )
                        }
                    }
                }.exceptionOrNull()?.let {
                    dispatch(Action.Error)
                    // A null localized message becomes an empty string.
                    emit(ResultType.Error(it.localizedMessage.orEmpty()))
                }
            }
        }
    }
}

/*
 * Loads one payment recipient by id through the view model and writes the outcome into the
 * screen's state container. run first sets the loading flag and then awaits validationUseCase. On
 * success it stores the recipient in state, notifies the view model and puts the recipient in
 * savedState. On failure it clears the recipient and emits an OnError side effect. Each private
 * reducer copies the current state and changes only the loading flag and the recipient.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.gallenex.legacy.payment.model.Recipient
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ReducerState
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.reduce

/**
 * Загрузка получателя по его id.
 */
internal class GetRecipientByIdContinuation(
    private val viewModel: PaymentInputsViewModel,
    private val id: Long
) {

    suspend fun run(container: ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>) {
        // Loading is switched on before the suspending call, so the screen shows progress while
        // the recipient is fetched.
        container.reduce(ResetStateReducer)

        val result = viewModel.validationUseCase(id)

        val recipient = result.getOrNull()
        if (recipient != null) {

            /* Получаем и выбираем генератор */
            container.reduce(
                SetRecipientReducer(
                    recipient = recipient
                )
            )
            // This is called after the reduce, so the state already holds the recipient when the
            // view model reacts.
            viewModel.onRecipientLoaded(recipient)
            /* Сохраняем генератор */
            viewModel.savedState["payment.recipient"] = recipient
            return
        }

        // A successful result with a null value returns here, and isLoading stays true as set at
        // the start.
        val error = result.exceptionOrNull() ?: return
        container.reduce(ClearRecipientReducer)

        // The message can be null, and the fragment then shows no toast.
        container.emitSideEffect(
            PaymentInputsSideEffect.OnError(
                error.message
            )
        )
    }

    private object ResetStateReducer : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {
        override fun invoke(context: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State = context.state.copy(isLoading = true)
    }

    private class SetRecipientReducer(
        private val recipient: Recipient
    ) : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {
        override fun invoke(context: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State = context.state.copy(isLoading = false, recipient = recipient)
    }

    private object ClearRecipientReducer : (ReducerState<PaymentInputsContract.State>) -> PaymentInputsContract.State {
        override fun invoke(context: ReducerState<PaymentInputsContract.State>): PaymentInputsContract.State = context.state.copy(isLoading = false, recipient = null)
    }

}

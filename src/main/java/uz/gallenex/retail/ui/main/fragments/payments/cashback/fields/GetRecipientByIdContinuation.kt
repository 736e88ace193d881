package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.gallenex.legacy.payment.model.Recipient
import uz.myid.android.sdk.Br4
import uz.myid.android.sdk.Dr4
import uz.myid.android.sdk.QB3
import uz.myid.android.sdk.ir4

/**
 * Загрузка получателя по его id.
 */
internal class GetRecipientByIdContinuation(
    private val viewModel: PaymentInputsViewModel,
    private val id: Long
) {

    suspend fun run(container: Br4<QB3, SideEffect>) {
        // State is reset before the request, so data from an earlier recipient is not shown while
        // loading.
        Dr4.c(container, ResetStateReducer)

        val result = viewModel.repository.a(id)

        val recipient = result.getOrNull()
        if (recipient != null) {

            /* Получаем и выбираем генератор */
            Dr4.c(
                container,
                SetRecipientReducer(
                    recipient = recipient
                )
            )
            // Called only after the recipient is in state, so the view model sees the same
            // recipient as the screen.
            viewModel.onRecipientLoaded(recipient)
            /* Сохраняем генератор */
            viewModel.recipientSaver.save(value = recipient, key = "payment.recipient")
            // Returns early so a successful load never clears the recipient or emits an error.
            return
        }

        // If the result holds neither a recipient nor an exception, nothing more is done.
        val error = result.exceptionOrNull() ?: return
        // The recipient is cleared before the error is sent, so the screen never shows a stale
        // recipient next to the error.
        Dr4.c(container, ClearRecipientReducer)

        Dr4.b(
            container,
            SideEffect.OnError(
                error.message
            )
        )
    }

    private object ResetStateReducer : (ir4<QB3>) -> QB3 {
        override fun invoke(context: ir4<QB3>): QB3 = QB3.a(
            context.a, false, false, true, null, null, false, null, false, false, null, null, null, null,
            32763
        )
    }

    private class SetRecipientReducer(
        private val recipient: Recipient
    ) : (ir4<QB3>) -> QB3 {
        override fun invoke(context: ir4<QB3>): QB3 = QB3.a(
            context.a, false, false, false, null, recipient, false, null, false, false, null, null, null, null,
            32731
        )
    }

    private object ClearRecipientReducer : (ir4<QB3>) -> QB3 {
        override fun invoke(context: ir4<QB3>): QB3 = QB3.a(
            context.a, false, false, false, null, null, false, null, false, false, null, null, null, null,
            32763
        )
    }

}

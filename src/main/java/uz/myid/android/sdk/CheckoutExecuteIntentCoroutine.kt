package uz.myid.android.sdk

/**
 * Выполняет интент для идентификатора из текущего состояния, если он задан.
 */
internal class CheckoutExecuteIntentCoroutine(
    private val executor: CheckoutExecutor,
) {
    suspend fun invoke() {
        // Throws if the state is not a CheckoutState; a null ticketId does nothing.
        val ticketId = (executor.state() as CheckoutState).ticketId ?: return
        executor.executeTicket(ticketId)
    }
}

package uz.myid.android.sdk

import kotlin.coroutines.Continuation

// Continuation state for the suspending getPaymentCards call of the card repository.
class PaymentCardsContinuation2(
    val repository: CardRepository,
    continuation: Continuation<in PaymentCardsContinuation2>?
) : InterceptedContinuation(continuation) {
    /**
     * The resumed value is stored here for getPaymentCards to pick up when it re-enters.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resumed call
        label = label or Int.MIN_VALUE
        val uRepository = repository
        return uRepository.getPaymentCards(this)
    }

    
}

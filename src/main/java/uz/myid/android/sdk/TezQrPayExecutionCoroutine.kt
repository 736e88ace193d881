package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

// Coroutine body that pays with the card held by the given state.
internal fun TezQrPayExecutor.paymentCoroutine(state: TezQrPayState): suspend CoroutineScope.() -> Unit = {
    executePayment(
        paymentState = state.qrPayment.value,
        card = state.card
    )
}

/*
 * Holds the state for a suspended payRequest call. On resume it stores the result, sets the sign
 * bit of label and calls payRequest again, passing itself.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

class PayRequestContinuation(private val owner: AmirsoyPaymentExecutor, continuation: Continuation<String>) : ContinuationImpl(continuation) {

    lateinit var orderId: String
    lateinit var executor: AmirsoyPaymentExecutor
    lateinit var request: LoadingModel
    lateinit var result: Any
    var label: Int = 0

    override fun invokeSuspend(source: Any): Any{
        result = source
        label = label or Int.MIN_VALUE
        return owner.payRequest(null, this)
    }

}

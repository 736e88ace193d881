/*
 * Resumes ConfirmApplicationRepositoryImpl.getCreditDetails. It stores the incoming result, marks
 * its label, calls getCreditDetails again with itself, and either passes on the suspension marker
 * or wraps the returned value in Result2.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

internal class GetCreditDetailsContinuation2(
    val repository: ConfirmApplicationRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var owner: ConfirmApplicationRepositoryImpl? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, marking that getCreditDetails is being re-entered through
        // this continuation.
        label = label or Integer.MIN_VALUE
        val res = repository.getCreditDetails(0L, null, this@GetCreditDetailsContinuation2)
        return if (res === CoroutineSingletons.COROUTINE_SUSPENDED) {
            res
        } else Result2(res)
    }
}

package uz.myid.android.sdk

/**
 * Resumption state for executeWithBaseResponse, which reads label and result on re-entry.
 */
class HandleApiContinuation<T>(val networkHelper: NetworkHelper, completion: Continuation<Any?>) :
    InterceptedContinuation(completion) {
    var helper: NetworkHelper? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Any): Any {
        this.result = result
        // The sign bit marks the call as a resumption of the suspended function.
        label = label or Int.MIN_VALUE
        return networkHelper.executeWithBaseResponse(this, null)
    }
}

package uz.myid.android.sdk

internal class InterceptedTextInputSessionContinuation(
    completion: CoroutineContinuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        return TextInputSessionKt.interceptedTextInputSession(
            null, null, null, this
        )
    }
}

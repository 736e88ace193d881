/*
 * Suspended state for a toByteArray read. invokeSuspend stores the resumed result, sets the sign
 * bit of label and calls ChannelReading.toByteArray again with itself.
 */
package uz.myid.android.sdk

@SuspendDebugInfo(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = [38], m = "toByteArray")
class ToByteArrayContinuation : InterceptedContinuation {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ChannelReading.toByteArray(null, this)
    }

    // This constructor always fails
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(completion: SuspendCompletion?) : super(completion)
}

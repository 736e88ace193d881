/*
 * Illegal-state error whose message includes the call that already got its response.
 */
package uz.myid.android.sdk

class ResponseAlreadyReceivedException(
    call: Call3,
) : IllegalStateException() {
    override val message: String = "Response already received: $call"
}

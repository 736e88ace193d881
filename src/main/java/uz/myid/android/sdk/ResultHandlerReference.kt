/*
 * Passes a screen result to the receiver's handleResult. A null or non-ResultHost receiver makes
 * the cast throw.
 */
package uz.myid.android.sdk

internal class ResultHandlerReference(private val receiver: Any?) : Function1<ScreenResult, Unit> {
    override fun invoke(p0: ScreenResult) {
        (receiver as ResultHost).handleResult(p0)
    }
}

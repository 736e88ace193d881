/*
 * Sends the dismiss event to the given callback on every invocation.
 */
package uz.myid.android.sdk

class DismissEventEmitter(private val onEvent: (PdfEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        onEvent(PdfEvent.Dismiss)
    }
}

/*
 * Sends the close event to the given callback on every invocation.
 */
package uz.myid.android.sdk

class CloseEventEmitter(private val onEvent: (PdfEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        onEvent(PdfEvent.Close)
    }
}

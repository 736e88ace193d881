/*
 * Sends the empty event to the given callback on every invocation.
 */
package uz.myid.android.sdk

class EmptyEventEmitter(private val onEvent: (PdfEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        onEvent(PdfEvent.Empty)
    }
}

/*
 * Sends each received long as a value-changed event, paired with the held state's source.
 */
package uz.myid.android.sdk

class LongValueEventEmitter(
    private val onEvent: (PdfEvent) -> Unit,
    private val state: PdfScreenState,
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        onEvent(PdfEvent.ValueChanged(value, state.source))
    }
}

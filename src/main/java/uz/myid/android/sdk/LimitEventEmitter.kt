/*
 * On each call, sends a limit event built from the held state's limit.
 */
package uz.myid.android.sdk

class LimitEventEmitter(
    private val onEvent: (PdfEvent) -> Unit,
    private val state: PdfScreenState,
) : () -> Unit {

    override fun invoke() {
        onEvent(PdfEvent.Limit(state.limit))
    }
}

/*
 * Wraps a callback so that invoking it sends ScannerEvent.OnCardClicked, and the cast requires
 * that callback to accept a ScannerEvent.
 */
package uz.myid.android.sdk

internal class EventDispatchLambda(val callback: Function<Unit>) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as Function1<ScannerEvent, Unit>).invoke(ScannerEvent.OnCardClicked)
    }
}

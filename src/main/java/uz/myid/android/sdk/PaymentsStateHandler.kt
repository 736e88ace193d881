/*
 * Forwards every PaymentsState it is invoked with, unchanged, to the renderer's accept.
 */
package uz.myid.android.sdk

internal class PaymentsStateHandler(private val renderer: ValueListener<PaymentsState>) : suspend (PaymentsState) -> Unit {
    override suspend fun invoke(state: PaymentsState) {
        renderer.accept(state)
    }
}

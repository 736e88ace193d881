package uz.myid.android.sdk

/**
 * Passes every emitted state straight to the renderer, in emission order.
 */
class PaymentsStateHandler(private val renderer: PaymentsStateRenderer) : suspend (PaymentsState) -> Unit {
    override suspend fun invoke(state: PaymentsState) {
        renderer.render(state)
    }
}

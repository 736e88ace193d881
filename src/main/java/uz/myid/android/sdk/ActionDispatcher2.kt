/*
 * Sends ScreenEvent5.Triggered to the content's nested viewModel whenever this is invoked.
 */
package uz.myid.android.sdk

internal class ActionDispatcher2(
    private val viewModel: TransferContractContent) : Function0<Unit> {

    override fun invoke() {
        viewModel.viewModel.accept(ScreenEvent5.Triggered)
    }
}

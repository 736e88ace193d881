/*
 * Hands an OpenConfirmationScreen effect's data to the screen's view model; any other effect makes
 * the cast throw.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

internal class OpenConfirmationAction(
    private val screen: TransferScreen,
    private val effect: TransferEffect
) : () -> Unit {
    override fun invoke() {
        screen.viewModel.showConfirmation((effect as TransferEffect.OpenConfirmationScreen).data)
    }
}

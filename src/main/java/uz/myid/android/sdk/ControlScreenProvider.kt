/*
 * Factory function that builds a new ControlScreen on every call from the view model's repository
 * and the fixed cardId.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel

internal class ControlScreenProvider(
    private val viewModel: AttoViewModel,
    private val cardId: String
) : () -> ControlScreen {

    override fun invoke(): ControlScreen {
        return ControlScreen(viewModel.repository, cardId)
    }
}

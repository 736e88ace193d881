/*
 * Restartable Compose lambda that calls writeOffAccountContent with its captured modifier, close
 * callback and state. It passes the stored changed bits with bit 1 forced on and spread.
 */
package uz.myid.android.sdk

class RenderContent(
    private val changedBits: Int,
    private val changedBits2: Int,
    private val modifier: androidx.compose.ui.d,
    private val onClose: () -> Unit,
    private val state: WithdrawAccountUiState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val i = changedBits or 1
        writeOffAccountContent(ComposerRestartHelper.spreadBits(i), changedBits2, composer, modifier, onClose, state)
    }
}

/*
 * Links the rename dialog to the fragment's view model: a confirmed name becomes a
 * RenameRecentRequest for the entry's recipient number.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.p2p.model.RenameRecentRequest

class RenameCallback(
    private val history: P2PHistory,
    private val fragment: CardToCardFragment,
) :
    RenameCardDialog.RenameDialogListener {
    override fun onNameChanged(newName: String) {
        val cards = mutableListOf<P2PHistory>()
        cards.add(history.copy(renameCard = newName))

        val vm = fragment.viewModel
        val num = history.recipientCardNumber
        // A missing recipient number is sent as an empty string.
        val value = num ?: ""
        val request = RenameRecentRequest(value, newName)
        vm.renameRecent(request)
    }
}

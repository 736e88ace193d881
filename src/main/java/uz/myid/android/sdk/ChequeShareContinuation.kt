package uz.myid.android.sdk

import android.view.View
import kotlinx.coroutines.delay
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeDialog
import uz.anormobile.retail.R

/**
 * Expands the cheque, hides the action buttons while the content is saved, then shows them again.
 */
private suspend fun ChequeDialog.shareCheque() {
    expandMoreDetails()
    // Gives the expansion time to lay out before the view is captured.
    delay(300)
    binding4.actions.visibility = View.GONE
    // Buttons stay hidden if saving throws, because the next line is skipped.
    fileHelper.saveViewToGallery(binding4.savedChequeContent, getString(R.string.cheque_saved_to_gallery), true)
    binding4.actions.visibility = View.VISIBLE
}

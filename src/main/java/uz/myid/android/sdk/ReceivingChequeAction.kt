/*
 * Defines the events a receiving-cheque history screen can handle, as a sealed set so a when over
 * them can be exhaustive; each case carries only the data its event needs.
 */
package uz.myid.android.sdk

import android.net.Uri
import uz.gallenex.feature.astrasend.history.data.model.HistoryType
import uz.gallenex.feature.astrasend.history.data.model.ReceivingChequeBottomSheetModel

sealed interface ReceivingChequeAction {

    class Empty : ReceivingChequeAction

    class PositionSelected(
        val index: Int
    ) : ReceivingChequeAction

    class HistoryTypeChanged(
        val historyType: HistoryType
    ) : ReceivingChequeAction

    class ReceivingCheque(
        val cheque: ReceivingChequeBottomSheetModel?
    ) : ReceivingChequeAction

    class ChequeList(
        items: ArrayList<IdentifiedItem2>,
        val hasMore: Boolean,
        val count: Int,
        val historyType: HistoryType
    ) : ReceivingChequeAction {
        /**
         * Exposes the constructor's ArrayList as a read-only List; the same instance is held, so
         * changes made through the original list still show.
         */
        val items: List<IdentifiedItem2> = items
    }

    /** A history tab was chosen: position 0 is the send history, any other the receive history. */
    class TabSelected(val position: Int) : ReceivingChequeAction

    class FileSelected(val uri: Uri) : ReceivingChequeAction

    class HistoryFilter(val historyType: HistoryType) : ReceivingChequeAction

}

package uz.myid.android.sdk

import android.net.Uri
import uz.gallenex.feature.upt.history.model.ChequeBottomSheetModel
import uz.gallenex.feature.upt.history.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.history.model.HistoryType
import uz.gallenex.feature.upt.history.model.LoadingState

/** What the UPT history's reducer (HistoryReducer) folds into the screen's state. */
internal sealed interface HistoryMessage {

    data class LoadingChanged(val isLoading: Boolean) : HistoryMessage

    data class HistoryTypeChanged(val type: HistoryType) : HistoryMessage

    data class ShareChequeUriChanged(val uri: Uri?) : HistoryMessage

    data class PageLoadingStarted(val type: HistoryType) : HistoryMessage

    data class PageLoadingFailed(val type: HistoryType) : HistoryMessage

    /** A loaded page of [type]'s list: [items] is the whole list so far, up to [page]. */
    data class PageLoaded(
        val type: HistoryType,
        val page: Int,
        val items: List<IdentifiedItem2>,
        val hasNextPage: Boolean,
    ) : HistoryMessage

    data class ChequeLoaded(val cheque: ChequeBottomSheetModel?) : HistoryMessage

    data class ErrorShown(val error: ErrorBottomSheetModel?) : HistoryMessage
}

/** A list with nothing in it is empty; any item makes it a loaded one. */
internal fun HistoryMessage.PageLoaded.toLoadingState(): LoadingState =
    if (items.isEmpty()) LoadingState.Empty() else LoadingState.Succeeded()

package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.history.data.model.HistoryModel

/**
 * What the Astra send history's list hands its store: a history item that was picked.
 */
sealed interface SourceType {
    data class HistoryItem(val item: HistoryModel) : SourceType
}

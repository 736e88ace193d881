package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.history.data.model.LoadingState

/**
 * Empty only when the count is 0, there are no items and nothing more to load.
 */
internal fun ReceivingChequeAction.ChequeList.toLoadingState(): LoadingState {
    return when {
        count == 0 && items.isEmpty() && !hasMore -> {
            LoadingState.Empty()
        }
        else -> LoadingState.Succeeded()
    }
}

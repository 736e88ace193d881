/*
 * Yields Empty only for zero count, no items and not loading; anything else is Succeeded.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.history.model.LoadingState

fun HistoryMessage.State.toLoadingState(): LoadingState =
    when {
        count == 0 && items.isEmpty() && !loading -> LoadingState.Empty()
        else -> LoadingState.Succeeded()
    }

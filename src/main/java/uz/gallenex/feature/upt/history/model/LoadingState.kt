/*
 * States of the history list, each also an identified list item with a fixed default id per state.
 * Two instances of the same state share that id unless another is passed.
 */
package uz.gallenex.feature.upt.history.model

import uz.myid.android.sdk.IdentifiedItem2 as IdentifiedItem

internal sealed interface LoadingState: IdentifiedItem {

    /**
     * Each implementing class must supply its own id.
     */
    override val id: String

    class Loading(override val id: String = HISTORY_LIST_LOADING_ID): LoadingState

    class Succeeded(override val id: String = HISTORY_LIST_SUCCEEDED_ID): LoadingState

    class Failed(override val id: String = HISTORY_LIST_FAILED_ID): LoadingState

    class Empty(override val id: String = HISTORY_LIST_EMPTY_ID): LoadingState
}

private const val HISTORY_LIST_LOADING_ID: String = "history_list_loading_id"

private const val HISTORY_LIST_SUCCEEDED_ID: String = "history_list_succeeded_id"

private const val HISTORY_LIST_FAILED_ID: String = "history_list_failed_id"

private const val HISTORY_LIST_EMPTY_ID: String = "history_list_empty_id"

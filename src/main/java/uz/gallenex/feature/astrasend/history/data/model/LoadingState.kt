/*
 * States of the history list, each usable as an IdentifiedItem2 entry. Loading, Failed and
 * Succeeded carry only an id, while Empty also carries a title and a subtitle.
 */
package uz.gallenex.feature.astrasend.history.data.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.IdentifiedItem2

sealed interface LoadingState : IdentifiedItem2 {

    override val id: String

    class Loading(
        override val id: String = HISTORY_LIST_LOADING_ID
    ) : LoadingState

    class Empty(
        val title: Any = R.string.transactions_main_last_recipients_empty_title,
        val subtitle: Any = R.string.transactions_main_last_recipients_empty_subtitle,
        override val id: String = HISTORY_LIST_EMPTY_ID
    ) : LoadingState

    class Failed(
        override val id: String = HISTORY_LIST_FAILED_ID
    ) : LoadingState

    class Succeeded(
        override val id: String = HISTORY_LIST_SUCCEEDED_ID
    ) : LoadingState
}

/**
 * Each state gets a fixed default id, so two instances of the same state share an id unless one is
 * passed explicitly.
 */
private const val HISTORY_LIST_LOADING_ID = "history_list_loading_id"

private const val HISTORY_LIST_EMPTY_ID = "history_list_empty_id"

private const val HISTORY_LIST_FAILED_ID = "history_list_failed_id"

private const val HISTORY_LIST_SUCCEEDED_ID = "history_list_succeeded_id"

/*
 * The history list's content state, shown as a list item. Each of the four states defaults its id
 * to one of the private constants below, so two instances of the same state share an id. Only
 * Empty carries data: a title and a subtitle string resource.
 */
package uz.gallenex.feature.hermes.history.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.IdentifiedItem2
import uz.myid.android.sdk.ObjectWrapper

/*
 * LoadingState is a base state interface which used to describe the content state of the history list
 */
sealed interface LoadingState : IdentifiedItem2 {

    override val id: String

    class Succeeded(
        override val id: String = HISTORY_LIST_SUCCEEDED_ID,
    ) : LoadingState

    /**
     * Both texts default to the last-recipients empty strings, and a caller may pass others.
     */
    class Empty(
        val title: ObjectWrapper = ObjectWrapper(R.string.transactions_main_last_recipients_empty_title),
        val subtitle: ObjectWrapper = ObjectWrapper(R.string.transactions_main_last_recipients_empty_subtitle),
        override val id: String = HISTORY_LIST_EMPTY_ID,
    ) : LoadingState

    class Loading(
        override val id: String = HISTORY_LIST_LOADING_ID,
    ) : LoadingState

    class Failed(
        override val id: String = HISTORY_LIST_FAILED_ID,
    ) : LoadingState
}

private const val HISTORY_LIST_SUCCEEDED_ID = "history_list_succeeded_id"

private const val HISTORY_LIST_FAILED_ID = "history_list_failed_id"

private const val HISTORY_LIST_LOADING_ID = "history_list_loading_id"

private const val HISTORY_LIST_EMPTY_ID = "history_list_empty_id"

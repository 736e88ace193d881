/*
 * Request states for the recipient list as a sealed set of four cases, so a when over them needs
 * no else branch. Each case takes its default id from a fixed constant, so instances of the same
 * case share an id unless one is passed. Only Empty carries text: a title and a subtitle resource.
 */
package uz.gallenex.feature.transactions.main.data.model.cell

import uz.anormobile.retail.R
import uz.myid.android.sdk.IdentifiedItem2
import uz.myid.android.sdk.UiText

/**
 * These default ids are private, so the constructor argument is the only way to use a different
 * id.
 */
private const val RECIPIENT_LIST_EMPTY_ID = "recipient_list_empty_id"

private const val RECIPIENT_LIST_LOADING_ID = "recipient_list_loading_id"

private const val RECIPIENT_LIST_SUCCEEDED_ID = "recipient_list_succeeded_id"

private const val RECIPIENT_LIST_FAILED_ID = "recipient_list_failed_id"

sealed interface RecipientsRequestState : IdentifiedItem2 {
    override val id: String

    class Empty(
        val title: UiText = UiText(R.string.transactions_main_last_recipients_empty_title),
        val subtitle: UiText = UiText(R.string.transactions_main_last_recipients_empty_subtitle),
        override val id: String = RECIPIENT_LIST_EMPTY_ID,
    ): RecipientsRequestState

    class Loading(
        override val id: String = RECIPIENT_LIST_LOADING_ID
    ): RecipientsRequestState

    class Succeeded(
        override val id: String = RECIPIENT_LIST_SUCCEEDED_ID
    ): RecipientsRequestState

    class Failed(
        override val id: String = RECIPIENT_LIST_FAILED_ID
    ): RecipientsRequestState
}

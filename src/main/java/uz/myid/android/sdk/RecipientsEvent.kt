/*
 * Events from the recipients screen: tracking, paging, reload, search, exit, and recipient click
 * or selection by id.
 */
package uz.myid.android.sdk

sealed interface RecipientsEvent {
    data object TrackViewEvent : RecipientsEvent

    data object LoadMoreRecipients : RecipientsEvent

    /**
     * Plain classes, so two events with the same id are not equal.
     */
    class RecipientClickEvent(val id: String) : RecipientsEvent

    data object OnReloadClick : RecipientsEvent

    class RecipientSelectedEvent(
        val id: String
    ) : RecipientsEvent

    data object OnSearchClearClick : RecipientsEvent

    class SearchQueryEvent(val query: String?) : RecipientsEvent

    data object ExitScreen : RecipientsEvent
}

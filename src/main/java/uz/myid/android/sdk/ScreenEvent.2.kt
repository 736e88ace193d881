package uz.myid.android.sdk

/**
 * Events sent from the screen; TrackScreenView is a data object and so gets a generated toString,
 * unlike the plain objects.
 */
sealed interface ScreenEvent {
    object Refresh : ScreenEvent
    class ItemSelected(val item: RecipientListItem2) : ScreenEvent
    class SearchQueryChanged(val searchQuery: String) : ScreenEvent
    object Dismiss : ScreenEvent
    data object TrackScreenView : ScreenEvent
}

package uz.myid.android.sdk

import java.time.LocalDate

/**
 * Events a screen sends to its state holder.
 */
internal sealed interface ScreenEvent {
    data object OnContinueButtonClicked : ScreenEvent
    data object ButtonClicked : ScreenEvent
    data object OnSelectDateClicked : ScreenEvent
    /**
     * Plain classes, not data classes, so two events with the same value never compare equal.
     */
    class DateSelected(val date: LocalDate) : ScreenEvent

    class RecipientNameChanged(val name: String) : ScreenEvent
    class RecipientNameSelected(val name: String) : ScreenEvent

    data object ExitScreen : ScreenEvent

    data object TrackScreenView : ScreenEvent

    /**
     * Events sent from the search screen; TrackScreenView is a data object and so gets a generated
     * toString, unlike the plain objects.
     */
    object Refresh : ScreenEvent
    class ItemSelected(val item: RecipientListItem2) : ScreenEvent
    class SearchQueryChanged(val searchQuery: String) : ScreenEvent
    object Dismiss : ScreenEvent

    class VisibilityEvent(val visible: Boolean) : ScreenEvent
}

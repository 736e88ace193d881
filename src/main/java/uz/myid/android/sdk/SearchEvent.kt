/*
 * Search events; ObserveSearchById is not a data class, so two instances compare by reference.
 */
package uz.myid.android.sdk

internal sealed interface SearchEvent {
    class ObserveSearchById(val searchId: Long) : SearchEvent
    data object ObserveSearch : SearchEvent
}

package uz.myid.android.sdk

/**
 * Represents events emitted while navigating between transfer screens and results.
 */
sealed interface TransfersEvent : NavResult {
    /**
     * Results with no payload, so single objects are used.
     */
    data object OpenTransfersScreenResult : TransfersEvent

    data object MarkViewed : TransfersEvent
}

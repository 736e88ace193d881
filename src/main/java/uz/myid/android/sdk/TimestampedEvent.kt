package uz.myid.android.sdk

/**
 * Base interface for events with timestamps
 */
internal sealed interface TimestampedEvent : MarkerEvent, AgeSelectorEffect {
    /**
     * Implementation of the [TimestampedEvent]
     */
    class TimestampedEventImpl(
        /**
         * The timestamp of this event
         */
        val timestamp: Long,
    ): TimestampedEvent
}

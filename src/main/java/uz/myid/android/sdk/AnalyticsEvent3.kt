/*
 * Pairs each analytics event name with the screen label it is logged under: two events for the
 * Oplata screen and two for the Status screen.
 */
package uz.myid.android.sdk

enum class AnalyticsEvent3(val eventName: String, val screen: String) {
    OPLATA_VIEW(eventName = "oplata_view", screen = "Oplata"),

    OPLATA_NEXT_STATUS(eventName = "oplata_next_status", screen = "Oplata"),

    STATUS_VIEW(eventName = "status_view", screen = "Status"),

    STATUS_NEXT_MAIN(eventName = "status_next_main", screen = "Status")
}

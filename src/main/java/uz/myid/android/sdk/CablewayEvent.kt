/*
 * Lists three cableway analytics events, each carrying the string name that is sent for it.
 */
package uz.myid.android.sdk

enum class CablewayEvent(val eventName: String) {
    CABLEWAY_VIEW(
        eventName = "cableway_view"
    ),
    CABLEWAY_NEXT_SKITARIF(
        eventName = "cableway_next_skitarif"
    ),
    CABLEWAY_NEXT_VOUCHER(
        eventName = "cableway_next_voucher"
    )
}

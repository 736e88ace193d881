/*
 * Two status events, each paired with a fixed string in eventName.
 */
package uz.myid.android.sdk

enum class NextStatusEvent(val eventName: String) {
    STATUS_NEXT_VOUCHER("status_next_voucher"),
    STATUS_NEXT_LOCAL_MERCH("status_next_localmerch")
}

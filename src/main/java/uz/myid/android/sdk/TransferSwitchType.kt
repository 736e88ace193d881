/*
 * Event names for the two transfer switch options; both give Transfer as their screen.
 */
package uz.myid.android.sdk

internal enum class TransferSwitchType(val eventName: String, val screen: String) {
    TRANSFER_SWITCH_TRANSFER("transfer_switch_transfer", "Transfer"),
    TRANSFER_SWITCH_INTERNATIONAL("transfer_switch_international", "Transfer")
}

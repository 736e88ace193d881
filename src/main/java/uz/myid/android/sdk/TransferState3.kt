/*
 * Immutable UI state for the transfer screen: the phone, the receivers list and the loading and
 * visibility flags.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiverListItem

data class TransferState3(
    val phone: String,
    val receivers: List<ReceiverListItem>,
    val receiversLoading: Boolean,
    val lastReceiversLoading: Boolean,
    val transactionLoading: Boolean,
    val lastReceiversVisible: Boolean,
) {
    /**
     * The output is labelled "State" rather than with the class name, and it lists all six fields.
     */
    override fun toString(): String =
        "State(phone=$phone, receivers=$receivers, receiversLoading=$receiversLoading, " +
            "lastReceiversLoading=$lastReceiversLoading, transactionLoading=$transactionLoading, " +
            "lastReceiversVisible=$lastReceiversVisible)"
}

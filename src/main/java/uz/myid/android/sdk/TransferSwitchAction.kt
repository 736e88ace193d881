package uz.myid.android.sdk

/** The analytics event of a switch between the transfers flow's tabs. */
internal data class TransferSwitchAction(val type: TransferSwitchType)

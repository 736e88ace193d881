/*
 * Transfer states: active lets Pay proceed; inactive records whether loading is still under way.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

sealed interface TransferStatus2 {
    data class InactiveStatus(val loading: Boolean) : TransferStatus2 {
        override fun toString(): String = "InActive(loading=$loading)"
    }

    data object ActiveStatus : TransferStatus2 {
        override fun toString(): String = "Active"
    }
}

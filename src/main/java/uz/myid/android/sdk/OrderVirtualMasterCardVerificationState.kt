package uz.myid.android.sdk

/** The virtual card order's code dialog as it is drawn: the confirm button's loading and the seconds left to a new code. */
data class OrderVirtualMasterCardVerificationState(
    val isLoading: Boolean = false,
    val seconds: Int = 0,
)

/** The shrunk build's name for the code dialog's state. */
typealias ip3 = OrderVirtualMasterCardVerificationState

/*
 * Holds whether the receive-status request is loading, and toString prints it as
 * State(receiveStatusLoading=...).
 */
package uz.myid.android.sdk

internal data class ReceiveStatusState(
    val receiveStatusLoading: Boolean
) {
    override fun toString(): String = "State(receiveStatusLoading=$receiveStatusLoading)"
}

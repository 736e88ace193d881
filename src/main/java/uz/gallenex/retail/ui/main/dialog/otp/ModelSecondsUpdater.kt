/*
 * A state reducer that returns a copy of the given verification state with its seconds replaced by
 * the value fixed at construction.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import uz.myid.android.sdk.OrderVirtualMasterCardVerificationState

internal class ModelSecondsUpdater(private val seconds: Int) :
    (OrderVirtualMasterCardVerificationState) -> OrderVirtualMasterCardVerificationState {
    override fun invoke(state: OrderVirtualMasterCardVerificationState): OrderVirtualMasterCardVerificationState {
        return state.copy(seconds = seconds)
    }
}

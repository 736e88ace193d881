/*
 * Combines several state binders into one: bind passes each model to render on every listener in
 * the inherited listeners collection, in iteration order.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import uz.myid.android.sdk.TypedModelBinder as ModelBinder
import uz.myid.android.sdk.ObserverListBase
import uz.myid.android.sdk.OrderVirtualMasterCardVerificationState

internal class RenderListenerList : ObserverListBase<OrderVirtualMasterCardVerificationState>(),
    ModelBinder<OrderVirtualMasterCardVerificationState> {
    override fun bind(model: OrderVirtualMasterCardVerificationState) {
        for (listener in listeners) {
            listener.render(model)
        }
    }
}

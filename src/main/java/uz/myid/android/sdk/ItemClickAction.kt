/*
 * Zero-argument callback that hands its bound item to the listener's callback.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function0

class ItemClickAction(
    private val listener: ItemClickListener,
    private val item: AddedPaymentListItem,
) : Function0<Unit> {
    override fun invoke(): Unit {
        listener.callback(item)
    }
}

/*
 * Reloads payment applications through the dialog's view model for each non-null position; null is
 * ignored.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

class CardOrderObserver(private val fragment: OrderCardDialog) : Function1<Long?, Unit> {
    override fun invoke(position: Long?) {
        position?.let { fragment.getViewModel().loadPaymentApplications() }
    }
}

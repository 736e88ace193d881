/*
 * Handles a row click by logging it and then passing the row's Transaction to the adapter's
 * itemClickListener; without a listener, only the log runs.
 */
package uz.myid.android.sdk

import android.view.View
import gallenex.legacy.insurances.expect.models.Arguments.Transaction

class ItemClickListener(
    val owner: ListAdapter,
    val transaction: Transaction
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        network3.logInfo("Item click")
        val listener = owner.itemClickListener ?: return

        listener.onItemClick(transaction)
    }
}

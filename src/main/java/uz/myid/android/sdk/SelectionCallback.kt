/*
 * Handles a chip selection: a non-null index in the second argument becomes the holder's
 * chipIndex, then the first argument, cast to a nullable PaymentCategoryTagId, goes to
 * onChipClick.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId

internal class SelectionCallback(
    val callback: ChipsAdapter,
    val holder: ChipsAdapter.ChipViewHolder
) : Lambda(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val index = p2 as Int?
        if (index != null) {
            holder.chipIndex = index
        }
        callback.onChipClick.invoke(p1 as PaymentCategoryTagId?)
    }
}

/*
 * A suspending function object that narrows a fixed list of payment category items, using the tag
 * held with it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId

internal class ChangePaymentCategoriesJob(
    @JvmField val items: List<PaymentCategoryListItem>,
    @JvmField val tagId: PaymentCategoryTagId?,
) : suspend (CoroutineScope) -> List<PaymentCategoryListItem> {

    override suspend fun invoke(scope: CoroutineScope): List<PaymentCategoryListItem> {
        // With no tag the result is an empty list, not the full input; the scope argument is not
        // read.
        return tagId?.filter(items) ?: emptyList()
    }
}

/*
 * Flattened payment category row for lists that keeps the source PaymentCategoryResponse alongside
 * display fields; PaymentCategoryTagId sorts and filters these items.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse
import uz.myid.android.sdk.ListItemPayload

internal data class PaymentCategoryListItem(
        val cashbackPercentage: Double,
        val cashbackPercentageText: String?,
        val iconUrl: String?,
        val id: Long,
        val isInstallmentAvailable: Boolean,
        val name: String,
        val queueNumber: Int,
        val response: PaymentCategoryResponse
) : ListItemPayload {
    override fun calculatePayload(oldItemObj: Any): Any? = null
    /**
     * Every instance shares the empty-string list id.
     */
    override val listId: Any
        get() = ""
}

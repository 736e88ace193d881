/*
 * Placeholder shimmer list item; all default instances share one constant list id and report no
 * change payload.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.myid.android.sdk.ListItemPayload

internal class OnSpotPaymentShimmer(
        override val listId: Any = LIST_ID
) : ListItemPayload {

    private companion object {
        const val LIST_ID = "OnSpotPaymentShimmer"
    }

    override fun calculatePayload(oldItemObj: Any): Any? = null
}

/*
 * Collects the ids of payment methods whose list items are selected. Other payload kinds are
 * ignored, and repeated ids collapse into one set.
 */
package uz.gallenex.feature.monitoring.history.filter.data.mapper.model

import uz.myid.android.sdk.ListItemPayload
import uz.myid.android.sdk.PaymentMethodListItem

fun List<ListItemPayload>.getPaymentMethodIds(): Set<String> {
    return mapNotNull { listItemPayload ->
        (listItemPayload as? PaymentMethodListItem)?.takeIf { it.isSelected }
    }.map { paymentMethodListItem ->
        paymentMethodListItem.paymentMethod.id
    }.toSet()
}

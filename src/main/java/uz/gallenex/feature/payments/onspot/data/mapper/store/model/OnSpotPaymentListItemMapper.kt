/*
 * Builds a mapper that turns a payment recipient into an on-spot list item, picking the localized
 * category, name and address text by the given language code.
 */
package uz.gallenex.feature.payments.onspot.data.mapper.store.model

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.onspot.data.model.item.RecipientListItemId
import uz.myid.android.sdk.Mapper
import uz.myid.android.sdk.OnSpotPaymentListItem
import uz.myid.android.sdk.mapper

internal fun Recipient.toOnSpotPaymentListItem(
    languageCode: String
): Mapper<Recipient, OnSpotPaymentListItem> = mapper {
    OnSpotPaymentListItem(
        id = RecipientListItemId(id),
        percentage = percentage,
        categoryName = categoryInfo?.categoryName?.get(languageCode),
        logoUrl = logoUrl,
        isInstallment = isInstallmentOrDefault,
        name = name?.get(languageCode).orEmpty(),
        address = locationInfo?.address?.get(languageCode).orEmpty(),
        distance = distance.toString(),
        distanceInMeters = distance ?: 0,
    )
}

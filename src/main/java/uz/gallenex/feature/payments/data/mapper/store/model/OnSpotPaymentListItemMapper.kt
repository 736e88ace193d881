/*
 * Adapts a Recipient into an OnSpotPaymentListItem for one language, wrapped in a Mapper whose
 * map() does the conversion.
 */
package uz.gallenex.feature.payments.data.mapper.store.model

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.item.RecipientListItemId
import uz.myid.android.sdk.Mapper
import uz.myid.android.sdk.OnSpotPaymentListItem

/**
 * Nothing is read until map() runs, and each call builds a fresh item from the captured recipient.
 */
internal fun Recipient.toOnSpotPaymentListItem(languageCode: String): Mapper<Recipient, OnSpotPaymentListItem> {
    val recipient = this
    return object : Mapper<Recipient, OnSpotPaymentListItem>() {
        override fun map() = recipient.mapItem(languageCode)
    }
}

/**
 * A missing name or address becomes an empty string, while a null distance yields empty text and
 * 0L.
 */
private fun Recipient.mapItem(languageCode: String) = OnSpotPaymentListItem(
        RecipientListItemId(id),
        percentage,
        categoryInfo?.categoryName?.get(languageCode),
        logoUrl,
        isInstallmentOrDefault,
        name?.get(languageCode).orEmpty(),
        locationInfo?.address?.get(languageCode).orEmpty(),
        distance?.toString().orEmpty(),
        distance ?: 0L
)

/*
 * Turns a Recipient into a list row, picking its name and address in the requested language.
 */
package uz.gallenex.feature.payments.search.data.mapper.model

import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.feature.payments.search.data.model.item.RecipientListItemId
import uz.myid.android.sdk.RecipientListItem

/**
 * A null location, or a missing name or address for languageCode, becomes an empty string through
 * orEmpty. The raw id is wrapped in RecipientListItemId.
 */
fun Recipient.toMerchantListItem(languageCode: String) =
    mapper<Recipient, RecipientListItem> {
        RecipientListItem(
            percent = percentage,
            logo = logoUrl,
            isInstallmentAvailable = isInstallmentOrDefault,
            address = locationInfo?.address?.get(languageCode).orEmpty(),
            merchantId = RecipientListItemId(id),
            name = name?.get(languageCode).orEmpty()
        )
    }

/*
 * Builds a merchant list item from a recipient, taking the address and name for the given language
 * code.
 */
package uz.gallenex.feature.payments.category.data.mapper.model

import uz.gallenex.feature.payments.data.model.Recipient
import uz.anormobile.retail.R
import uz.myid.android.sdk.BadgeType
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.MerchantListItemModel
import uz.myid.android.sdk.mapper

@JvmName("toMerchantModel")
internal fun Recipient.toMerchantModel(languageCode: String) = mapper {
    // A missing or empty address for that language leaves the description null. A missing name
    // gives an empty title. A missing logo URL becomes an empty string next to the local drawable.
    // The FULL badge is set only when the installment check holds.
    MerchantListItemModel.create(
        description = locationInfo?.address?.get(languageCode)?.takeIf(String::isNotEmpty),
        iconValue = IconValue(
            imageUrl = logoUrl.orEmpty(),
            res = R.drawable.merchant,
        ),
        percentage = percentage,
        title = name?.get(languageCode).orEmpty(),
        badgeText = if (isInstallmentOrDefault()) BadgeType.FULL else null,
        id = id.toString(),
    )
}

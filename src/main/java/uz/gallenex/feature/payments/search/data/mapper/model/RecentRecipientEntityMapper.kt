/*
 * Turns a Recipient into a relation of recent-recipient entities: a recipient row, plus optional
 * location and currency rows tied to it by the recipient id. Each localized field is split into
 * separate EN, RU and UZ values. Only toRecentRecipientRelation is public, and it assembles the
 * results of the three private mappers.
 */
package uz.gallenex.feature.payments.search.data.mapper.model

import uz.gallenex.common.shared.model.locale.LanguageCode
import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.feature.payments.search.data.model.RecipientInfo
import uz.gallenex.feature.payments.search.data.model.RecipientLocationInfo
import uz.myid.android.sdk.RecentRecipientEntity
import uz.myid.android.sdk.RecentRecipientRelation
import uz.myid.android.sdk.RecipientCurrencyEntity
import uz.myid.android.sdk.RecipientLocationEntity
import uz.myid.android.sdk.mapper

/**
 * A null categoryName, description, name or workTime leaves all three of its language columns
 * null; no empty-string fallback is applied here.
 */
private fun Recipient.toRecentRecipientEntity() = mapper<Recipient, RecentRecipientEntity> {
    // The timestamp is read from the clock when this block runs, so mapping the same recipient
    // again gives a newer value.
    RecentRecipientEntity(
        id = id,
        categoryId = categoryId,
        categoryNameEN = categoryName?.get(LanguageCode.EN),
        categoryNameRU = categoryName?.get(LanguageCode.RU),
        categoryNameUZ = categoryName?.get(LanguageCode.UZ),
        descriptionEN = description?.get(LanguageCode.EN),
        descriptionRU = description?.get(LanguageCode.RU),
        descriptionUZ = description?.get(LanguageCode.UZ),
        isParent = isParentOrDefault,
        isInstallmentAvailable = isInstallmentOrDefault,
        logoFileName = logoFileName,
        logoUrl = logoUrl,
        nameEN = name?.get(LanguageCode.EN),
        nameRU = name?.get(LanguageCode.RU),
        nameUZ = name?.get(LanguageCode.UZ),
        timestamp = System.currentTimeMillis(),
        parentId = parentId,
        percent = percentage,
        phoneNumber = phone,
        workTimeEN = workTime?.get(LanguageCode.EN),
        workTimeRU = workTime?.get(LanguageCode.RU),
        workTimeUZ = workTime?.get(LanguageCode.UZ)
    )
}

/**
 * recipientId comes from the caller rather than from RecipientInfo so the currency row points at
 * its owning Recipient; the info's own id goes into currencyInfoId.
 */
private fun RecipientInfo.toRecentRecipientInfoEntity(recipientId: Long) =
    mapper<RecipientInfo, RecipientCurrencyEntity> {
        RecipientCurrencyEntity(
            amountRatio = amountRatio,
            categoryId = categoryId,
            currencyInfoId = id,
            logoUrl = logoUrl,
            maxAmount = maxAmount,
            minAmount = minAmount,
            recipientId = recipientId,
            shortName = shortName,
            fullNameEN = fullName?.get(LanguageCode.EN),
            fullNameRU = fullName?.get(LanguageCode.RU),
            fullNameUZ = fullName?.get(LanguageCode.UZ),
            titleEN = title?.get(LanguageCode.EN),
            titleRU = title?.get(LanguageCode.RU),
            titleUZ = title?.get(LanguageCode.UZ),
            type = type
        )
    }

/**
 * Linked the same way as the currency row: recipientId ties this location to its Recipient. The
 * OrDefault accessors supply isActive, latitude and longitude.
 */
private fun RecipientLocationInfo.toRecentRecipientLocationInfoEntity(recipientId: Long) =
    mapper<RecipientLocationInfo, RecipientLocationEntity> {
        RecipientLocationEntity(
            addressEN = address?.get(LanguageCode.EN),
            addressRU = address?.get(LanguageCode.RU),
            addressUZ = address?.get(LanguageCode.UZ),
            isActive = isActiveOrDefault,
            latitude = latitudeOrDefault,
            longitude = longitudeOrDefault,
            recipientId = recipientId
        )
    }

/**
 * Both child rows get this Recipient's id. location or recipientInfo stays null when the source
 * field is null, because the safe call skips mapping. map() is called on each nested mapper to
 * obtain the value stored in the relation.
 */
fun Recipient.toRecentRecipientRelation() = mapper<Recipient, RecentRecipientRelation> {
    RecentRecipientRelation(
        location = locationInfo?.toRecentRecipientLocationInfoEntity(id)?.map(),
        recipient = toRecentRecipientEntity().map(),
        recipientInfo = recipientInfo?.toRecentRecipientInfoEntity(id)?.map()
    )
}

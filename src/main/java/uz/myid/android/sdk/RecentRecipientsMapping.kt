/*
 * Rebuilds search recipients from stored recent-recipient rows, so the search screen can show them
 * like fetched ones. Each relation becomes an anonymous Recipient built from the entity and its
 * optional currency info and location. Each localized text packs three language columns into one
 * LocaleData.
 */
package uz.myid.android.sdk

import uz.gallenex.common.shared.model.locale.LocaleData
import uz.gallenex.feature.payments.data.model.RecipientCategoryInfo
import uz.gallenex.feature.payments.data.model.RecipientInfo
import uz.gallenex.feature.payments.data.model.RecipientLocationInfo
import uz.gallenex.feature.payments.search.data.model.Recipient

/**
 * The stored recent recipients as the search's recipients: the reverse of
 * `Recipient.toRecentRecipientRelation`, each localized text from its EN, RU and UZ columns.
 */
internal class RecentRecipientsMapping(relations: List<RecentRecipientRelation>) {
    /**
     * Mapped once in the constructor; later changes to the relations list don't show here.
     */
    val recipients: List<Recipient> = relations.map { it.toRecipient() }

    private fun RecentRecipientRelation.toRecipient(): Recipient {
        val entity = recipient
        val info = recipientInfo
        val place = location
        // The returned object keeps values, not the entity, so each property is fixed at mapping
        // time.
        return object : Recipient {
            override val id: Long = entity.id
            /**
             * Each LocaleData is built even when all three columns are null, so these texts are
             * never null themselves.
             */
            override val name: LocaleData? = LocaleData(entity.nameEN, entity.nameRU, entity.nameUZ)
            override val categoryId: Long? = entity.categoryId
            override val categoryName: LocaleData? = LocaleData(entity.categoryNameEN, entity.categoryNameRU, entity.categoryNameUZ)
            override val description: LocaleData? = LocaleData(entity.descriptionEN, entity.descriptionRU, entity.descriptionUZ)
            override val workTime: LocaleData? = LocaleData(entity.workTimeEN, entity.workTimeRU, entity.workTimeUZ)
            override val logoUrl: String? = entity.logoUrl
            override val logoFileName: String? = entity.logoFileName
            /**
             * A null flag counts as false.
             */
            override val isParentOrDefault: Boolean = entity.isParent == true
            override val phone: String? = entity.phoneNumber
            /**
             * With no stored location this is null; a stored location with no coordinates reads
             * 0.0 for each.
             */
            override val locationInfo: RecipientLocationInfo? = place?.let {
                object : RecipientLocationInfo {
                    override val longitudeOrDefault: Double = it.longitude ?: 0.0
                    override val latitudeOrDefault: Double = it.latitude ?: 0.0
                    override val address: LocaleData? = LocaleData(it.addressEN, it.addressRU, it.addressUZ)
                    override val isActiveOrDefault: Boolean = it.isActive == true
                }
            }
            /**
             * Absent when no currency row was joined; its amounts and names are taken as stored.
             */
            override val recipientInfo: RecipientInfo? = info?.let {
                object : RecipientInfo {
                    override val logoUrl: String? = it.logoUrl
                    override val amountRatio: Int = it.amountRatio
                    override val id: Long = it.currencyInfoId
                    override val title: LocaleData? = LocaleData(it.titleEN, it.titleRU, it.titleUZ)
                    override val fullName: LocaleData? = LocaleData(it.fullNameEN, it.fullNameRU, it.fullNameUZ)
                    override val shortName: String = it.shortName
                    override val maxAmount: Long = it.maxAmount
                    override val minAmount: Long = it.minAmount
                    override val type: String? = it.type
                    override val categoryId: Long? = it.categoryId
                }
            }
            // The stored rows keep no category info or distance.
            override val categoryInfo: RecipientCategoryInfo? = null
            override val distance: Long? = null
            /**
             * The percentage and parent id stay null when their columns are null.
             */
            override val percentage: Double? = entity.percent
            /**
             * A null installment column also counts as false.
             */
            override val isInstallmentOrDefault: Boolean = entity.isInstallmentAvailable == true
            override val parentId: Long? = entity.parentId
        }
    }
}

/*
 * Value model for one payment list row: a title, a list id, and an optional card, icon, logo,
 * cashback and extra data. It is compared, hashed and printed field by field, and it never yields
 * a change payload.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.merchants.data.model.MerchantNameRu
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

class PaymentAddListItem(
    val title: Text,
    override val listId: Any,
    val id: Long? = null,
    val cardNumber: String? = null,
    subTitle: Text.Plain? = null,
    cashbackPercentage: String? = null,
    iconRes: Int? = null,
    logoUrl: String? = null,
    extraData: MerchantNameRu? = null,
) : ListItemPayload {
    /**
     * The constructor accepts only Text.Plain, but the property is widened to Text.
     */
    val subTitle: Text? = subTitle
    /**
     * The String argument is stored as a CharSequence, so equals compares it through the stored
     * object's own equals.
     */
    val cashbackPercentage: CharSequence? = cashbackPercentage
    val iconRes: Int? = iconRes
    /**
     * This and iconBgAttr are fixed theme attribute ids, the same for every instance, yet both
     * still take part in equals and hashCode.
     */
    val iconTint = R.attr.colorIconGreyContrast
    val iconBgAttr = R.attr.colorSubsectionBgDifferent
    val logoUrl: String? = logoUrl
    /**
     * No constructor argument sets this or cardType, so both are always null.
     */
    val errorDrawableResId: Int? = null
    val extraData: Any? = extraData
    val cardType: CardType? = null

    /**
     * Passes other to PayloadUtils.check and then always returns null, so no partial-update
     * payload is ever produced.
     */
    override fun calculatePayload(other: Any): Any? {
        PayloadUtils.check(other)
        return null
    }

    /**
     * Checks all thirteen properties in a fixed order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaymentAddListItem) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (listId != other.listId) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (cardNumber != other.cardNumber) {
            return false
        }
        if (cardType != other.cardType) {
            return false
        }
        if (subTitle != other.subTitle) {
            return false
        }
        if (cashbackPercentage != other.cashbackPercentage) {
            return false
        }
        if (iconRes != other.iconRes) {
            return false
        }
        if (iconTint != other.iconTint) {
            return false
        }
        if (iconBgAttr != other.iconBgAttr) {
            return false
        }
        if (logoUrl != other.logoUrl) {
            return false
        }
        if (errorDrawableResId != other.errorDrawableResId) {
            return false
        }
        return extraData == other.extraData
    }

    /**
     * Folds the same thirteen properties as equals with multiplier 31, and a null counts as 0.
     * Items that are equal therefore always hash equally.
     */
    override fun hashCode(): Int {
        val titleHash = title.hashCode() * 31
        val listIdHash = HashUtils.combine(listId, titleHash, 31)
        val idHash = (listIdHash + (id?.hashCode() ?: 0)) * 31
        val cardNumberHash = (idHash + (cardNumber?.hashCode() ?: 0)) * 31
        val cardTypeHash = (cardNumberHash + (cardType?.hashCode() ?: 0)) * 31
        val subTitleHash = (cardTypeHash + (subTitle?.hashCode() ?: 0)) * 31
        val cashbackHash = (subTitleHash + (cashbackPercentage?.hashCode() ?: 0)) * 31
        // With a null iconRes, this step gives ((cashbackHash * 31 + iconTint) * 31 + iconBgAttr)
        // * 31. The two attribute Ints are added directly.
        val iconHash = (((cashbackHash + (iconRes?.hashCode() ?: 0)) * 31 + iconTint) * 31 + iconBgAttr) * 31
        val logoUrlHash = (iconHash + (logoUrl?.hashCode() ?: 0)) * 31
        val errorDrawableHash = (logoUrlHash + (errorDrawableResId?.hashCode() ?: 0)) * 31
        return errorDrawableHash + (extraData?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PaymentAddListItem(title=" + title + ", listId=" + listId + ", id=" + id + ", cardNumber=" + cardNumber + ", cardType=" + cardType + ", subTitle=" + subTitle + ", cashbackPercentage=" + cashbackPercentage + ", iconRes=" + iconRes + ", iconTint=" + this.iconTint + ", iconBgAttr=" + this.iconBgAttr + ", logoUrl=" + logoUrl + ", errorDrawableResId=" + errorDrawableResId + ", extraData=" + extraData + ")"
    }
}

/*
 * Filters cards by brand by checking the card's concrete class, and parcels the brand as its enum
 * constant name.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.models.anor.AnorHumoCard
import uz.gallenex.common.card.manager.models.anor.AnorMasterCard
import uz.gallenex.common.card.manager.models.anor.AnorUzCard
import uz.gallenex.common.card.manager.models.card.HumoCard
import uz.gallenex.common.card.manager.models.card.UzCard
import uz.myid.android.sdk.CardBrand

class BrandCardFilter(val brand: CardBrand) : CardFilter {
    override fun describeContents(): Int = 0

    override fun invoke(card: AbstractCard): Boolean {
        // MASTER_CARD matches only AnorMasterCard, while UZ_CARD and HUMO each accept two classes.
        // For example, with HUMO both a HumoCard and an AnorHumoCard pass, but a UzCard does not.
        // The when has no else branch, so adding a CardBrand constant requires a new case here.
        return when (brand) {
            CardBrand.MASTER_CARD -> card is AnorMasterCard
            CardBrand.UZ_CARD -> card is UzCard || card is AnorUzCard
            CardBrand.HUMO -> card is HumoCard || card is AnorHumoCard
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand.name)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandCardFilter> = BrandCardFilterCreator()
    }

    class BrandCardFilterCreator : Parcelable.Creator<BrandCardFilter> {
        override fun createFromParcel(parcel: Parcel): BrandCardFilter {
            // valueOf throws IllegalArgumentException if the stored name matches no constant, and
            // !! throws if the string is null.
            return BrandCardFilter(CardBrand.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<BrandCardFilter?> {
            return arrayOfNulls(size)
        }
    }
}

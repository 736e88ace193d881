/*
 * Carries the arguments for the my-cards screen through a Parcel: an optional title, a card
 * filter, a wallet filter and an enabled flag. writeToParcel writes the fields in the order
 * isEnabled, title, cardFilter, walletFilter, and createFromParcel must read them in exactly that
 * order because a Parcel stores no field names.
 */
package uz.gallenex.feature.mycards.ui.arg

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter

class MyCardsScreenArg(
    val title: String?,
    val cardFilter: CardFilter,
    val walletFilter: WalletFilter,
    val isEnabled: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean slot here, so the flag is written as 1 or 0 and read back as true
        // for any non-zero value.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(title)
        out.writeParcelable(cardFilter, flags)
        out.writeParcelable(walletFilter, flags)
    }

    companion object CREATOR : Parcelable.Creator<MyCardsScreenArg> {
        override fun createFromParcel(parcel: Parcel) = MyCardsScreenArg(
            isEnabled = parcel.readInt() != 0,
            title = parcel.readString(),
            cardFilter = parcel.readParcelable<CardFilter>(MyCardsScreenArg::class.java.classLoader) as CardFilter,
            walletFilter = parcel.readParcelable<WalletFilter>(MyCardsScreenArg::class.java.classLoader) as WalletFilter
        )

        override fun newArray(size: Int): Array<MyCardsScreenArg?> {
            return arrayOfNulls(size)
        }
    }

}

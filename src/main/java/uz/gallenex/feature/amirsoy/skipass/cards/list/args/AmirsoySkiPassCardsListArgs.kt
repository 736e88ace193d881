/*
 * Carries a ski pass card list entry's id, optional balance, logo string and optional card type
 * through a Parcel. Decoding is done in createFromParcel, not in a secondary constructor. It reads
 * the nullable card type and balance first, each behind a 0 or 1 presence flag, then the id and
 * the logo. It then passes them to the constructor in that constructor's own parameter order.
 */
package uz.gallenex.feature.amirsoy.skipass.cards.list.args

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.EntryPoint2

class AmirsoySkiPassCardsListArgs(
    val cardId: Long,
    val balance: Long?,
    val recipientLogo: String,
    val cardType: EntryPoint2?,
) : Parcelable {

    /**
     * The write order puts cardType first and cardId near the end, which differs from the
     * constructor's parameter order. Any reordering here must be repeated in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (cardType) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeString(cardType.name)
            }
        }
        when (balance) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(balance)
            }
        }
        parcel.writeLong(cardId)
        parcel.writeString(recipientLogo)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal companion object CREATOR : Parcelable.Creator<AmirsoySkiPassCardsListArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoySkiPassCardsListArgs {
            // Fields are read in the order writeToParcel writes them
            val cardType = when (parcel.readInt()) {
                0 -> null
                else -> EntryPoint2.valueOf(parcel.readString()!!)
            }
            val balance = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            val cardId = parcel.readLong()
            val recipientLogo = parcel.readString()!!
            return AmirsoySkiPassCardsListArgs(cardId, balance, recipientLogo, cardType)
        }

        override fun newArray(size: Int): Array<AmirsoySkiPassCardsListArgs?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an Anor wallet as an immutable Parcelable value. writeToParcel and WalletCreator share one
 * field order, with the Amount nested right after id. transform routes the wallet to a
 * WalletVisitor's visitAnorWallet.
 */
package uz.gallenex.legacy.card.api.models.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.myid.android.sdk.WalletVisitor

data class AnorWallet(
    override val id: Long,
    override val amount: Amount,
    override val name: String,
    override val account: String,
    override val username: String,
    override val mfo: String,
) : AbstractWallet {

    override fun describeContents(): Int = 0

    /**
     * Formats id in decimal each time it is read, so an id of 42 gives "42".
     */
    override val idText: String
        get() = "$id"

    override fun <I, O> transform(visitor: WalletVisitor<I, O>, input: I): O {
        return visitor.visitAnorWallet(this, input)
    }

    /**
     * createFromParcel reads this exact sequence. Reordering or adding a field on only one side
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        amount.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(account)
        dest.writeString(username)
        dest.writeString(mfo)
    }

    class WalletCreator : Parcelable.Creator<AnorWallet> {
        /**
         * Every string here is read with !!, so a null slot throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel): AnorWallet {
            return AnorWallet(
                id = source.readLong(),
                amount = Amount.CREATOR.createFromParcel(source),
                name = source.readString()!!,
                account = source.readString()!!,
                username = source.readString()!!,
                mfo = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AnorWallet?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnorWallet> = WalletCreator()
    }

}

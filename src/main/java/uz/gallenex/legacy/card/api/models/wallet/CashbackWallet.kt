/*
 * Holds a cashback wallet as an immutable Parcelable value with the same field layout as
 * AnorWallet. writeToParcel and WalletCreator share one field order, with the Amount nested right
 * after id. transform sends the wallet to a WalletVisitor's visitCashbackWallet.
 */
package uz.gallenex.legacy.card.api.models.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.myid.android.sdk.WalletVisitor

data class CashbackWallet(
    override val id: Long,
    override val amount: Amount,
    override val name: String,
    override val account: String,
    override val username: String,
    override val mfo: String,
) : AbstractWallet {

    override fun describeContents(): Int = 0

    /**
     * Built from id on each access, so an id of 7 reads as "7".
     */
    override val idText: String
        get() = "$id"

    override fun <I, O> transform(visitor: WalletVisitor<I, O>, input: I): O {
        return visitor.visitCashbackWallet(this, input)
    }

    /**
     * This write order is the format WalletCreator relies on, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        amount.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(account)
        dest.writeString(username)
        dest.writeString(mfo)
    }

    class WalletCreator : Parcelable.Creator<CashbackWallet> {
        /**
         * All four strings use !!, so a parcel holding null for any of them throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): CashbackWallet {
            return CashbackWallet(
                id = source.readLong(),
                amount = Amount.CREATOR.createFromParcel(source),
                name = source.readString()!!,
                account = source.readString()!!,
                username = source.readString()!!,
                mfo = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CashbackWallet?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashbackWallet> = WalletCreator()
    }

}

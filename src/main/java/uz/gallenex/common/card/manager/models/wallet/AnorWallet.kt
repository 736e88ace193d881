/*
 * Holds one wallet's account data as an immutable value and carries it across Android Parcels.
 * Values come in through the primary constructor, the copying constructor or CREATOR, and leave
 * through the interface accessors and writeToParcel. A Parcel is read back by position, so
 * writeToParcel and createFromParcel must handle the ten fields in the same order; equals,
 * hashCode and toString all cover the same ten fields.
 */
package uz.gallenex.common.card.manager.models.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.models.WalletStatus
import uz.myid.android.sdk.XW0
import uz.myid.android.sdk.xU

/**
 * The first four strings are non-null, while iconUrl, accountType and errorMessage may be null;
 * the parcel reader, hashCode and the accessor return types all follow that split.
 */
class AnorWallet(
    private val id: Long,
    private val mfo: String,
    private val accountNumber: String,
    private val accountName: String,
    private val dateOpen: String,
    private val status: WalletStatus,
    private val iconUrl: String?,
    private val accountType: String?,
    private val errorMessage: String?,
    private val amount: Amount
) : AbstractWallet {

    /**
     * Copies another wallet object by reading its accessors in the order of the primary
     * constructor's parameters, so each value lands in the field that the same-named accessor
     * below returns.
     */
    constructor(wallet: xU) : this(
        wallet.id,
        wallet.e(),
        wallet.v(),
        wallet.l(),
        wallet.i(),
        wallet.status,
        wallet.j(),
        wallet.w(),
        wallet.d(),
        wallet.amount
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always returns null after passing o to XW0.a, whatever o is.
     */
    override fun calculatePayload(o: Any?): Any? {
        XW0.a(o)
        return null
    }

    /**
     * True only when other is also an AnorWallet and all ten fields match, so a CashbackWallet
     * with identical data is never equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnorWallet) return false

        if (id != other.id) return false
        if (mfo != other.mfo) return false
        if (accountNumber != other.accountNumber) return false
        if (accountName != other.accountName) return false
        if (dateOpen != other.dateOpen) return false
        if (status != other.status) return false
        if (iconUrl != other.iconUrl) return false
        if (accountType != other.accountType) return false
        if (errorMessage != other.errorMessage) return false
        if (amount != other.amount) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and 0 for null, so equal wallets
     * hash alike; for example, id 5 gives 5, then 155 plus mfo's hash, and so on.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mfo.hashCode()
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + accountName.hashCode()
        result = 31 * result + dateOpen.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnorWallet(id=$id, mfo=$mfo, accountNumber=$accountNumber, accountName=$accountName, dateOpen=$dateOpen, status=$status, iconUrl=$iconUrl, accountType=$accountType, errorMessage=$errorMessage, amount=$amount)"
    }

    class AnorWalletCreator : Parcelable.Creator<AnorWallet> {
        /**
         * Reads in exactly the order writeToParcel writes; the four !! reads throw
         * NullPointerException on a null slot, which writeToParcel cannot produce from these
         * non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): AnorWallet {
            return AnorWallet(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                WalletStatus.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                Amount.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnorWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnorWallet> = AnorWalletCreator()
    }

    override fun getId(): Long {
        return id
    }

    override fun e(): String {
        return mfo
    }

    override fun v(): String {
        return accountNumber
    }

    override fun l(): String {
        return accountName
    }

    override fun i(): String {
        return dateOpen
    }

    override fun getStatus(): WalletStatus {
        return status
    }

    override fun j(): String? {
        return iconUrl
    }

    override fun w(): String? {
        return accountType
    }

    override fun d(): String? {
        return errorMessage
    }

    override fun getAmount(): Amount {
        return amount
    }

    override fun getListId(): Any {
        return ""
    }

    /**
     * Field order here is the wire format: any reorder, insert or removal must be mirrored in
     * createFromParcel, or later reads pick up the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mfo)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
        parcel.writeString(dateOpen)
        status.writeToParcel(parcel, flags)
        parcel.writeString(iconUrl)
        parcel.writeString(accountType)
        parcel.writeString(errorMessage)
        amount.writeToParcel(parcel, flags)
    }
}

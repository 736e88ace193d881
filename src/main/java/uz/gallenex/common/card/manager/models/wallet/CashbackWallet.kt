/*
 * Keeps one wallet's account data as an immutable value and moves it through Android Parcels, with
 * the same ten fields, accessors and parcel layout as AnorWallet. Data enters through either
 * constructor or CREATOR and leaves through the accessors and writeToParcel. Reading and writing
 * depend on a shared positional field order, so the writer and the creator have to change
 * together.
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
 * Nullability is fixed per field: the first four strings must be non-null, while iconUrl,
 * accountType and errorMessage may be null, matching the reads in createFromParcel.
 */
class CashbackWallet(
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
     * Builds a copy by taking each accessor's value from wallet in the primary constructor's
     * parameter order.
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

    override fun describeContents(): Int = 0

    /**
     * Always returns null after passing o to XW0.a.
     */
    override fun calculatePayload(o: Any?): Any? {
        XW0.a(o)
        return null
    }

    /**
     * Equality requires the same class and all ten fields equal; an AnorWallet holding identical
     * data compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackWallet) return false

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
     * Combines the fields in declaration order with multiplier 31 and 0 for null, matching the
     * fields equals checks; an id of 7 starts result at 7, which becomes 217 plus mfo's hash.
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
        return "CashbackWallet(id=$id, mfo=$mfo, accountNumber=$accountNumber, accountName=$accountName, dateOpen=$dateOpen, status=$status, iconUrl=$iconUrl, accountType=$accountType, errorMessage=$errorMessage, amount=$amount)"
    }

    class CashbackWalletCreator : Parcelable.Creator<CashbackWallet> {
        /**
         * Reads fields in the order writeToParcel writes them; the !! reads throw if a non-null
         * slot is unexpectedly null.
         */
        override fun createFromParcel(parcel: Parcel): CashbackWallet {
            return CashbackWallet(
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

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<CashbackWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashbackWallet> = CashbackWalletCreator()
    }

    override fun getId(): Long = id

    override fun e(): String = mfo

    override fun v(): String = accountNumber

    override fun l(): String = accountName

    override fun i(): String = dateOpen

    override fun getStatus(): WalletStatus = status

    override fun j(): String? = iconUrl

    override fun w(): String? = accountType

    override fun d(): String? = errorMessage

    override fun getAmount(): Amount = amount

    override fun getListId(): Any = ""

    /**
     * The write order defines the parcel layout read by CashbackWalletCreator; status and amount
     * write themselves inline, receiving the same flags.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(mfo)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
        parcel.writeString(dateOpen)
        status.writeToParcel(parcel, i)
        parcel.writeString(iconUrl)
        parcel.writeString(accountType)
        parcel.writeString(errorMessage)
        amount.writeToParcel(parcel, i)
    }
}

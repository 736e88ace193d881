/*
 * Turns an `AccountInfo` into a `WalletData` that can also be parcelled. The secondary constructor
 * sets a fixed `OPEN` status and fills the date and text fields it has no source for with empty
 * strings. `writeToParcel` and `CREATOR.createFromParcel` mirror each other field by field. The
 * nullable `label`, `alias` and `note` are read without `!!`, so a null in any of them survives a
 * round trip.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.helper

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.models.WalletStatus
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.WalletData

class CommonCardModuleWalletData(
    private val id: Long,
    private val mfo: String,
    private val accountNumber: String,
    private val accountName: String,
    private val dateOpen: String,
    override val status: WalletStatus,
    private val label: String?,
    private val alias: String?,
    private val note: String?,
    override val amount: Amount
) : WalletData, Parcelable {

    /**
     * The status is always `OPEN`, whatever the account's real state. The amount is rebuilt from
     * the numeric currency code through `Currency.fromCode`.
     */
    constructor(wallet: AccountInfo) : this(
        id = wallet.id,
        mfo = wallet.label,
        accountNumber = wallet.account,
        accountName = wallet.name,
        dateOpen = "",
        status = WalletStatus.OPEN,
        label = "",
        alias = "",
        note = "",
        amount = Amount(wallet.amount.value, Currency.Companion.fromCode(wallet.amount.currency.code))
    )

    override fun getId(): Long = id
    override fun getAccountNumber(): String = accountNumber
    override fun getAccountName(): String = accountName

    override fun getMfo(): String = mfo
    override fun getDateOpen(): String = dateOpen
    override fun getLabel(): String? = label
    override fun getAlias(): String? = alias
    override fun getNote(): String? = note

    override fun describeContents(): Int = 0

    /**
     * The order of the writes is the format that `createFromParcel` reads back. Changing one side
     * without the other shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(mfo)
        dest.writeString(accountNumber)
        dest.writeString(accountName)
        dest.writeString(dateOpen)
        // `WalletStatus` is written as a `Parcelable`, so restoring it needs a class loader, just
        // as `amount` does.
        dest.writeParcelable(status, flags)
        dest.writeString(label)
        dest.writeString(alias)
        dest.writeString(note)
        dest.writeParcelable(amount, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonCardModuleWalletData> =
            object : Parcelable.Creator<CommonCardModuleWalletData> {
                // `mfo`, `accountNumber`, `accountName` and `dateOpen` use `!!` and throw if the
                // parcel holds null. The three nullable text fields are passed through as read.
                override fun createFromParcel(parcel: Parcel): CommonCardModuleWalletData =
                    CommonCardModuleWalletData(
                        id = parcel.readLong(),
                        mfo = parcel.readString()!!,
                        accountNumber = parcel.readString()!!,
                        accountName = parcel.readString()!!,
                        dateOpen = parcel.readString()!!,
                        status = parcel.readParcelable<WalletStatus>(
                            CommonCardModuleWalletData::class.java.classLoader
                        )!!,
                        label = parcel.readString(),
                        alias = parcel.readString(),
                        note = parcel.readString(),
                        amount = parcel.readParcelable<Amount>(
                            CommonCardModuleWalletData::class.java.classLoader
                        )!!
                    )

                // Returns a null-filled array of the requested size for the framework to populate.
                override fun newArray(size: Int): Array<CommonCardModuleWalletData?> =
                    arrayOfNulls(size)
            }
    }
}

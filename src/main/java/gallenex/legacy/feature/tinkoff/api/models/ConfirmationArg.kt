/*
 * Carries the data of a confirmation step: a receiver, a sender, four amounts, a reference number
 * and a Param. It can move between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Both lists must therefore change together.
 */
package gallenex.legacy.feature.tinkoff.api.models

import android.os.Parcel
import android.os.Parcelable

import gallenex.legacy.feature.tinkoff.api.models.request.Param

data class ConfirmationArg(
    val receiver: Arguments.Receiver,
    val sender: String,
    val debitAmount: Arguments.Amount,
    val commission: Arguments.Amount,
    val paymentAmount: Arguments.Amount,
    val conversionRate: Arguments.Amount,
    val platformReferenceNumber: String,
    val param: Param
) : Parcelable {
    /**
     * Nested objects are read through their own CREATORs with no type marker. Each read must match
     * the nested writeToParcel call at the same position. A null from readString fails at the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        Arguments.Receiver.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        Arguments.Amount.CREATOR.createFromParcel(parcel),
        Arguments.Amount.CREATOR.createFromParcel(parcel),
        Arguments.Amount.CREATOR.createFromParcel(parcel),
        Arguments.Amount.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        Param.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Passes flags unchanged to each nested writer, whose output lands inline between this
     * object's own strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        receiver.writeToParcel(parcel, flags)
        parcel.writeString(sender)
        debitAmount.writeToParcel(parcel, flags)
        commission.writeToParcel(parcel, flags)
        paymentAmount.writeToParcel(parcel, flags)
        conversionRate.writeToParcel(parcel, flags)
        parcel.writeString(platformReferenceNumber)
        param.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmationArg> {
            override fun createFromParcel(parcel: Parcel): ConfirmationArg {
                return ConfirmationArg(parcel)
            }

            override fun newArray(size: Int): Array<ConfirmationArg?> {
                return arrayOfNulls(size)
            }
        }
    }
}

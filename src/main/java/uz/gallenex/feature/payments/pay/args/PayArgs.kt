/*
 * Bundles the arguments of a payment (ids, creation time, commission, discount, check request,
 * recipient, info rows and template id) into one Parcelable. writeToParcel and PayArgsCreator must
 * walk the fields in the identical order, because a Parcel stores no field names and a mismatch
 * misreads every later value. Nullable numbers are written as an int flag, 0 for absent and 1 for
 * present, followed by the value only when it is present.
 */
package uz.gallenex.feature.payments.pay.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

class PayArgs : Parcelable {

    class PayArgsCreator : Parcelable.Creator<PayArgs> {

        override fun createFromParcel(parcel: Parcel): PayArgs {
            // Named arguments are evaluated in the order written here, and that order must stay
            // the write order of writeToParcel.
            return PayArgs(
                paymentId = if (parcel.readInt() != 0) parcel.readLong() else null,
                createdAt = parcel.readLong(),
                commissionPercent = if (parcel.readInt() != 0) parcel.readDouble() else null,
                discountId = if (parcel.readInt() != 0) parcel.readLong() else null,
                checkRequest = parcel.readParcelable<CheckRequest>(PayArgs::class.java.classLoader)!!,
                recipient = parcel.readParcelable<Recipient>(PayArgs::class.java.classLoader)!!,
                paymentInfoList = run {
                    // The count written by writeToParcel sizes the list; items follow inline with
                    // no class name, so they are read straight through LinearInfo.CREATOR.
                    val size = parcel.readInt()
                    val list = ArrayList<LinearInfo>(size)
                    for (i in 0 until size) {
                        list.add(LinearInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                templateId = if (parcel.readInt() != 0) parcel.readLong() else null,
            )
        }

        override fun newArray(size: Int): Array<PayArgs?> {
            return arrayOfNulls(size)
        }
    }

    val paymentId: Long?

    val createdAt: Long

    val commissionPercent: Double?

    val discountId: Long?

    val checkRequest: CheckRequest

    val recipient: Recipient

    val paymentInfoList: List<LinearInfo>

    val templateId: Long?

    constructor(
        paymentId: Long?,
        createdAt: Long,
        commissionPercent: Double?,
        discountId: Long?,
        checkRequest: CheckRequest,
        recipient: Recipient,
        paymentInfoList: List<LinearInfo>,
        templateId: Long?
    ) {
        this.paymentId = paymentId
        this.createdAt = createdAt
        this.commissionPercent = commissionPercent
        this.discountId = discountId
        this.checkRequest = checkRequest
        this.recipient = recipient
        this.paymentInfoList = paymentInfoList
        this.templateId = templateId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (paymentId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(paymentId)
        }
        out.writeLong(createdAt)
        if (commissionPercent == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(commissionPercent)
        }
        if (discountId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(discountId)
        }
        // writeParcelable records the class name before the object, and readParcelable on the read
        // side needs it to pick the creator.
        out.writeParcelable(checkRequest, flags)
        out.writeParcelable(recipient, flags)
        // The size prefix tells the reader how many LinearInfo entries follow; an empty list
        // writes just 0.
        out.writeInt(paymentInfoList.size)
        for (item in paymentInfoList) {
            item.writeToParcel(out, flags)
        }
        if (templateId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(templateId)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PayArgs> = PayArgsCreator()
    }
}

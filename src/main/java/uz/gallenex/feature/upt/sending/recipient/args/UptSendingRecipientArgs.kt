/*
 * Carries the sending details handed to the recipient step as one Parcelable, with the nested
 * Sender and AdditionalParam values parceled inline. writeToParcel and
 * RecipientArgsCreator.createFromParcel walk the fields in the same fixed order, so adding,
 * removing or reordering a field needs the same change on both sides. Optional values are written
 * with a presence flag or as nullable strings, and the parameter list is written with a size
 * prefix. equals and hashCode cover every field, and doubles are compared through compareTo.
 */
package uz.gallenex.feature.upt.sending.recipient.args

import android.os.Parcel
import android.os.Parcelable

class UptSendingRecipientArgs(
    val country: String,
    val sendingTypeId: Long,
    val sendingTypeName: String,
    val exchangeRate: Double,
    val exchangeRateForLimitUpdate: Double?,
    val amount: Long,
    val commissionAmount: Long,
    val totalAmount: Double,
    val senderCurrency: String,
    val receiverCurrency: String,
    val sender: Sender,
    val additionalParams: List<AdditionalParam>
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeLong(sendingTypeId)
        out.writeString(sendingTypeName)
        out.writeDouble(exchangeRate)
        // Writes an int presence flag before the optional rate: null becomes just 0, while 1.25
        // becomes 1 followed by 1.25. The creator reads this back by checking readInt() == 0.
        if (exchangeRateForLimitUpdate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(exchangeRateForLimitUpdate)
        }
        out.writeLong(amount)
        out.writeLong(commissionAmount)
        out.writeDouble(totalAmount)
        out.writeString(senderCurrency)
        out.writeString(receiverCurrency)
        // Sender adds no marker of its own, so its seven fields land inline here, and
        // Sender.CREATOR must be called at this same point when reading.
        sender.writeToParcel(out, flags)
        // The size prefix tells the reader how many AdditionalParam records follow; for example,
        // two params are written as 2, then four strings each.
        out.writeInt(additionalParams.size)
        for (param in additionalParams) {
            param.writeToParcel(out, flags)
        }
    }

    /**
     * Describes the sender's payment source; bin is its only nullable field and the only string
     * read back without a non-null check.
     */
    class Sender(
        val paymentSource: String,
        val paymentSourceType: String,
        val procType: String,
        val currency: String,
        val paymentSourceName: String,
        val maskedPan: String,
        val bin: String?
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentSource)
            out.writeString(paymentSourceType)
            out.writeString(procType)
            out.writeString(currency)
            out.writeString(paymentSourceName)
            out.writeString(maskedPan)
            // Parcel.writeString accepts null, and the matching readString in SenderCreator
            // returns it without !!, so a missing bin survives the round trip.
            out.writeString(bin)
        }

        class SenderCreator : Parcelable.Creator<Sender> {
            override fun createFromParcel(parcel: Parcel): Sender {
                // Field order must match writeToParcel; the first six strings throw
                // NullPointerException on null because of !!.
                return Sender(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Sender>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Sender> = SenderCreator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sender) return false

            if (paymentSource != other.paymentSource) return false
            if (paymentSourceType != other.paymentSourceType) return false
            if (procType != other.procType) return false
            if (currency != other.currency) return false
            if (paymentSourceName != other.paymentSourceName) return false
            if (maskedPan != other.maskedPan) return false
            if (bin != other.bin) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paymentSource.hashCode()
            result = 31 * result + paymentSourceType.hashCode()
            result = 31 * result + procType.hashCode()
            result = 31 * result + currency.hashCode()
            result = 31 * result + paymentSourceName.hashCode()
            result = 31 * result + maskedPan.hashCode()
            // Kotlin's nullable hashCode gives 0 for a null bin, so it still folds into the
            // 31-based combination.
            result = 31 * result + bin.hashCode()
            return result
        }

        override fun toString(): String {
            return "Sender(paymentSource=$paymentSource, paymentSourceType=$paymentSourceType, procType=$procType, currency=$currency, paymentSourceName=$paymentSourceName, maskedPan=$maskedPan, bin=$bin)"
        }
    }

    /**
     * One labelled key-value entry with a mask string; all four strings are required and are read
     * back with !!.
     */
    class AdditionalParam(
        val key: String,
        val label: String,
        val value: String,
        val valueMask: String
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(key)
            out.writeString(label)
            out.writeString(value)
            out.writeString(valueMask)
        }

        class AdditionalParamCreator : Parcelable.Creator<AdditionalParam> {
            override fun createFromParcel(parcel: Parcel): AdditionalParam {
                // Reads the four strings in the order that writeToParcel wrote them.
                return AdditionalParam(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AdditionalParam>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalParam> = AdditionalParamCreator()
        }
    }

    class RecipientArgsCreator : Parcelable.Creator<UptSendingRecipientArgs> {
        override fun createFromParcel(parcel: Parcel): UptSendingRecipientArgs {
            // Arguments follow writeToParcel exactly; reading one field too many or too few shifts
            // every later value onto the wrong bytes.
            return UptSendingRecipientArgs(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                Sender.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<AdditionalParam>(size).apply {
                        // Each entry is read by AdditionalParam.CREATOR right after the previous
                        // one, matching the loop in writeToParcel.
                        repeat(size) { add(AdditionalParam.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UptSendingRecipientArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UptSendingRecipientArgs> = RecipientArgsCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UptSendingRecipientArgs) return false

        if (country != other.country) return false
        if (sendingTypeId != other.sendingTypeId) return false
        if (sendingTypeName != other.sendingTypeName) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equality in line with the Double.hashCode values used below.
        if (exchangeRate.compareTo(other.exchangeRate) != 0) return false
        // Boxed equality, so NaN and signed zeros compare like Double.equals
        if (exchangeRateForLimitUpdate as Any? != other.exchangeRateForLimitUpdate) return false
        if (amount != other.amount) return false
        if (commissionAmount != other.commissionAmount) return false
        if (totalAmount.compareTo(other.totalAmount) != 0) return false
        if (senderCurrency != other.senderCurrency) return false
        if (receiverCurrency != other.receiverCurrency) return false
        if (sender != other.sender) return false
        if (additionalParams != other.additionalParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals checks, multiplying by 31 at each step; a null
        // exchangeRateForLimitUpdate contributes 0.
        var result = country.hashCode()
        result = 31 * result + sendingTypeId.hashCode()
        result = 31 * result + sendingTypeName.hashCode()
        result = 31 * result + exchangeRate.hashCode()
        result = 31 * result + exchangeRateForLimitUpdate.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + commissionAmount.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + senderCurrency.hashCode()
        result = 31 * result + receiverCurrency.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + additionalParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "UptSendingRecipientArgs(country=$country, sendingTypeId=$sendingTypeId, sendingTypeName=$sendingTypeName, exchangeRate=$exchangeRate, exchangeRateForLimitUpdate=$exchangeRateForLimitUpdate, amount=$amount, commissionAmount=$commissionAmount, totalAmount=$totalAmount, senderCurrency=$senderCurrency, receiverCurrency=$receiverCurrency, sender=$sender, additionalParams=$additionalParams)"
    }
}

/*
 * Parcelable argument carrying an order id and four URLs. Its hand-written equals, hashCode and
 * toString give value semantics over all five fields. The parcel holds idOrder first, then the
 * URLs, and the creator reads them in that order.
 */
package uz.gallenex.feature.asia.pay.flow.api.args

import android.os.Parcel
import android.os.Parcelable

public class TransactionScreenArgument(
    public val paymentUrl: String,
    public val idOrder: Int,
    public val successUrl: String,
    public val failUrl: String,
    public val backUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Reference identity returns early; otherwise all five fields must match, with the int
     * compared before the strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionScreenArgument) return false
        if (idOrder != other.idOrder) return false
        if (paymentUrl != other.paymentUrl) return false
        if (successUrl != other.successUrl) return false
        if (failUrl != other.failUrl) return false
        if (backUrl != other.backUrl) return false
        return true
    }

    /**
     * Starts from idOrder and folds in each URL with the 31 multiplier over the same fields as
     * equals, so equal objects hash equally. For example, idOrder 2 gives 2, then 62 plus
     * paymentUrl's hash, and so on, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = idOrder
        result = 31 * result + paymentUrl.hashCode()
        result = 31 * result + successUrl.hashCode()
        result = 31 * result + failUrl.hashCode()
        result = 31 * result + backUrl.hashCode()
        return result
    }

    override fun toString(): String =
        "TransactionScreenArgument(idOrder=$idOrder, paymentUrl=$paymentUrl, successUrl=$successUrl, failUrl=$failUrl, backUrl=$backUrl)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idOrder)
        dest.writeString(paymentUrl)
        dest.writeString(successUrl)
        dest.writeString(failUrl)
        dest.writeString(backUrl)
    }

    public class TransactionScreenArgumentCreator : Parcelable.Creator<TransactionScreenArgument> {
        override fun createFromParcel(parcel: Parcel): TransactionScreenArgument = with(parcel) {
            // Named arguments are listed in read order rather than declaration order, so each read
            // lands in its matching field. The !! relies on the strings having been written
            // non-null.
            TransactionScreenArgument(
                idOrder = readInt(),
                paymentUrl = readString()!!,
                successUrl = readString()!!,
                failUrl = readString()!!,
                backUrl = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TransactionScreenArgument?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TransactionScreenArgument> = TransactionScreenArgumentCreator()
    }
}

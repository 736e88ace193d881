/*
 * Transaction states, each paired with a lowercase string value. fromValue maps such strings
 * case-insensitively, while parceling uses the constant name.
 */
package uz.gallenex.feature.asia.pay.flow.api.args

import android.os.Parcel
import android.os.Parcelable

public enum class AsiaPayTransactionStatus(public val value: String) : Parcelable {
    INIT("init"),
    PROCESS("process"),
    SUCCESSFUL("successful"),
    REFUND_PROCESS("refund_process"),
    REFUND("refund"),
    ERROR("error"),
    FAIL("fail"),
    PAYMENT_COMPLETED("payment_completed"),
    ;

    public companion object {
        private val LOOKUP: Map<String, AsiaPayTransactionStatus> = mapOf(
            PROCESS.value to PROCESS,
        ) + AsiaPayTransactionStatus.entries.associateBy { it.value.uppercase() }

        /**
         * The input is uppercased before lookup, so "refund_process" becomes the key
         * REFUND_PROCESS and yields REFUND_PROCESS. Any string with no matching value yields FAIL
         * rather than throwing.
         */
        public fun fromValue(value: String): AsiaPayTransactionStatus =
            LOOKUP[value.uppercase()] ?: FAIL

        @JvmField
        public val CREATOR: Parcelable.Creator<AsiaPayTransactionStatus> =
            AsiaPayTransactionStatusCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes name, not value, and the creator reads it back with valueOf, so both sides
        // must keep the same representation.
        dest.writeString(name)
    }

    public class AsiaPayTransactionStatusCreator : Parcelable.Creator<AsiaPayTransactionStatus> {
        override fun createFromParcel(parcel: Parcel): AsiaPayTransactionStatus =
            AsiaPayTransactionStatus.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AsiaPayTransactionStatus?> = arrayOfNulls(size)
    }
}

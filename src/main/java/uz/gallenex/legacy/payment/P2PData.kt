/*
 * Holds monitoring cheque and transaction identifiers and an account string for a payment,
 * parcelled as three strings in declaration order.
 */
package uz.gallenex.legacy.payment

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.SerializedName

data class P2PData(
	@SerializedName("monitoringChequeId")
	val monitoringChequeId: String?,

	@SerializedName("monitoringTransactionId")
	val monitoringTransactionId: String?,

	@SerializedName("ACCOUNT")
	val account: String?
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(monitoringChequeId)
		out.writeString(monitoringTransactionId)
		out.writeString(account)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<P2PData> {
		/**
		 * Arguments are read in the order writeToParcel wrote them. All three are strings, so
		 * swapping two would mix up identifiers without any error.
		 */
		override fun createFromParcel(parcel: Parcel): P2PData {
			return P2PData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<P2PData?> {
			return arrayOfNulls(size)
		}
	}
}

/*
 * Describes one side of a payment: a name, amounts, commission, currency and optional P2PData. It
 * flattens itself into a Parcel so that CheckDTO can embed it as sender or receiver. Each nullable
 * number and the nested data get a 1/0 flag before their value, while strings are written bare.
 * createFromParcel must read in the same order as writeToParcel.
 */
package uz.gallenex.legacy.payment

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.SerializedName

data class Item(
	@SerializedName("name")
	val name: String?,

	@SerializedName("amount")
	val amount: Long?,

	@SerializedName("commissionAmount")
	val commissionAmount: Long?,

	@SerializedName("commission")
	val commission: Float?,

	@SerializedName("currency")
	val currency: String?,

	@SerializedName("data")
	val data: P2PData?
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)

		if (amount != null) {
			out.writeInt(1)
			out.writeLong(amount)
		} else {
			out.writeInt(0)
		}

		if (commissionAmount != null) {
			out.writeInt(1)
			out.writeLong(commissionAmount)
		} else {
			out.writeInt(0)
		}
		if (commission != null) {
			out.writeInt(1)
			out.writeFloat(commission)
		} else {
			out.writeInt(0)
		}
		out.writeString(currency)
		if (data != null) {
			out.writeInt(1)
			data.writeToParcel(out, flags)
		} else {
			out.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Item> {
		/**
		 * No header of its own is read here, so CheckDTO calls this right after it has read the
		 * presence flag.
		 */
		override fun createFromParcel(parcel: Parcel): Item {
			val name = parcel.readString()
			val amount = if (parcel.readInt() == 0) null else parcel.readLong()
			val commissionAmount = if (parcel.readInt() == 0) null else parcel.readLong()
			val commission = if (parcel.readInt() == 0) null else parcel.readFloat()
			val currency = parcel.readString()
			val data = if (parcel.readInt() == 0) null else P2PData.createFromParcel(parcel)

			return Item(name, amount, commissionAmount, commission, currency, data)
		}

		override fun newArray(size: Int): Array<Item?> {
			return arrayOfNulls(size)
		}
	}
}

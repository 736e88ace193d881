/*
 * Carries a payment check record that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order. Each nullable number, the map and each
 * nested Item get a 1/0 presence flag first, while strings are written directly. createFromParcel
 * reads them back in exactly that order, so a change to one method must be mirrored in the other.
 * Nested Items are written and read inline through their own parcel methods.
 */
package uz.gallenex.legacy.payment

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.SerializedName

data class CheckDTO(
	@SerializedName("id")
	val id: Long,

	@SerializedName("recipientShortName")
	val recipientShortName: String?,

	@SerializedName("sessionId")
	val sessionId: String?,

	@SerializedName("amount")
	val amount: Long?,

	@SerializedName("account")
	val account: String?,

	@SerializedName("currency")
	val currency: Int?,

	@SerializedName("extId")
	val extId: String?,

	@SerializedName("responseTime")
	val responseTime: String?,

	@SerializedName("responseText")
	val responseText: String?,

	@SerializedName("data")
	val data: HashMap<String, String>?,

	@SerializedName("sender")
	val sender: Item?,

	@SerializedName("receiver")
	val receiver: Item?
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeLong(id)
		out.writeString(recipientShortName)
		out.writeString(sessionId)
		// Example: an amount of 500 is written as int 1 and then long 500. A null amount is
		// written as int 0 alone, and the reader checks this flag before it reads a long.
		if (amount != null) {
			out.writeInt(1)
			out.writeLong(amount)
		} else {
			out.writeInt(0)
		}
		out.writeString(account)
		if (currency != null) {
			out.writeInt(1)
			out.writeInt(currency)
		} else {
			out.writeInt(0)
		}
		out.writeString(extId)
		out.writeString(responseTime)
		out.writeString(responseText)

		if (data != null) {
			out.writeInt(1)
			// The entry count comes first so the reader knows how many key/value string pairs
			// follow.
			out.writeInt(data.size)
			data.forEach {
				out.writeString(it.key)
				out.writeString(it.value)
			}
		} else {
			out.writeInt(0)
		}

		if (sender != null) {
			out.writeInt(1)
			sender.writeToParcel(out, flags)
		} else {
			out.writeInt(0)
		}

		if (receiver != null) {
			out.writeInt(1)
			receiver.writeToParcel(out, flags)
		} else {
			out.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheckDTO> {
		override fun createFromParcel(parcel: Parcel): CheckDTO {
			val id = parcel.readLong()
			val recipientShortName = parcel.readString()
			val sessionId = parcel.readString()
			val amount = if (parcel.readInt() == 0) null else parcel.readLong()
			val account = parcel.readString()
			val currency = if (parcel.readInt() == 0) null else parcel.readInt()
			val extId = parcel.readString()
			val responseTime = parcel.readString()
			val responseText = parcel.readString()
			val data = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				// Parcel strings can come back null, so the map is built with nullable types
				// before the cast.
				val tmpData = HashMap<String?, String?>(size)
				for (i in 0 until size) {
					tmpData[parcel.readString()] = parcel.readString()
				}
				// Entries are taken as they were written, without null checks.
				@Suppress("UNCHECKED_CAST")
				tmpData as HashMap<String, String>
			}
			val sender = if (parcel.readInt() == 0) null else Item.createFromParcel(parcel)
			val receiver = if (parcel.readInt() == 0) null else Item.createFromParcel(parcel)

			return CheckDTO(
				id,
				recipientShortName,
				sessionId,
				amount,
				account,
				currency,
				extId,
				responseTime,
				responseText,
				data,
				sender,
				receiver
			)
		}

		override fun newArray(size: Int): Array<CheckDTO?> {
			return arrayOfNulls(size)
		}
	}
}

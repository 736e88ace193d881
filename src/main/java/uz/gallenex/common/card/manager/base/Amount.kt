/*
 * Pairs a Long value with a Currency and parcels them in a fixed order: the value first, then the
 * currency's name.
 */
package uz.gallenex.common.card.manager.base

import android.os.Parcel
import android.os.Parcelable

data class Amount(
	val value: Long,
	val currency: Currency,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeLong(value)
		currency.writeToParcel(out, flags)
	}

	companion object CREATOR : Parcelable.Creator<Amount> {
		/**
		 * Reads in the order writeToParcel wrote; swapping the reads would misparse the parcel.
		 */
		override fun createFromParcel(parcel: Parcel): Amount = Amount(
			value = parcel.readLong(),
			currency = Currency.CREATOR.createFromParcel(parcel)
		)

		override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
	}
}

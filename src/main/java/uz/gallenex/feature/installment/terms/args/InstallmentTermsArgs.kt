/*
 * Wraps one Long so it can travel between Android components as a Parcelable, where writeToParcel
 * and createFromParcel move that single value.
 */
package uz.gallenex.feature.installment.terms.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentTermsArgs(val value: Long) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(value)
	}

	/**
	 * Android finds the creator through a static field named CREATOR, which is why the companion
	 * object carries that name.
	 */
	companion object CREATOR : Parcelable.Creator<InstallmentTermsArgs> {
		override fun createFromParcel(parcel: Parcel): InstallmentTermsArgs {
			return InstallmentTermsArgs(parcel.readLong())
		}

		override fun newArray(size: Int): Array<InstallmentTermsArgs?> {
			return arrayOfNulls(size)
		}
	}

}

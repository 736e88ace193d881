/*
 * Parcelable argument holding one phone number; writeToParcel writes it as a single string, and
 * the CREATOR field, backed by the nested creator, reads it back from the same position to rebuild
 * the object.
 */
package uz.gallenex.feature.account.change.phone.number.success.args

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

public class ChangePhoneNumberSuccessArgs(
  @JvmField
  public val phoneNumber: String,
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(phoneNumber)
  }

  override fun describeContents(): Int {
    return 0
  }

  public class ChangePhoneNumberSuccessArgsCreator : Parcelable.Creator<ChangePhoneNumberSuccessArgs> {
    override fun createFromParcel(parcel: Parcel): ChangePhoneNumberSuccessArgs {
      // Reading must mirror writeToParcel; a null string here makes the non-null assertion throw.
      return ChangePhoneNumberSuccessArgs(phoneNumber = parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ChangePhoneNumberSuccessArgs?> {
      return arrayOfNulls(size)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangePhoneNumberSuccessArgs> = ChangePhoneNumberSuccessArgsCreator()
  }
}

/*
 * Carries one phone number between Android components as a Parcelable: writeToParcel stores it as
 * a single string, and CREATOR rebuilds the object through the nested creator, which reads that
 * same string back.
 */
package uz.gallenex.feature.account.change.phone.number.otp.args

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

public class ChangePhoneNumberOtpArgs(
  @JvmField
  public val phoneNumber: String,
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(phoneNumber)
  }

  override fun describeContents(): Int {
    return 0
  }

  public class ChangePhoneNumberOtpArgsCreator : Parcelable.Creator<ChangePhoneNumberOtpArgs> {
    override fun createFromParcel(parcel: Parcel): ChangePhoneNumberOtpArgs {
      // The non-null assertion throws if the parcel holds a null string at this position.
      return ChangePhoneNumberOtpArgs(phoneNumber = parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ChangePhoneNumberOtpArgs?> {
      return arrayOfNulls(size)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangePhoneNumberOtpArgs> = ChangePhoneNumberOtpArgsCreator()
  }
}

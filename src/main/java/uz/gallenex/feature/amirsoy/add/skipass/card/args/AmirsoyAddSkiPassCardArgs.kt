/*
 * Parcelable argument bundle with three optional fields: an entry point enum, a category ID and a
 * recipient ID. Each field is written as an int flag, 0 for null and 1 for present, followed by
 * the value only when present, and the creator reads flags and values back in that same order.
 */
package uz.gallenex.feature.amirsoy.add.skipass.card.args

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import uz.myid.android.sdk.EntryPoint as sh1

public data class AmirsoyAddSkiPassCardArgs(
  @JvmField
  public val entryPoint: sh1?,
  @JvmField
  public val categoryId: Long?,
  @JvmField
  public val recipientId: Long?,
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (entryPoint == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The enum is stored by its name, so valueOf on read throws if the stored name matches no
      // constant.
      out.writeString(entryPoint.name)
    }
    if (categoryId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(categoryId)
    }
    if (recipientId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(recipientId)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  public class AmirsoyAddSkiPassCardArgsCreator : Parcelable.Creator<AmirsoyAddSkiPassCardArgs> {
    override fun createFromParcel(parcel: Parcel): AmirsoyAddSkiPassCardArgs {
      return AmirsoyAddSkiPassCardArgs(
        entryPoint = if (parcel.readInt() == 0) null else sh1.valueOf(parcel.readString()!!),
        categoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
        recipientId = if (parcel.readInt() == 0) null else parcel.readLong(),
      )
    }

    override fun newArray(size: Int): Array<AmirsoyAddSkiPassCardArgs?> {
      return arrayOfNulls(size)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<AmirsoyAddSkiPassCardArgs> = AmirsoyAddSkiPassCardArgsCreator()
  }
}

/*
 * Carries one selectable language through a Parcel by writing its id string and three ints in a
 * fixed order, which the nested creator reads back in that same order.
 */
package uz.gallenex.feature.base.select.language.api.args

import android.os.Parcel
import android.os.Parcelable

class LanguageModel(
    val id: String,
    val position: Int,
    val nameResId: Int,
    val flagResId: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeInt(position)
        writeInt(nameResId)
        writeInt(flagResId)
    }

    class LanguageModelCreator : Parcelable.Creator<LanguageModel> {
        override fun createFromParcel(parcel: Parcel): LanguageModel =
            with(parcel) {
                // Reads follow the write order exactly. The !! throws if the id slot holds null,
                // and writeToParcel never writes null there because id is non-null.
                LanguageModel(readString()!!, readInt(), readInt(), readInt())
            }
        override fun newArray(size: Int): Array<LanguageModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageModel> = LanguageModelCreator()
    }
}

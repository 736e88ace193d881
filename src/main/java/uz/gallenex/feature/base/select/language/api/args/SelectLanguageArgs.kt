/*
 * Parcels a list of language models as a count followed by each model's fields written inline, and
 * rebuilds the list by reading that many models back through the model's own creator.
 */
package uz.gallenex.feature.base.select.language.api.args

import android.os.Parcel
import android.os.Parcelable

class SelectLanguageArgs(
    val languages: List<LanguageModel>
) : Parcelable {
    class SelectLanguageArgsCreator : Parcelable.Creator<SelectLanguageArgs> {
        override fun createFromParcel(parcel: Parcel): SelectLanguageArgs =
            with(parcel) {
                val size = readInt()
                val languages = ArrayList<LanguageModel>(size)
                // Each item is read with LanguageModel.CREATOR directly because writeToParcel
                // writes no class name per item. A count of 0 yields an empty list.
                repeat(size) { languages.add(LanguageModel.CREATOR.createFromParcel(parcel)) }
                SelectLanguageArgs(languages)
            }
        override fun newArray(size: Int): Array<SelectLanguageArgs?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(languages.size)
        languages.forEach { it.writeToParcel(parcel, flags) }
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectLanguageArgs> = SelectLanguageArgsCreator()
    }
}

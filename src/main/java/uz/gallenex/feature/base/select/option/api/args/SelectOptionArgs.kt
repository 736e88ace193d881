/*
 * Parcels the arguments for an option picker: an optional key, a title, the option list, and an
 * optional footer and footnote. The list goes out as a count followed by each option inline,
 * between the title and the footer. The short constructor fixes the key to "installmentPeriod" and
 * leaves the footnote null.
 */
package uz.gallenex.feature.base.select.option.api.args

import android.os.Parcel
import android.os.Parcelable

class SelectOptionArgs(
    val key: String?,
    val title: String,
    val footer: String?,
    val footnote: String?,
    val options: List<Option>
) : Parcelable {

    constructor(
        title: String,
        options: List<Option>,
        footer: String?,
    ) : this(
        key = "installmentPeriod",
        title = title,
        footer = footer,
        footnote = null,
        options = options
    )

    class SelectOptionArgsCreator : Parcelable.Creator<SelectOptionArgs> {
        override fun createFromParcel(parcel: Parcel): SelectOptionArgs =
            with(parcel) {
                val key = readString()
                val title = readString()!!
                val size = readInt()
                val options = ArrayList<Option>(size)
                repeat(size) { options.add(Option.CREATOR.createFromParcel(parcel)) }
                SelectOptionArgs(
                    key = key,
                    title = title,
                    footer = readString(),
                    footnote = readString(),
                    options = options
                )
            }

        override fun newArray(size: Int): Array<SelectOptionArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(title)
        writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        writeString(footer)
        writeString(footnote)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectOptionArgs> = SelectOptionArgsCreator()
    }
}

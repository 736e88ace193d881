/*
 * Carries one optional PDF source string through a Parcel; writeToParcel writes it and CREATOR
 * reads it back from the same position.
 */
package uz.gallenex.feature.pdf.viewer.args

import android.os.Parcel
import android.os.Parcelable

class PdfViewerArgs(
    val pdfSource: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // writeString accepts null, and readString returns it as null.
            writeString(pdfSource)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PdfViewerArgs> {
            override fun createFromParcel(parcel: Parcel) = PdfViewerArgs(
                pdfSource = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PdfViewerArgs>(size)
        }
    }
}

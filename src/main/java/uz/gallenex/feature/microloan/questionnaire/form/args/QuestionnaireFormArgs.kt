/*
 * Sends a questionnaire id and two flags between Android components through a Parcel.
 */
package uz.gallenex.feature.microloan.questionnaire.form.args

import android.os.Parcel
import android.os.Parcelable

class QuestionnaireFormArgs(
    val draftSaved: Boolean,
    val readOnly: Boolean,
    val questionnaireId: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Write order must match the read order in createFromParcel, or values land in the
            // wrong fields.
            writeLong(questionnaireId)
            writeInt(if (draftSaved) 1 else 0)
            writeInt(if (readOnly) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuestionnaireFormArgs> {
        override fun createFromParcel(parcel: Parcel): QuestionnaireFormArgs {
            val questionnaireId = parcel.readLong()
            // Nonzero reads as true, mirroring the 1/0 encoding.
            val draftSaved = parcel.readInt() != 0
            val readOnly = parcel.readInt() != 0
            // The constructor takes the flags before the id, unlike the parcel order.
            return QuestionnaireFormArgs(draftSaved, readOnly, questionnaireId)
        }

        override fun newArray(size: Int): Array<QuestionnaireFormArgs?> {
            return arrayOfNulls(size)
        }
    }
}

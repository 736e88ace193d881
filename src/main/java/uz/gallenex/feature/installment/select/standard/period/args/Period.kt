/*
 * A term paired with a selected flag, made parcelable so it can be passed in a Bundle; equality
 * and hashing use both fields.
 */
package uz.gallenex.feature.installment.select.standard.period.args

import android.os.Parcel
import android.os.Parcelable

class Period(val term: Int, val selected: Boolean) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(term)
        // The Boolean is written as an int, 1 for true, because the creator reads any non-zero
        // value as true.
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "Period(term=$term, isSelected=$selected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Period) return false

        if (term != other.term) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = term
        // Combines the fields with the usual 31 multiplier; for example, term 6 with selected true
        // gives 6 * 31 + 1231 = 1417.
        result = 31 * result + selected.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period {
            return Period(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
    }
}

/*
 * Parcelable model holding a withdrawal-limit message: a title, a body, a phone and a timer value.
 * A hand-written Parceler sets the parcel format, so create must read the fields in exactly the
 * order write writes them.
 */
package uz.gallenex.feature.main.screen.navigator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.Parceler

// Parcel layout, hashCode and toString follow the order title, body, phone, timer
@Parcelize
data class WithdrawalLimitedModel(
    val timer: Long,
    val title: String,
    val body: String,
    val phone: String
) : Parcelable {

    /**
     * Combines the four fields with the usual multiply-by-31 steps; the generated equals compares
     * the same four fields, so equal models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + phone.hashCode()
        return 31 * result + timer.hashCode()
    }

    override fun toString(): String =
        "WithdrawalLimitedModel(title=$title, body=$body, phone=$phone, timer=$timer)"

    /**
     * This Parceler replaces the code Parcelize would generate; if create and write read and write
     * in different orders, the values end up in the wrong fields.
     */
    companion object : Parceler<WithdrawalLimitedModel> {
        override fun create(parcel: Parcel): WithdrawalLimitedModel {
            val title = parcel.readString()
            val body = parcel.readString()
            val phone = parcel.readString()
            val timer = parcel.readLong()
            // The constructor takes timer first, unlike the read order; each !! throws a
            // NullPointerException if a string comes back null.
            return WithdrawalLimitedModel(timer, title!!, body!!, phone!!)
        }

        override fun WithdrawalLimitedModel.write(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeString(phone)
            parcel.writeLong(timer)
        }
    }
}

package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import uz.myid.android.sdk.FA4
import uz.myid.android.sdk.NK4

/**
 * Parcel layout is fixed: the secondary constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
data class Driver(
    val order: Int,
    val resident: Resident? = null,
    val isOwnerDriver: Boolean,
    val passportSerial: String?,
    val passportNumber: String?,
    val birthDate: String?,
    val name: String?,
    val patronym: String?,
    val surname: String?,
    val pinfl: String?,
    val licDate: String?,
    val licSerial: String?,
    val licNumber: String?,
    val relative: Relative? = null,
    val isRelationNotSelect: Boolean = false,
    val temp: Boolean = false
) : Parcelable {
    /**
     * Joins name, surname and patronym in that order, skipping any part that FA4.C rejects; the
     * result may end with a trailing space when patronym is skipped.
     */
    fun fullName(): String {
        val res = StringBuilder()
        val first = name.orEmpty()
        val second = surname.orEmpty()
        val third = patronym.orEmpty()
        if (!FA4.C(first)) res.append("$first ")
        if (!FA4.C(second)) res.append("$second ")
        if (!FA4.C(third)) res.append(third)
        return res.toString()
    }

    /**
     * Every identity field must be non-null and pass FA4.C's check, while birthDate and licDate
     * only need to be non-null.
     */
    fun isValid(): Boolean {
        NK4.a.a("isValid: $this")
        return passportSerial != null && !FA4.C(passportSerial) &&
                passportNumber != null && !FA4.C(passportNumber) &&
                birthDate != null && pinfl != null && !FA4.C(pinfl) &&
                name != null && !FA4.C(name) &&
                patronym != null && !FA4.C(patronym) &&
                surname != null && !FA4.C(surname) &&
                licDate != null && "${licSerial.orEmpty()}${licNumber.orEmpty()}".length >= 2
    }

    /**
     * Null parts become empty, so a missing serial yields just the number rather than "null".
     */
    fun licenseText(): String = String.format(Locale.getDefault(), "%s%s", licSerial.orEmpty(), licNumber.orEmpty())
    fun passportText(): String = String.format(Locale.getDefault(), "%s%s", passportSerial.orEmpty(), passportNumber.orEmpty())

    /**
     * Nullable enums are preceded by an int flag: 0 means null and nothing else follows, any other
     * value means the enum's own payload comes next.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else Resident.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Relative.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        // The 0/1 flag written here is what the constructor reads before deciding whether to
        // decode a Resident.
        if (resident == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            resident.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isOwnerDriver) 1 else 0)
        parcel.writeString(passportSerial)
        parcel.writeString(passportNumber)
        parcel.writeString(birthDate)
        parcel.writeString(name)
        parcel.writeString(patronym)
        parcel.writeString(surname)
        parcel.writeString(pinfl)
        parcel.writeString(licDate)
        parcel.writeString(licSerial)
        parcel.writeString(licNumber)
        if (relative == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            relative.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints, and any non-zero value reads back as true.
        parcel.writeInt(if (isRelationNotSelect) 1 else 0)
        parcel.writeInt(if (temp) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Driver> {
            override fun createFromParcel(parcel: Parcel): Driver {
                return Driver(parcel)
            }

            override fun newArray(size: Int): Array<Driver?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries an insurance id, a list of preview entries and a set of owner, vehicle and applicant
 * fields between Android components by writing them into a Parcel and rebuilding them from it. The
 * outer writeToParcel writes the id, the preview count, each preview, then the nested DTO, and
 * CREATOR reads them back in that same order. Because parcels are read by position, the read and
 * write sequences must stay in step.
 */
package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable

data class CheckVehicle(
    val insuranceId: Long,
    val preview: List<Arguments.Preview>,
    val nextDTO: DTO
): Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CheckVehicle> = object : Parcelable.Creator<CheckVehicle> {

            override fun createFromParcel(source: Parcel): CheckVehicle {
                return CheckVehicle(
                    source.readLong(),
                    mutableListOf<Arguments.Preview>().apply {
                        // The count written before the previews decides how many Preview records
                        // are read; for example, a list of two writes 2, so two previews are
                        // consumed before the DTO's strings begin.
                        repeat(source.readInt()) {
                            // Inside apply, createFromParcel resolves to the Preview creator,
                            // while add still targets the list from the outer apply.
                            Arguments.Preview.CREATOR.apply { add(createFromParcel(source)) }
                        }
                    },
                    DTO.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<CheckVehicle?> = arrayOfNulls(size)
        }
    }

    data class DTO(
        val ownerPassportSerial: String,
        val ownerPassportNumber: String,
        val passportSerial: String,
        val passportNumber: String,
        val licSerial: String,
        val licNumber: String,
        val govNumber: String,
        val phone: String,
        val applicantBirthDate: String?,
        val applicantFullName: String?,
        val firstName: String?,
        val secondName: String?,
        val lastName: String?,
        val pinfl: String
    ) : Parcelable {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<DTO> = object : Parcelable.Creator<DTO> {

                // Arguments map to fields by position; the first eight and the last use !!, so a
                // null read there throws NullPointerException, while the five nullable fields pass
                // null through.
                override fun createFromParcel(source: Parcel) = DTO(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<DTO?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the argument order in createFromParcel; a new field has to go
         * in the same position in both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(ownerPassportSerial)
                writeString(ownerPassportNumber)
                writeString(passportSerial)
                writeString(passportNumber)
                writeString(licSerial)
                writeString(licNumber)
                writeString(govNumber)
                writeString(phone)
                writeString(applicantBirthDate)
                writeString(applicantFullName)
                writeString(firstName)
                writeString(secondName)
                writeString(lastName)
                writeString(pinfl)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(insuranceId)
        dest.writeInt(preview.size)
        preview.forEach { it.writeToParcel(dest, flags) }
        // The DTO is written last because CREATOR reads it only after every preview.
        nextDTO.writeToParcel(dest, flags)
    }

}

package gallenex.legacy.insurances.expect.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class Arguments {
    /**
     * Parcelable so it can be passed as a navigation argument; every field is a non-null String,
     * so an absent value must arrive as text.
     */
    @Parcelize
    data class CheckVehicle(
        val techPassportSerial: String,
        val techPassportNumber: String,
        val govNumber: String,
        val techPassportClass: String,
        val techPassportModel: String,
        val createdYear: String,
        val techPassportCapacity: String,
        val initialRegistrationDate: String,
        val vehicleType: String,
    ) : Parcelable

    /**
     * Every field is nullable, so a partially filled record still parcels without failing.
     */
    @Parcelize
    data class Transaction(
        val id: Long?,
        val login: String?,
        val policySeries: String?,
        val policyNumber: String?,
        val orgName: String?,
        val status: String?,
        val tranId: Long?,
    ) : Parcelable
}

package uz.myid.android.sdk

/**
 * The issuing form sent for the premium: the applicant's passport, birthday, PINFL and phone,
 * whether the applicant is the owner, the policy period (dd.MM.yyyy), the driver limit (its
 * ordinal) and the drivers.
 */
data class CalcPremRequest(
    val insuranceId: Long,
    val serial: String,
    val number: String,
    val birthday: String?,
    val pinfl: String?,
    val isOwner: Boolean,
    val phone: String,
    val isMultiDrivers: Boolean,
    val effectiveDate: String?,
    val expiredEffectiveDate: String?,
    val limitDrivers: Int,
    val drivers: List<Driver>
) {
    /** One driver of the policy; residency and kinship go by their ids. */
    data class Driver(
        val resident: Int?,
        val passportSerial: String?,
        val passportNumber: String?,
        val birthDate: String?,
        val name: String?,
        val surname: String?,
        val patronym: String?,
        val pinfl: String?,
        val licDate: String?,
        val licSerial: String?,
        val licNumber: String?,
        val relative: Int?,
        val isOwner: Boolean
    )
}

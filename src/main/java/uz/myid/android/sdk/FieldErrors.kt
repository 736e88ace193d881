package uz.myid.android.sdk

/**
 * Validation flags of the driver form, in the order the driver view model computes them;
 * a true flag marks that field as failing.
 */
data class FieldErrors(
    val residentNotSelect: Boolean,
    val passportSerialNumber: Boolean,
    val birthDate: Boolean,
    val pinfl: Boolean,
    val licSerialNumber: Boolean,
    val licDateNotSelect: Boolean,
    val firstName: Boolean,
    val lastName: Boolean,
    val relativeNotSelect: Boolean,
    val driversContainsPassport: Boolean
) {
    fun hasAnyError(): Boolean = residentNotSelect || passportSerialNumber || birthDate || pinfl ||
        licSerialNumber || licDateNotSelect || firstName || lastName || relativeNotSelect ||
        driversContainsPassport
}

/*
 * Holds a user's phone, full name, passport series and number, birth date, pinfl and transId; only
 * middleName may be null.
 */
package uz.gallenex.retail.database.model

data class UserProfile(
    val phoneNumber: String,
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val passportSeries: String,
    val passportNumber: String,
    val birthDate: String,
    val pinfl: String,
    val transId: String
)

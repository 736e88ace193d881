/*
 * Immutable value holding a person's birthdate, full name and phone number.
 */
package uz.gallenex.common.account.manager.data.model

import java.time.LocalDate

data class PersonalData(
	val birthdate: LocalDate,
	val fullName: String,
	val phoneNumber: String,
)

/*
 * Holds one identity document's expiry and issue dates, kind, pinfl and serial number as an
 * immutable value.
 */
package uz.gallenex.common.account.manager.data.model

import java.time.LocalDate

data class IdentityDocumentData(
	val dateExpire: LocalDate,
	val dateIssue: LocalDate,
	val documentType: DocumentType,
	val pinfl: String,
	val serialNumber: String,
)

package uz.myid.android.sdk

/** What a document scanner reports to: the number it read and the birth date (dd.MM.yyyy). */
interface ScannerHost {
    fun finishWithResult(documentData: String, dateOfBirth: String)

    fun onDocumentDetected(documentData: String, dateOfBirth: String) = finishWithResult(documentData, dateOfBirth)
}

/** The String forms of the birth-date and PINFL checks that the scanners call. */
internal fun String.isValidPinflChecksum(isResident: Boolean): Boolean = PersonalIdValidator.isValidPinflChecksum(this, isResident)

internal fun String.parseBirthDate(): String = PersonalIdValidator.parseBirthDate(this)

internal fun String.isValidBirthDate(): Boolean = DateUtils.isValidBirthDate(this)

internal fun String.isAdult(): Boolean = DateUtils.isAdult(this)

internal fun String.convertDateFormat(): String = DateUtils.convertDateFormat(this)

package uz.myid.android.sdk

/** Checks of the sign-in form's document number: a passport series and number, or a PINFL. */
internal object PersonalIdValidator {

    private val weights = intArrayOf(7, 3, 1)

    /**
     * A PINFL is 14 digits. For a resident the last one is a check digit: the first 13 digits
     * weighted 7, 3, 1 in turn, summed, modulo 10.
     */
    fun isValidPinflChecksum(pinfl: String, isResident: Boolean): Boolean {
        if (pinfl.length != 14 || !pinfl.all { it.isDigit() }) return false
        if (!isResident) return true
        val sum = (0 until 13).sumOf { (pinfl[it] - '0') * weights[it % 3] }
        return sum % 10 == pinfl[13] - '0'
    }

    /**
     * The birth date that a PINFL carries, as dd.MM.yyyy: digits 2 to 7 are DDMMYY and the first
     * gives the century (1-2 the 1800s, 3-4 the 1900s, 5-6 the 2000s). Empty when it has none.
     */
    fun parseBirthDate(pinfl: String): String {
        if (pinfl.length < 7 || !pinfl.take(7).all { it.isDigit() }) return ""
        val century = when (pinfl[0]) {
            '1', '2' -> "18"
            '3', '4' -> "19"
            '5', '6' -> "20"
            else -> return ""
        }
        return "${pinfl.substring(1, 3)}.${pinfl.substring(3, 5)}.$century${pinfl.substring(5, 7)}"
    }

    /** A passport series and number ("AA1234567", residents only) or a valid PINFL. */
    fun isValid(documentData: String, isResident: Boolean): Boolean =
        (isResident && Regex("[a-zA-Z]{2}[0-9]{7}").matches(documentData)) ||
            isValidPinflChecksum(documentData, isResident)

    /** The scanners' name for the same check. */
    fun isValidDocumentNumber(documentData: String, isResident: Boolean): Boolean = isValid(documentData, isResident)
}

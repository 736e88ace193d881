/*
 * Cuts three fixed-width rows of 30 characters into fields by column range, taking document type,
 * issuing state, number and optional data from row one, dates, sex, nationality and check digits
 * from row two, and names from row three. Check digits are read with parseIntInRange, where a
 * filler '<' reads as 0 and any other non-digit throws MrzParseException. A check that does not
 * match does not reject the input; it is only recorded in the four hash-valid flags of the
 * returned Mrz.
 */
package uz.myid.android.sdk

/**
 * Parses the three-line TD1 layout of identity cards (3 rows of 30), so the format is fixed
 * instead of detected from the input.
 */
class MrzParser3 : LinesParser {
    override fun parse(lines: List<String>, opt: MrzOptions): Mrz {
        // Requires three lines; the names are on the third.
        val (line1, line2, line3) = lines

        val documentType = DocumentTypes.fromCode(line1.substring(documentTypeRange))
        val issuingStateRaw = line1.substring(issuingStateRange)
        val documentNumberRaw = line1.substring(documentNumberRange)
        val documentNumberCheck = line1.parseIntInRange(documentNumberCheckRange)
        // A row shorter than 30 characters makes substring throw here, since this range ends at
        // index 29.
        val optionalDataRaw = line1.substring(optionalDataRange)

        val birthDateRaw = line2.substring(birthDateRange)
        val birthDateCheck = line2.parseIntInRange(birthDateCheckRange)
        // Index 7 sits between the birth date check digit and the expiry date; a filler '<' or any
        // other letter gives Unknown.
        val sex = when (line2[7]) {
            'M' -> Gender.Male
            'F' -> Gender.Female
            else -> Gender.Unknown
        }
        val expiryDateRaw = line2.substring(expiryDateRange)
        val expiryDateCheck = line2.parseIntInRange(expiryDateCheckRange)
        val nationalityRaw = line2.substring(nationalityRange)
        val optionalData2Raw = line2.substring(optionalData2Range)

        // Joins the four spans listed in checkDigitSpans, in order, into the value that the
        // composite digit at row two, index 29 is checked against.
        val compositeValue = checkDigitSpans.joinToString("", transform = SubstringMapper2(lines))
        val compositeCheck = line2.parseIntInRange(compositeCheckRange)

        val (surnames, givenNames) = line3.splitDelimitedPair(nameRange)

        // The key takes the raw fields, so filler '<' stay in it, while documentNumber and the
        // other text fields are normalized.
        return Mrz(
            format = DocumentFormat.TD1,
            documentType = documentType,
            countryCode = issuingStateRaw.normalizeSpaces(),
            surnames = surnames,
            givenNames = givenNames,
            documentNumber = documentNumberRaw.normalizeSpaces(),
            nationalityCountryCode = nationalityRaw.normalizeSpaces(),
            birthdate = reformatDate(birthDateRaw, MrzDateType.BIRTH_DATE),
            sex = sex,
            expiryDate = reformatDate(expiryDateRaw, MrzDateType.EXPIRY_DATE),
            optionalData = optionalDataRaw.normalizeSpaces(),
            optionalData2 = optionalData2Raw.normalizeSpaces(),
            key = "$documentNumberRaw$documentNumberCheck$birthDateRaw$birthDateCheck$expiryDateRaw$expiryDateCheck",
            mrzString = lines.joinToString("\n"),
            documentNumberHashValid = isValidChecksum(documentNumberRaw, documentNumberCheck),
            birthdateHashValid = isValidChecksum(birthDateRaw, birthDateCheck),
            expiryDateHashValid = isValidChecksum(expiryDateRaw, expiryDateCheck),
            finalHashValid = isValidChecksum(compositeValue, compositeCheck),
        )
    }

    companion object {
        // Line 1
        private val documentTypeRange = 0..1
        private val issuingStateRange = 2..4
        private val documentNumberRange = 5..13
        private val documentNumberCheckRange = 14..14
        private val optionalDataRange = 15..29

        // Line 2
        private val birthDateRange = 0..5
        private val birthDateCheckRange = 6..6
        /**
         * Starts at 8, after the sex at index 7.
         */
        private val expiryDateRange = 8..13
        private val expiryDateCheckRange = 14..14
        private val nationalityRange = 15..17
        /**
         * Stops at 28 so the composite check digit at index 29 stays out of the optional data.
         */
        private val optionalData2Range = 18..28
        private val compositeCheckRange = 29..29

        // Line 3
        private val nameRange = 0..29

        // (line index, range) parts covered by the composite check digit: line 1 from the
        // document number on, and line 2 without sex, nationality and the composite digit.
        private val checkDigitSpans = listOf(
            0 to (5..29),
            1 to (0..6),
            1 to (8..14),
            1 to (18..28),
        )
    }
}

/*
 * Parses a two-line TD3 machine-readable zone into an Mrz by cutting fixed character ranges, all
 * defined in the companion, out of each line. The raw fields are normalised or reformatted for
 * display. The unmodified document number, birth date and expiry date strings, with their check
 * digits, form the key and feed the checksum flags. A line shorter than a range it is cut with
 * makes substring throw StringIndexOutOfBoundsException.
 */
package uz.myid.android.sdk

class MrzParser5 : LinesParser {

    override fun parse(lines: List<String>, opt: ParserOptions): Mrz {
        // Destructuring needs at least two lines and throws with fewer; lines past the second are
        // ignored except by mrzString.
        val (l1, l2) = lines
        val format = DocumentFormat.TD3

        val documentCode = l1.substring(IdCardRange)
        val documentType = DocumentTypes.fromCode(documentCode)
        val countryCodeRaw = l1.substring(PassportSeriesRange)

        val documentNumberRaw = l2.substring(numberRange)
        val documentNumberCheck = l2.parseIntInRange(checkDigitRange)
        val optionalDataRaw = l2.substring(optionalDataRange)

        val birthDateRaw = l2.substring(birthDateRange)
        val birthDateCheckDigit = l2.parseIntInRange(birthCheckRange)

        // Index 20 holds the sex marker; a filler '<' or any letter other than M or F gives
        // Gender.Unknown.
        val sex = when (l2[20]) {
            'M' -> Gender.Male
            'F' -> Gender.Female
            else -> Gender.Unknown
        }

        val expiryDateRaw = l2.substring(expiryDateRange)
        val expiryDateCheckDigit = l2.parseIntInRange(expiryCheckRange)

        val nationalityCode = l2.substring(nationalityRange)

        val compositeValue = checkDigitSpans.joinToString("") { (line, range) -> lines[line].substring(range) }
        val compositeCheckDigit = l2.parseIntInRange(compositeCheckRange)

        val (surnames, givenNames) = l1.splitDelimitedPair(compositeRange)

        return Mrz(
            format = format,
            documentType = documentType,
            countryCode = countryCodeRaw.normalizeSpaces(),
            surnames = surnames,
            givenNames = givenNames,
            documentNumber = documentNumberRaw.normalizeSpaces(),
            nationalityCountryCode = nationalityCode.normalizeSpaces(),
            birthdate = birthDateRaw.reformatDate(MrzDateType.BIRTH_DATE),
            sex = sex,
            expiryDate = expiryDateRaw.reformatDate(MrzDateType.EXPIRY_DATE),
            optionalData = optionalDataRaw.normalizeSpaces(),
            optionalData2 = "".normalizeSpaces(),
            // Document number, birth date and expiry date, each followed by its check digit
            key = documentNumberRaw + documentNumberCheck + birthDateRaw + birthDateCheckDigit +
                expiryDateRaw + expiryDateCheckDigit,
            mrzString = lines.joinToString("\n"),
            documentNumberHashValid = CardNumberValidator.isValidChecksum(documentNumberRaw, documentNumberCheck),
            birthdateHashValid = CardNumberValidator.isValidChecksum(birthDateRaw, birthDateCheckDigit),
            expiryDateHashValid = CardNumberValidator.isValidChecksum(expiryDateRaw, expiryDateCheckDigit),
            finalHashValid = CardNumberValidator.isValidChecksum(compositeValue, compositeCheckDigit)
        )
    }

    companion object {
        val IdCardRange = 0..1
        val PassportSeriesRange = 2..4
        val numberRange = 0..8
        val checkDigitRange = 9..9

        /**
         * Ends at 41, so the optional data excludes index 42, which checkDigitSpans still includes
         * in the composite value.
         */
        val optionalDataRange = 28..41

        val birthDateRange = 13..18
        val birthCheckRange = 19..19

        val expiryDateRange = 21..26
        val expiryCheckRange = 27..27

        val nationalityRange = 10..12

        // (line index, range) parts covered by the composite check digit
        val checkDigitSpans =
            listOf(
                1 to 0..9,
                1 to 13..19,
                1 to 21..42
            )

        val compositeRange = 5..43
        val compositeCheckRange = 43..43
    }
}

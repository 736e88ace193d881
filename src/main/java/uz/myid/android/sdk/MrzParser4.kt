package uz.myid.android.sdk

class MrzParser4 : LinesParser {
    override fun parse(lines: List<String>, opt: ParserOptions): Mrz {
        val line1 = lines[0]
        val line2 = lines[1]

        val format = DocumentFormat.TD2

        // Line 1 parsing
        val documentTypeCode = StringUtils2.substring(line1, documentTypeRange)
        val documentType = DocumentTypes.fromCode(documentTypeCode)
        val issuingStateRaw = StringUtils2.substring(line1, issuingStateRange)
        // The names field is split into a pair that is destructured as surnames and given names.
        val (surnames, givenNames) = splitDelimitedPair(line1, compositeRange)

        // Line 2 parsing
        val documentNumberRaw = StringUtils2.substring(line2, documentNumberRange)
        val documentNumberCheck = parseIntInRange(line2, documentNumberCheckRange)

        val optionalDataRaw = StringUtils2.substring(line2, optionalDataRange)

        val birthDateRaw = StringUtils2.substring(line2, birthDateRange)
        val birthDateCheck = parseIntInRange(line2, birthDateCheckRange)

        // Only 'M' and 'F' map to a gender; a filler such as '<' or any other character gives
        // Unknown.
        val sexChar = line2[20]
        val sex = when (sexChar) {
            'M' -> Gender.Male
            'F' -> Gender.Female
            else -> Gender.Unknown
        }

        val expireRaw = StringUtils2.substring(line2, expiryDateRange)
        val expireCheck = parseIntInRange(line2, expiryDateCheckRange)

        val nationalityRaw = StringUtils2.substring(line2, nationalityRange)

        // Composite check string for TD2
        val checkString = checkRanges.joinToString("", transform = SubstringMapper2(lines))

        val compositeCheck = parseIntInRange(line2, compositeCheckRange)

        val mrzString = lines.joinToString(separator = "\n")

        return Mrz(
            format = format,
            documentType = documentType,
            countryCode = normalizeSpaces(issuingStateRaw),
            surnames = surnames,
            givenNames = givenNames,
            documentNumber = normalizeSpaces(documentNumberRaw),
            nationalityCountryCode = normalizeSpaces(nationalityRaw),
            birthdate = reformatDate(birthDateRaw, MrzDateType.BIRTH_DATE),
            sex = sex,
            expiryDate = reformatDate(expireRaw, MrzDateType.EXPIRY_DATE),
            optionalData = normalizeSpaces(optionalDataRaw),
            optionalData2 = normalizeSpaces(""), // Empty space for TD2
            key = "$documentNumberRaw$documentNumberCheck$birthDateRaw$birthDateCheck$expireRaw$expireCheck",
            mrzString = mrzString,
            documentNumberHashValid = isValidChecksum(documentNumberRaw, documentNumberCheck),
            birthdateHashValid = isValidChecksum(birthDateRaw, birthDateCheck),
            expiryDateHashValid = isValidChecksum(expireRaw, expireCheck),
            finalHashValid = isValidChecksum(checkString, compositeCheck)
        )
    }

    companion object {
        private val documentTypeRange = 0..1
        private val issuingStateRange = 2..4

        // LINE 2 Ranges
        private val documentNumberRange = 0..8
        private val documentNumberCheckRange = 9..9
        private val optionalDataRange = 28..34 // optional data after the expiry date check digit

        private val birthDateRange = 13..18
        private val birthDateCheckRange = 19..19

        private val expiryDateRange = 21..26
        private val expiryDateCheckRange = 27..27

        private val nationalityRange = 10..12
        private val compositeCheckRange = 35..35

        private val checkRanges = listOf(
            1 to (0..9), // docNum + check
            1 to (13..19), // birth + check
            1 to (21..34)  // expiry + ... + opt
        )

        private val compositeRange = 5..35 // names field of line 1
    }
}

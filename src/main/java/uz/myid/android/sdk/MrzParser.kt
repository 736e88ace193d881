package uz.myid.android.sdk

class MrzParser : LinesParser {
    override fun parse(lines: List<String>, opt: ParserOptions): Mrz {

        // Fewer than two lines throws IndexOutOfBoundsException.
        val l1 = lines[0]
        val l2 = lines[1]

        val format: DocumentFormat = DocumentFormat.FRENCH_ID

        val documentType = DocumentTypes.fromCode(
            l1.substring(documentTypeRange)
        )
        val issuingCountryRaw = l1.substring(issuingCountryRange)

        val documentNumberRaw = l2.substring(documentNumberRange)
        // toInt throws NumberFormatException when the check column is not a digit.
        val documentNumberCheck = l2.substring(documentNumberCheckRange).toInt()

        val optionalDataLine1Raw = l1.substring(optionalDataLine1Range)

        val dobRaw = l2.substring(expiryDateRange)
        val dobCheck = l2.substring(expiryDateCheckRange).toInt()

        val sex = when (l2[34]) {
            'M' -> Gender.Male
            'F' -> Gender.Female
            else -> Gender.Unknown
        }

        val compositeData =
            compositeCheckPairs.joinToString("") { (line, range) -> lines[line].substring(range) }
        val compositeCheck = l2.substring(compositeCheckRange).toInt()

        val nameRaw = l1.substring(nameRange)
        val optionalDataRaw = l2.substring(optionalDataRange)

        val name = nameRaw.normalizeSpaces()
        val optionalData = optionalDataRaw.normalizeSpaces()

        return Mrz(
            format,
            documentType,
            issuingCountryRaw.normalizeSpaces(),

            name,
            optionalData,
            documentNumberRaw.normalizeSpaces(),
            "".normalizeSpaces(),

            reformatDate(dobRaw, MrzDateType.BIRTH_DATE),
            sex,
            reformatDate("", MrzDateType.EXPIRY_DATE),
            optionalDataLine1Raw.normalizeSpaces(),
            "".normalizeSpaces(),

            documentNumberRaw + documentNumberCheck + dobRaw + dobCheck + "0",
            lines.joinToString("\n"),

            CardNumberValidator.isValidChecksum(
                documentNumberRaw, documentNumberCheck
            ),
            CardNumberValidator.isValidChecksum(dobRaw, dobCheck),
            CardNumberValidator.isValidChecksum("", 0),
            CardNumberValidator.isValidChecksum(
                compositeData, compositeCheck
            )
        )
    }

    companion object {
        val documentTypeRange: IntRange = 0..1

        val issuingCountryRange: IntRange = 2..4
        val nameRange: IntRange = 5..29

        val documentNumberRange: IntRange = 0..11
        val documentNumberCheckRange: IntRange = 12..12
        val optionalDataLine1Range: IntRange = 30..35
        val expiryDateRange: IntRange = 27..32
        val expiryDateCheckRange: IntRange = 33..33
        val optionalDataRange: IntRange = 13..26
        val compositeCheckRange: IntRange = 35..35

        /**
         * Pairs of line index and range, concatenated in this order for the composite check.
         */
        val compositeCheckPairs: List<Pair<Int, IntRange>> = listOf(
            Pair(0, 0..35),
            Pair(1, 0..34)
        )
    }
}

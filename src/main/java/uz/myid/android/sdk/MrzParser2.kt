@file:JvmName("MrzParser2")

package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdResidency

// Range of the first-line characters matched against document prefixes
@JvmField
val prefixRange: IntRange = 0..4

// Line breaks other than \n
private val LineBreak = Regex("\r\n?")

@Throws(MrzParseException::class)
fun parseMrz(input: String, options: MrzOptions): Mrz {
    // Normalize line breaks and split input into lines
    val text = LineBreak.replace(input, "\n")
    val rawLines = text.trim().split('\n')
    if (rawLines.isEmpty()) {
        throw MrzParseException()
    }

    // If single line input, try to split according to expected formats
    val lines = if (rawLines.size == 1) {
        val single = rawLines[0]
        // Try each format to detect matching total length
        val format = DocumentFormat.values().firstOrNull { single.length == it.rows * it.lineLength }
            ?: throw MrzParseException()
        val rowCount = format.rows
        val lineLength = single.length / rowCount
        val splitLines = ArrayList<String>()
        for (i in 0 until rowCount) {
            val start = i * lineLength
            splitLines.add(single.substring(start, start + lineLength))
        }
        splitLines
    } else rawLines

    // Take the first characters of the first line to match document prefixes
    val firstLine = lines.getOrElse(0) { "" }
    // At least 5 characters are needed, because prefixRange covers indices 0 to 4.
    if (firstLine.length < 5) {
        throw MrzParseException()
    }
    val languageCode = firstLine.substring(prefixRange)

    // Row count and the line length of the first line
    val rowCount = lines.size
    val lineLength = lines.getOrNull(0)?.length ?: throw MrzParseException()

    // Validate all lines have consistent length
    lines.forEach { line ->
        if (line.length != lineLength) {
            throw MrzParseException()
        }
    }

    // Find the most specific document format based on prefix and dimensions; on ties the last one wins
    val format = DocumentFormat.values()
        .filter {
            it.rows == rowCount &&
                    it.lineLength == lineLength &&
                    languageCode.startsWith(it.prefix, ignoreCase = false)
        }
        .reversed()
        .maxByOrNull { it.prefix.length }
        ?: throw MrzParseException()

    // Choose parser based on document type
    val parser: LinesParser = when (format) {
        DocumentFormat.TD1 -> MrzParser3()
        DocumentFormat.TD2 -> MrzParser4()
        DocumentFormat.TD1_UZBEK -> MrzParser3()
        DocumentFormat.TD3_UZBEK -> MrzParser6()
        DocumentFormat.TD1_OLD -> MrzParser7()
        DocumentFormat.TD3 -> MrzParser5()
        DocumentFormat.FRENCH_ID -> MrzParser()
        else -> throw MrzParseException()
    }
    // Exceptions thrown by the chosen parser propagate to the caller.
    return parser.parse(lines, options)
}

/**
 * Parses the raw MRZ string and reports the result via callbacks.
 * - On success: found(documentNumber, birthdate)
 * - On failure: notFound()
 */
fun parseWithCallbacks(
    mrz: String,
    notFound: () -> Unit,
    found: (String, String) -> Unit,
) {
    // Any exception, including one from found or notFound, ends in notFound.
    runCatching {
        val options = MrzOptions()
        val parsed = runCatching { parseMrz(mrz, options) }.getOrNull()
        if (parsed == null) {
            notFound()
            return
        }

        // The document number is used for validation and reported on success.
        val key = parsed.documentNumber

        // Rejects bad check digits, an invalid or non-adult birthdate, an unconvertible date, and
        // a document number invalid for the configured residency.
        if (!parsed.documentNumberHashValid
            || !parsed.birthdateHashValid
            || !DateUtils.isValidBirthDate(parsed.birthdate)
            || !DateUtils.isAdult(parsed.birthdate)
            || DateUtils.convertDateFormat(parsed.birthdate).isEmpty()
            || !PersonalIdValidator.isValidDocumentNumber(
                key,
                MyIdSettings.residency == MyIdResidency.Resident
            )
        ) {
            notFound()
            return
        }

        found(key, parsed.birthdate)
    }.onFailure {
        notFound()
    }
}

package uz.myid.android.sdk

import java.util.Calendar

// Field helpers of the MRZ parsers. Each comes both as a function and as a String extension,
// since the parsers call both forms.

/** The field with each filler '<' read as a space, runs of spaces joined and the ends trimmed. */
@JvmName("normalizeSpacesOf")
fun normalizeSpaces(text: String): String = text.normalizeSpaces()

fun String.normalizeSpaces(): String = replace('<', ' ').trim().replace(Regex(" +"), " ")

/** The number at [range]; a filler '<' counts as 0, as in the check digit computation. */
@JvmName("parseIntInRangeOf")
fun parseIntInRange(line: String, range: IntRange): Int = line.parseIntInRange(range)

@Throws(MrzParseException::class)
fun String.parseIntInRange(range: IntRange): Int =
    substring(range).replace('<', '0').toIntOrNull() ?: throw MrzParseException()

/**
 * A YYMMDD date as dd.MM.yyyy. A birth date lies in the past, so a year above this year's two
 * digits is of the 1900s; an expiry date is of the 2000s. Anything but six digits is returned as it is.
 */
@JvmName("reformatDateOf")
fun String.reformatDate(type: MrzDateType): String = reformatDate(this, type)

fun reformatDate(date: String, type: MrzDateType): String {
    if (date.length != 6 || !date.all { it in '0'..'9' }) return date
    val year = date.substring(0, 2).toInt()
    val century = if (type == MrzDateType.BIRTH_DATE && year > Calendar.getInstance().get(Calendar.YEAR) % 100) "19" else "20"
    return "${date.substring(4, 6)}.${date.substring(2, 4)}.$century${date.substring(0, 2)}"
}

/** The names field at [range]: the primary identifier before the first "<<", the secondary after it. */
@JvmName("splitDelimitedPairOf")
fun String.splitDelimitedPair(range: IntRange): Pair<String, String> = splitDelimitedPair(this, range)

fun splitDelimitedPair(line: String, range: IntRange): Pair<String, String> {
    val names = line.substring(range)
    val delimiter = names.indexOf("<<")
    if (delimiter < 0) return normalizeSpaces(names) to ""
    return normalizeSpaces(names.substring(0, delimiter)) to normalizeSpaces(names.substring(delimiter + 2))
}

/** The ICAO 9303 check digit (weights 7, 3, 1) of [data] is [check]. */
fun isValidChecksum(data: String, check: Int): Boolean = CardNumberValidator.isValidChecksum(data, check)

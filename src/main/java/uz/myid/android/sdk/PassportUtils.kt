package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Document numbers of the insurance forms are a letter series followed by a digit number, typed
 * as one text ("AA1234567"); a date the forms send to the service is written as dd.MM.yyyy.
 */
object PassportUtils {
    fun splitSerialAndNumber(value: String): Pair<String, String> = split(value)
}

/**
 * Splits a document text into its series (the letters before the first digit) and its number
 * (the rest), both trimmed; "AA1234567" gives ("AA", "1234567"), a text without letters gives
 * ("", text).
 */
fun split(value: String): Pair<String, String> {
    val text = value.trim()
    val firstDigit = text.indexOfFirst { it.isDigit() }.let { if (it < 0) text.length else it }
    return text.substring(0, firstDigit).trim() to text.substring(firstDigit).trim()
}

/**
 * An Uzbek passport: two capital letters and seven digits.
 */
val String.isValidUzb: Boolean
    get() = matches(Regex("[A-Z]{2}[0-9]{7}"))

fun Date?.formatDate(): String? =
    this?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it) }

/**
 * A passport number as the insurance forms take it: two capital letters and seven digits.
 */
fun String.isValidPassport(): Boolean = isValidUzb

@JvmName("formatDateOf")
fun formatDate(date: Date?): String? = date.formatDate()

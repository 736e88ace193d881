/*
 * Shared date helpers: two lazily built java.time formatters, a string-to-LocalDate parser and a
 * Date-to-"MMyy" formatter. runCatching turns every failure into null.
 */
@file:JvmName("DateUtils3")

package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

val dotDateFormatter by lazy {
    DateTimeFormatter.ofPattern("dd.MM.yyyy")
}

val isoDateFormatter by lazy {
    DateTimeFormatter.ofPattern("yyyy-MM-dd")
}

/** Returns null when [input] is null or cannot be parsed. */
fun parseLocalDate(
    input: String?,
    formatter: PatternFormatter
): LocalDate? = runCatching {
    // runCatching is inline, so this return leaves parseLocalDate itself with null.
    if (input == null) return null
    LocalDate.parse(input, formatter.formatter)
}.getOrNull()

fun Date.formatMonthYear(): String? = runCatching {
    // A new SimpleDateFormat is built on each call, using the device's default locale.
    SimpleDateFormat("MMyy", Locale.getDefault()).format(this)
}.getOrNull()

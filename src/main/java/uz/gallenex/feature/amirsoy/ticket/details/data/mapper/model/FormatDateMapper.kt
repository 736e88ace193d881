/*
 * Formats a LocalDate as day.month.year followed by the weekday name, using the given locale.
 */
package uz.gallenex.feature.amirsoy.ticket.details.data.mapper.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy, EEEE")
internal fun LocalDate.format(locale: Locale): String = format(dateFormatter.withLocale(locale))

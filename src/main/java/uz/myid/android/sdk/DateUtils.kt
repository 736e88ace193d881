/*
 * Date helpers for text in dd.MM.yyyy form: reformatting it to yyyy-MM-dd, checking it as a
 * plausible birth date, and deciding whether the age it gives at ResultHolder4.referenceMillis
 * reaches MyIdConfig2.minAge. isValidBirthDate relies on isInvalidThirtyFirst, and each method
 * returns a fallback value instead of throwing when parsing fails.
 */
package uz.myid.android.sdk

import java.util.TimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

internal object DateUtils {
    fun convertDateFormat(date: String): String {
        var newDate = date
        if (date.isEmpty()) {
            return date
        }
        // Only ten-character input is parsed, and any other non-empty string comes back unchanged.
        // Both formats use GMT so the day cannot shift between parse and format, e.g. "05.03.1990"
        // becomes "1990-03-05".
        if (date.length == 10) {
            try {
                val dt = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                dt.timeZone = TimeZone.getTimeZone("GMT")
                val dt1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                dt1.timeZone = TimeZone.getTimeZone("GMT")
                val parsedDate = dt.parse(date)
                newDate = if (parsedDate != null) {
                    dt1.format(parsedDate)
                } else {
                    date
                }
            } catch (e: Throwable) {
                return date
            }
        }
        return newDate
    }

    fun isInvalidThirtyFirst(day: String, month: String): Boolean {
        // Months are compared as text, so both one- and two-digit forms of April, June and
        // September are listed, and the day must be exactly "31".
        return day == "31" && (month == "4" || month == "6" || month == "9" || month == "11"
                || month == "04" || month == "06" || month == "09")
    }

    fun isAdult(date: String): Boolean {
        var isAdult = false
        try {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // A null parse result or any exception below yields false, so unparseable input never
            // counts as adult.
            val date1 = format.parse(date) ?: return false
            // Age is counted relative to this reference time
            val referenceDate: Date = Date(ResultHolder4.referenceMillis)
            val dob = Calendar.getInstance()
            val now = Calendar.getInstance()
            dob.time = date1
            now.time = referenceDate
            // Example: born 15.08.2005 with reference 10.08.2023 gives 2023 - 2005 = 18, then the
            // same month with day 10 before 15 lowers it to 17.
            var age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
            // Counts down by one year if the birthday (month and day) is not yet reached.
            if (now[Calendar.MONTH] < dob[Calendar.MONTH] ||
                (now[Calendar.MONTH] == dob[Calendar.MONTH] &&
                        now[Calendar.DAY_OF_MONTH] < dob[Calendar.DAY_OF_MONTH])
            ) {
                age--
            }
            isAdult = age >= MyIdConfig2.minAge
        } catch (e: Throwable) {
            isAdult = false
        }
        return isAdult
    }

    fun isValidBirthDate(birthDate: String?): Boolean {
        var isValid = false
        if (birthDate == null) {
            return isValid
        }
        // Accepts only a two-digit day 01 to 31, a two-digit month 01 to 12 and a year from 1800
        // to 2099; per-month day limits are checked afterwards.
        val pattern =
            Pattern.compile("^(0[1-9]|1\\d|2\\d|3[0-1])\\.(0[1-9]|1[0-2])\\.(18\\d\\d|19\\d\\d|20\\d\\d)$")
        return try {
            val matcher = pattern.matcher(birthDate)
            if (matcher.matches()) {
                matcher.reset()
                if (matcher.find()) {
                    // Kotlin's split with a string delimiter is literal, so the dot is not a regex
                    // here and the parts are day, month and year.
                    val split = birthDate.split(".")
                    val day = split[0]
                    val month = split[1]
                    val year = split[2]
                    val year_ = year.toInt()
                    isValid = if (isInvalidThirtyFirst(day, month)) {
                        false
                    } else {
                        if (month == "2" || month == "02") {
                            // Any year divisible by 4 allows 29 February: 29.02.2000 is valid,
                            // 29.02.2001 is not, and 30 or 31 are refused for February in either
                            // case.
                            if (year_ % 4 == 0) {
                                if (day == "30" || day == "31") {
                                    false
                                } else {
                                    true
                                }
                            } else {
                                if (day == "29" || day == "30") {
                                    false
                                } else {
                                    if (day == "31") {
                                        false
                                    } else {
                                        true
                                    }
                                }
                            }
                        } else {
                            true
                        }
                    }
                }
            }
            isValid
        } catch (e: Throwable) {
            isValid
        }
    }

}

package uz.myid.android.sdk

import java.util.Calendar

/**
 * A bound a date picker puts on its dates.
 */
enum class MinSelectableDate {
    /** Birth dates of adults: today 18 years ago is the latest date offered. */
    CurrentDateMin18Years;

    /** The latest selectable date, in milliseconds. */
    fun maxDateMillis(): Long = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.timeInMillis
}

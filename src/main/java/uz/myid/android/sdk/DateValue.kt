/*
 * Card model variant that carries exactly one calendar date.
 */
package uz.myid.android.sdk

import java.time.LocalDate

class DateValue(
    val date: LocalDate,
) : CardModel2

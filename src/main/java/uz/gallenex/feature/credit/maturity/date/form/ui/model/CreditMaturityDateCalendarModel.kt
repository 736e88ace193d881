/*
 * Groups a message, a calendar title and a WeekModel into one immutable value that is compared by
 * its contents.
 */
package uz.gallenex.feature.credit.maturity.date.form.ui.model

import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.WeekModel

data class CreditMaturityDateCalendarModel(
    val message: ObjectWrapper,
    val calendarTitle: ObjectWrapper,
    val weekModel: WeekModel,
)

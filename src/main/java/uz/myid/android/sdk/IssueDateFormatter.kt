/*
 * Formats a picked date as day.month.year, with a two-digit day and month, and hands it to the
 * screen's showNumber.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingPolicyScreen

class IssueDateFormatter(private val screen: IssuingPolicyScreen) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        screen.viewModel.showNumber(
            date?.let {
                try {
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
                } catch (e: Exception) {
                    // A formatting error yields DateFormatter.empty() instead of propagating.
                    DateFormatter.empty()
                }
            } ?: DateFormatter.empty(),
        )
    }
}

/*
 * Turns one monthly schedule entry into the model for the next-payment card. The title depends on
 * whether the entry is overdue, the subtitle holds the due date formatted for the current locale,
 * and the debt becomes a small money value in UZS. The status string also selects the progress
 * bar's fill, its colour and the model status, with the entry's index shown as the progress text.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import uz.gallenex.feature.installment.main.data.model.NextPaymentModel
import uz.anormobile.retail.R

class NextPaymentMapper(
    private val payment: MonthlyGraphs,
    private val localeProvider: LanguageManager,
): Transformer() {
    override fun map(): NextPaymentModel {
        // Only "OVERDUE" selects the overdue title; every other status, unknown ones included,
        // gets the normal title.
        val title = if (payment.status == "OVERDUE") {
            R.string.installment_main_next_payment_title_overdue
        } else {
            R.string.installment_main_next_payment_title
        }
        // The month abbreviation comes from the current locale, so the same date reads differently
        // per app language.
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", localeProvider.currentLocale())
        // payment.date must be an ISO local date-time with a time part; a date-only or offset
        // string throws DateTimeParseException out of map.
        val settlementDate = LocalDateTime.parse(
            payment.date,
            DateTimeFormatter.ISO_LOCAL_DATE_TIME
        ).format(formatter)

        val settlementData =
            ObjectWrapper.of(R.string.installment_main_until_date, settlementDate)
        // A null debtTotal is shown as an amount of zero.
        val amount = ResultValue.MoneyValue(
            amount = payment.debtTotal ?: 0L,
            currency = "UZS",
            color = ThemeColor.Default,
        )

        val spec = ComponentSpec.Factory.create(
            value = amount,
            size = SizeSpec.Small,
        )
        val progress = payment.index.toString()
        // OVERDUE fills the bar fully in the overdue colour. PARTIALLY_PAID fills 0.6 and
        // FULL_PAID fills 1, both in the normal colour. PREDICTIVE leaves the bar empty with
        // FullColor.
        val (progressData, status) = when (payment.status) {
            "OVERDUE" -> {
                val progressData = ProgressState.create(
                    progress = 1f,
                    progressText = progress,
                    colorSelector = ColorSelector.OverdueColor,
                )
                val status = NextPaymentModel.Status.OVERDUE
                progressData to status
            }
            "PARTIALLY_PAID" -> {
                val progressData = ProgressState.create(
                    progress = 0.6f,
                    progressText = progress,
                    colorSelector = ColorSelector.NormalColor,
                )
                val status = NextPaymentModel.Status.PARTIALLY_PAID
                progressData to status
            }
            "PREDICTIVE" -> {
                val progressData = ProgressState.create(
                    progress = 0f,
                    progressText = progress,
                    colorSelector = ColorSelector.FullColor,
                )
                val status = NextPaymentModel.Status.PREDICTIVE
                progressData to status
            }
            "FULL_PAID" -> {
                val progressData = ProgressState.create(
                    progress = 1f,
                    progressText = progress,
                    colorSelector = ColorSelector.NormalColor,
                )
                val status = NextPaymentModel.Status.FULL_PAID
                progressData to status
            }
            else -> {
                val progressData = ProgressState.create(
                    progress = 0f,
                    progressText = progress,
                    colorSelector = ColorSelector.FullColor,
                )
                val status = NextPaymentModel.Status.FULL_PAID
                progressData to status
            }
        }
        return NextPaymentModel(
            title = title,
            subtitle = settlementData,
            amountSpec = spec,
            progressData = progressData,
            status = status,
        )
    }
}

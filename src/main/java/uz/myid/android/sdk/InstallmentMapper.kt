/*
 * Maps one installment schedule entry to a TransactionItem row with a status-driven progress
 * graph. The id is random, so each call gives the same entry a different id. The subtitle is the
 * formatted due date, and the title and graph colour come from the status string. Missing values
 * fall back to an empty string or zero rather than failing.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.UUID

import uz.anormobile.retail.R

fun MonthlyGraphs2.mapInstallment(resourceManager: ResourceManager, languageManager: LanguageManager, selectedDotPosition: Int): TransactionItem {
    // Non-negative random id
    val id = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
    val icon = IconValue(drawableId = R.drawable.ic_gallenex)

    // Null date or any text not matching the input pattern gives an empty subtitle instead of an
    // exception.
    val dateString = date?.let { value ->
        val currentLocale = languageManager.currentLocale()
        val zoneId = ZoneId.of("UTC")
        try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
                .withLocale(Locale.forLanguageTag(currentLocale.language))
                .withZone(zoneId)
            // Input must be exactly year-month-day, 'T', then hours:minutes:seconds; fractional
            // seconds or a zone offset make parsing fail.
            val localDateTime = LocalDateTime.parse(value, inputFormatter)
            outputFormatter.format(localDateTime)
        } catch (e: DateTimeParseException) {
            ""
        }
    } ?: ""
    // Only "FULL_PAID" gets the paid-off title; every other status, null included, shows the
    // next-payment title.
    val title = when (this.status) {
        "FULL_PAID" -> resourceManager.getString(R.string.installment_payment_graph_extinguished)
        else -> resourceManager.getString(R.string.installment_main_next_payment_title)
    }
    val amount = debtTotal ?: 0L
    // The cashback field takes the raw date text passed through the masker, with an empty string
    // when the date is null.
    val incomeValue = CardMasker.mask(10, date.orEmpty())
    val status = OperationStatus.DEFAULT
    val direction = MessageDirection.DEFAULT
    val selectedText = "$selectedDotPosition"
    // OVERDUE fills the graph with the overdue colour, PARTIALLY_PAID fills 60% and FULL_PAID 100%
    // in the normal colour. Any other status, null included, shows 0% in the full colour.
    val (progress, entryType) = when (this.status) {
        "OVERDUE" -> 1f to ColorSelector.OverdueColor
        "PARTIALLY_PAID" -> 0.60f to ColorSelector.NormalColor
        "FULL_PAID" -> 1f to ColorSelector.NormalColor
        else -> 0f to ColorSelector.FullColor
    }
    val graphStyle = GraphStyleFactory.create(entryType = entryType, progress = progress, selectedText = selectedText)
    val graphModel = ChartModel.Item(graphStyle)
    return TransactionItem(
        id = id,
        icon = icon,
        title = title,
        subtitle = dateString,
        text = "",
        amount = amount,
        cashback = incomeValue,
        status = status,
        direction = direction,
        graph = graphModel
        )
}

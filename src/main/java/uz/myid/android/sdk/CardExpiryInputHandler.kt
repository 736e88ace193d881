/*
 * Turns card-entry store intents into CardFlowEvent emissions through the inherited emit. Expiry
 * text has its slashes stripped and is echoed back. Once it holds four characters, it is checked
 * as MMYY digits and compared with today's date to flag an expired card. Card input changes and
 * clear requests are forwarded as they arrive.
 */
package uz.myid.android.sdk

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

class CardExpiryInputHandler : InstallmentAddCardInputExecutor() {

    override fun handle(intent: StoreIntent) {
        when (intent) {
            is StoreIntent.CardInputChanged -> {
                emit(CardFlowEvent.CardNumberInput(intent.cardNumber, intent.expirationDate))
            }

            is StoreIntent.ExpiryChanged -> {
                // A null expiry emits nothing at all.
                intent.value?.let { expiry ->
                    val month = StringBuilder()
                    // Only '/' is removed; any other character stays. So "12/2" becomes "122", and
                    // a four-character value with letters reaches the digit check and ends in
                    // CardExpirationInvalid.
                    expiry.forEach { if (it != '/') month.append(it) }
                    emit(CardFlowEvent.CardNumberChanged(month))

                    // Values shorter or longer than four characters only produce
                    // CardNumberChanged.
                    if (month.length == 4) {
                        val date = month.toString()
                        val isValidDate = if (date.length == 4 && date.all { it.isDigit() }) {
                            val fmt = SimpleDateFormat("MM/yy", Locale.getDefault())
                            fmt.isLenient = false
                            // toInt drops a leading zero, so "0526" is parsed as "5/2026";
                            // non-digit input is rejected before this point.
                            val month = date.substring(0, 2).toInt()
                            val year = date.substring(2, 4)
                            try {
                                fmt.parse("$month/20$year")
                                true
                            } catch (e: ParseException) {
                                false
                            }
                        } else false

                        if (isValidDate) {
                            // Valid is always emitted first, so an expired card yields both
                            // CardExpirationValid and then CardExpirationExpired.
                            emit(CardFlowEvent.CardExpirationValid)
                            val now = LocalDate.now()
                            val cardYear = date.substring(2, 4).toInt()
                            // The comparison uses two-digit years: in 2025, "0325" gives cardYear
                            // 25, which equals 25, and month 3 is before the current month from
                            // April on, so it is expired.
                            if (cardYear == now.year % 100) {
                                val cardMonth = date.substring(0, 2).toInt()
                                val currentMonth = now.monthValue
                                if (cardMonth < currentMonth) {
                                    emit(CardFlowEvent.CardExpirationExpired)
                                }
                            } else if (cardYear < now.year % 100) {
                                // expired
                                emit(CardFlowEvent.CardExpirationExpired)
                            }

                        } else {
                            emit(CardFlowEvent.CardExpirationInvalid)
                        }
                    }
                }
            }

            StoreIntent.ClearFieldsRequested -> {
                emit(CardFlowEvent.ClearCardNumberAndExpirationFields)
            }

            else -> {}
        }
    }
}

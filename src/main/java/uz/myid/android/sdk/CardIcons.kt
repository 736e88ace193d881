/*
 * Maps card number prefixes to payment system icon resources and holds a shared hour-minute time
 * formatter.
 */
package uz.myid.android.sdk

import java.time.format.DateTimeFormatter

import uz.anormobile.retail.R

// Picks the payment system icon by the leading digits of the card number.
fun getCardIconRes(maskedPan: String): Int? {
    // The first matching prefix wins, so 547733 numbers get the wallet icon though they also start
    // with 55; unmatched numbers yield null.
    return when {
        maskedPan.startsWith("547733") -> {
            R.drawable.ic_payment_system_wallet_color
        }
        maskedPan.startsWith("547733") -> {
            R.drawable.ic_payment_system_mastercard_color
        }
        maskedPan.startsWith("55") -> {
            R.drawable.ic_payment_system_mastercard_color
        }
        maskedPan.startsWith("8600") -> {
            R.drawable.ic_payment_system_uzcard_color
        }
        maskedPan.startsWith("9860") -> {
            R.drawable.ic_payment_system_humo_color
        }
        else -> null
    }
}

/**
 * Two-digit 24-hour time, e.g. 9:05 PM formats as 21:05.
 */
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

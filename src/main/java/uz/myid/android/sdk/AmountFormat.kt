/*
 * Formats amounts to two decimals with spaces as thousands separators, e.g. 1234567.891 becomes "1
 * 234 567.89".
 */
package uz.myid.android.sdk

import java.util.Locale

object AmountFormat {

    fun format2(amount: Double): String =
        String.format(Locale.US, "%,.2f", amount)
            .replace(",", " ")
}

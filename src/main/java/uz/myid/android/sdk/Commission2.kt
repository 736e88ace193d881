/*
 * Holds a commission together with the amount and currency it belongs to, defaulting to zero UZS.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.core.Currency

data class Commission2(val commission: Double = 0.0, val amount: Double = 0.0, val currency: Currency = Currency.UZS) {

    override fun toString(): String {
        return "Commission(commission=$commission, amount=$amount, currency=$currency)"
    }
}

/*
 * Maps each supported card brand to its payment-system icon drawable.
 */
package uz.gallenex.features.main.total.balance.data.model

import androidx.annotation.DrawableRes
import uz.anormobile.retail.R

enum class CardBrand(
    @DrawableRes val paymentIconResId: Int,
) {
    HUMO(paymentIconResId = R.drawable.ic_payment_system_humo),
    UZCARD(paymentIconResId = R.drawable.ic_payment_system_uzcard),
    MASTER_CARD(paymentIconResId = R.drawable.ic_payment_system_mastercard);

    companion object {

        /**
         * Uppercases the input and matches it against the constant names, so "humo" gives HUMO's
         * icon, while null, unknown names or "mastercard" without the underscore give null.
         */
        fun getIconResIdOrNull(
            brand: String?,
        ): Int? =
            entries.find { entry ->
                entry.name == brand?.uppercase()
            }?.paymentIconResId
    }
}

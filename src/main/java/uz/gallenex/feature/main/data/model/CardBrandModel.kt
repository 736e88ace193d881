/*
 * Maps card brands to white payment-system icons, with a case-insensitive lookup by name.
 */
package uz.gallenex.feature.main.data.model

import uz.anormobile.retail.R

enum class CardBrandModel(val paymentIconResId: Int) {
    HUMO(R.drawable.ic_payment_system_humo_white),
    UZCARD(R.drawable.ic_payment_system_uzcard_white),
    MASTER_CARD(R.drawable.ic_payment_system_mastercard_white)
    ;

    companion object {
        /**
         * The input is uppercased before matching, so "humo" finds HUMO. A null or unknown name
         * gives null.
         */
        fun getIconResIdOrNull(value: String?): Int? = entries.find { it.name == value?.uppercase() }?.paymentIconResId
    }
}

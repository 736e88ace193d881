/*
 * Maps numeric currency codes to letter codes, where "000" and "860" both give "UZS".
 */
package uz.myid.android.sdk

object CurrencyCodes {

    val currencyByCode = mapOf(
        "000" to "UZS",
        "860" to "UZS"
    )
}

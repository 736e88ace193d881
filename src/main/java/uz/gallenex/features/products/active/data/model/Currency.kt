/*
 * Maps currency names to numeric currency codes and turns a code back into its currency name.
 */
package uz.gallenex.features.products.active.data.model

internal enum class Currency(
    val currencyCode: String,
) {
    UZS(currencyCode = "860"),
    USD(currencyCode = "840"),
    RUB(currencyCode = "643"),
    EUR(currencyCode = "978"),
    GBP(currencyCode = "826"),
    JPY(currencyCode = "392"),
    CHF(currencyCode = "756");

    companion object {

        fun getCurrencyByCode(
            code: String,
        ): String {
            val currency = when (code) {
                "000" -> {
                    UZS
                }
                else -> {
                    entries.firstOrNull { entry ->
                        entry.currencyCode == code
                    }
                }
            }

            // Unmatched codes such as "999" return an empty string rather than null.
            return currency?.name.orEmpty()
        }
    }
}

/*
 * Links currency names to three-digit numeric codes and resolves a code back to its name.
 */
package uz.gallenex.feature.main.data.model

enum class Currency(val currencyCode: String) {
    UZS(currencyCode = "860"),
    USD(currencyCode = "840"),
    RUB(currencyCode = "643"),
    EUR(currencyCode = "978"),
    GBP(currencyCode = "826"),
    JPY(currencyCode = "392"),
    CHF(currencyCode = "756"),
    ;

    companion object {

        /**
         * "000" is treated as UZS, a known code such as "840" gives "USD", and any other unknown
         * code yields an empty string.
         */
        fun getCurrencyByCode(code: String): String {
            return if (code == "000") {
                UZS.name
            } else {
                entries.find { it.currencyCode == code }?.name ?: ""
            }
        }
    }
}

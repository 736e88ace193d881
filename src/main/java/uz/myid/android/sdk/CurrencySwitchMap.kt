/*
 * Maps each Currency ordinal to a case number: USD to 1, EUR to 2, RUB to 3, and any other
 * constant to 0, the IntArray default.
 */
package uz.myid.android.sdk

object CurrencySwitchMap {

    @JvmField
    val SWITCH_MAP = IntArray(uz.gallenex.legacy.core.Currency.values().size).also { map ->
        try {
            // Each assignment has its own catch, so a NoSuchFieldError for one constant leaves
            // only that slot at 0.
            map[uz.gallenex.legacy.core.Currency.USD.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[uz.gallenex.legacy.core.Currency.EUR.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[uz.gallenex.legacy.core.Currency.RUB.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
    }
}

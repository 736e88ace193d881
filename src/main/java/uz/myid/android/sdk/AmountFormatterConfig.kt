/*
 * Bundles an amount formatter with the locale's language code, read once at construction.
 */
package uz.myid.android.sdk

class AmountFormatterConfig(
    languageManager: LanguageManager,
    val amountFormatter: AmountFormatter
) {
    val languageCode: String = languageManager.getLocale().language
}

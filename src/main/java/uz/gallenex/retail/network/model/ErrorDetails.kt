/*
 * Holds three non-null strings, en, ru and uz, together as one value.
 */
package uz.gallenex.retail.network.model

data class ErrorDetails(
    val en: String,
    val ru: String,
    val uz: String
)

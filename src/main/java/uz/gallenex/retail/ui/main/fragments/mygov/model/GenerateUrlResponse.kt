/*
 * Response that holds an optional url and message, both of them nullable.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

data class GenerateUrlResponse(
    val url: String?,
    val message: String?,
)
